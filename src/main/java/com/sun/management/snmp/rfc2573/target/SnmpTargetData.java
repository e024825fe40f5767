package com.sun.management.snmp.rfc2573.target;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.manager.SnmpPeer;
import com.sun.management.snmp.rfc2573.internal.target.SnmpPeerFactory;

/**
 * One row of the target address configuration. toString() is the row form written to the targets
 * file: name,domain,address text,timeout,retry,tags,params name,storageType.
 */
public class SnmpTargetData implements Cloneable {

    public SnmpTargetData(SnmpEngine engine, SnmpPeerFactory factory) {
	this.engine = engine;
	this.factory = factory;
    }

    /**
     * Shallow copy: params, address and peers are shared with the original.
     */
    public Object clone() {
	try {
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    return null;
	}
    }

    /**
     * Builds authoritativePeer through the peer factory, once. It stays null when the factory
     * supports no peer for the params.
     */
    public void activateAuthoritativePeer() {
	if (authoritativePeer != null)
	    return;
	try {
	    authoritativePeer = 
		factory.createAuthoritativePeer(engine, params, address);
	} catch (Exception e) {
	    if (isDebugOn())
		debug("activateAuthoritativePeer", e);
	    throw new IllegalArgumentException("Target [" + targetName + 
					       "] : " + e.getMessage());
	}
    }

    public void activateNonAuthoritativePeer() {
	if (nonAuthoritativePeer != null)
	    return;
	try {
	    nonAuthoritativePeer = 
		factory.createNonAuthoritativePeer(engine, params, address);
	} catch (Exception e) {
	    if (isDebugOn())
		debug("activateNonAuthoritativePeer", e);
	    throw new IllegalArgumentException("Target [" + targetName + 
					       "] : " + e.getMessage());
	}
    }

    public String toString() {
	return new StringBuffer().append(targetName).append(",")
	    .append(domain).append(",")
	    .append(address).append(",")
	    .append(timeout).append(",")
	    .append(retry).append(",")
	    .append(tags).append(",")
	    .append(params.paramsName).append(",")
	    .append(storageType).toString();
    }

    // trace/debug

    boolean isDebugOn() {
	return Trace.isSelected(2, 64);
    }

    void debug(String func, Throwable e) {
	Trace.send(2, 64, dbgTag, func, e);
    }

    public String targetName = null;     // snmpTargetAddrName 
    public String domain = null;         // snmpTargetAddrTDomain 
    public SnmpAddress address = null;   // snmpTargetAddrTAddress
    public int timeout = -1;             // snmpTargetAddrTimeout 
    public int retry = -1;               // snmpTargetAddrRetryCount 
    public String tags = null;           // snmpTargetAddrTagList 
    public SnmpParamsData params = null; // snmpTargetAddrParams
    public int storageType = -1;         // snmpTargetAddrStorageType
    public SnmpPeer authoritativePeer = null;
    public SnmpPeer nonAuthoritativePeer = null;

    SnmpEngine engine = null;
    SnmpPeerFactory factory = null;
    String dbgTag = "SnmpTargetData";
}
