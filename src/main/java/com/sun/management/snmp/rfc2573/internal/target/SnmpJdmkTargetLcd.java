/*
 * Implements the target LCD by forwarding every lookup, add and remove to two file-backed readers,
 * one for params and one for targets. Both readers are created only in readConfiguration, which
 * must be called before any other table method. The params reader is built first because the
 * targets reader resolves each target's params name against it. The peer and address factories are
 * passed to the targets reader at that point.
 */
package com.sun.management.snmp.rfc2573.internal.target;

import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.rfc2573.internal.SnmpAddressFactory;
import com.sun.management.snmp.rfc2573.target.SnmpParamsData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import java.util.Enumeration;

public class SnmpJdmkTargetLcd implements SnmpTargetLcd {

    public  SnmpJdmkTargetLcd(SnmpEngine engine, String paramFileName, 
			      String targetFileName) {
	this.engine = engine;
	this.targetsFile = targetFileName;
	this.paramsFile = paramFileName;
    }

    // target lcd interface
    public SnmpParamsData getParams(String paramsName) {
	// params stays null until readConfiguration runs, so calling this earlier throws
	// NullPointerException; the same holds for every table method here.
	return params.getParams(paramsName);
    }

    public SnmpTargetData getTarget(String targetName) {
	return targets.getTarget(targetName);
    }

    public void addTarget(String targetName, // snmpTargetAddrName 
			    String domain,   // snmpTargetAddrTDomain 
			    Byte[] address,  // snmpTargetAddrTAddress
			    int timeout,     // snmpTargetAddrTimeout 
			    int retry,       // snmpTargetAddrRetryCount 
			    String tags,     // snmpTargetAddrTagList 
			    String params,   // snmpTargetAddrParams
			    int storage)     // snmpTargetAddrStorageType
	throws IllegalArgumentException {
	targets.addTarget(targetName, domain, address, timeout, 
			  retry, tags, params, storage);
    }

    public void removeTarget(String name) throws IllegalArgumentException {
	targets.removeTarget(name);
    }

    public Enumeration getParams() {
	return params.getParams();
    }

    public Enumeration getTargets() {
	return targets.getTargets();
    }

    public void addParams(String paramsName,
			    int mpm,
			    int securityModel,
			    String securityName,
			    int securityLevel,
			    int storageType) 
	throws IllegalArgumentException {
	params.addParams(paramsName, mpm, securityModel, 
			 securityName, securityLevel, storageType);
    }

    public void removeParams(String paramsName) throws IllegalArgumentException {
	params.removeParams(paramsName);
    }

    /**
     * Read the parameters and targets from the associated parameter files.
     */
    public void readConfiguration() {
	// Only the first call builds the readers; later calls return at once, so the tables already in
	// memory are not reloaded.
	if (init)
	    return;
	params = new SnmpParamsReader(paramsFile);
	// A factory given through setPeerFactory before this call is kept; setting one afterwards
	// changes only this field, not the factory the targets reader already holds.
	if (peerFactory == null) 
	    peerFactory = new SnmpPeerFactory();
	if (addressFactory == null) 
	    addressFactory = new SnmpAddressFactory();
	// The targets reader receives the params reader so it can look up each referenced params entry
	// while it loads or adds targets.
	targets = new SnmpTargetsReader(engine, addressFactory, 
					peerFactory, params, targetsFile);
	init = true;
    }

    public void setPeerFactory(SnmpPeerFactory factory) {
	this.peerFactory = factory;
    }

    public SnmpPeerFactory getPeerFactory() {
	return peerFactory;
    }
    
    public SnmpAddressFactory getAddressFactory() {
	return addressFactory;
    }

    SnmpTargetsReader targets = null;
    SnmpParamsReader params = null;
    SnmpPeerFactory peerFactory = null;
    SnmpAddressFactory addressFactory = null;
    String targetsFile = null;
    String paramsFile = null;
    /**
     * Set once readConfiguration has built the readers; it is never cleared.
     */
    boolean init = false;
    SnmpEngine engine = null;
}
