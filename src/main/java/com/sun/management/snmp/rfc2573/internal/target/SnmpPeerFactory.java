package com.sun.management.snmp.rfc2573.internal.target;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpDefinitions;
import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.manager.SnmpParameters;
import com.sun.management.snmp.manager.SnmpPeer;
import com.sun.management.snmp.manager.usm.SnmpUsmParameters;
import com.sun.management.snmp.manager.usm.SnmpUsmPeer;
import com.sun.management.snmp.rfc2573.internal.SnmpIpDomainsAddress;
import com.sun.management.snmp.rfc2573.target.SnmpAddress;
import com.sun.management.snmp.rfc2573.target.SnmpParamsData;

/**
 * Factory to create an SnmpPeer according to the target and parameters.
 */
public class SnmpPeerFactory {
    /**
     * Constructor
     */
    public SnmpPeerFactory() {
    }
    
    /**
     * Returns a new instance of SnmpPeer. The underlying security engine 
     * record is supposed to be authoritative.
     * @param engine The engine invoking the factory.
     * @param params SNMP parameters.
     * @param address SNMP target address. 
     * @return Concrete instance of the SnmpPeer model.
     */
    public SnmpPeer createAuthoritativePeer(SnmpEngine engine,
					    SnmpParamsData params,
					    SnmpAddress address) 
	throws Exception {
	return createPeer(engine, params, address, true);
    }    
    
    /**
     * Returns a new instance of SnmpPeer. The underlying security engine
     * record is supposed to be NOT authoritative.
     * @param engine The engine invoking the factory.
     * @param params SNMP parameters.
     * @param address SNMP target address. 
     * @return Concrete instance of the SnmpPeer model.
     */
    public SnmpPeer createNonAuthoritativePeer(SnmpEngine engine,
					       SnmpParamsData params,
					       SnmpAddress address)
	throws Exception {
	return createPeer(engine, params, address, false);
    }

    /**
     * Returns null when the address is not an SnmpIpDomainsAddress. It also returns null for any
     * mpm and security model pair not listed below (for example mpm 2, or mpm 3 with model 0), so
     * callers must check. params must not be null.
     */
    protected SnmpPeer createPeer(SnmpEngine engine,
			       SnmpParamsData params,
			       SnmpAddress address,
			       boolean authoritative)
	throws Exception {

	// we only support ip domain.
	SnmpPeer peer = null;
	if (!(address instanceof SnmpIpDomainsAddress)) {
	    return null;
	}
	SnmpIpDomainsAddress a = (SnmpIpDomainsAddress) address;
	String addr = a.getStringAddress();
	int port = a.getPort();

	if (isDebugOn())
	    debug("createPeer", "Creating SNMP version : " +
		  "mpm ["+ params.mpm +"] "+
		  "security model [" + params.securityModel + "]");

	// handle mpm in v1 or v2c
	switch (params.mpm) {
	// mpm 0 and 1 accept only security models 0 and 1.
	case 0:
	case 1:

	    // security models accepted for v1/v2c
	    switch (params.securityModel) {
	    case 0:
	    case 1:
		if (isDebugOn())
		    debug("createPeer", "Creating SnmpPeer(" + addr + "," + 
			  port + ")");
		peer = new SnmpPeer(addr, port);
		// Only mpm 1 gets explicit parameters with the v2 protocol version; mpm 0 keeps whatever the
		// SnmpPeer constructor sets.
		if (params.mpm == 1) {
		    SnmpParameters snmpParams = new SnmpParameters();
		    snmpParams.setProtocolVersion(SnmpDefinitions.snmpVersionTwo);
		    peer.setParams(snmpParams); 
		}
		break;
	    }
	    break;
	// mpm 3 accepts only security model 3.
	case 3:

	    // handle security model usm only in v3
	    switch (params.securityModel) {
	    case 3:

		if (isDebugOn())
		    debug("createPeer", "Creating SnmpUsmPeer(" + addr + "," + 
			  port + ")");
		SnmpUsmParameters usmParams = null;
		// The authoritative and non-authoritative peers differ only in which SnmpUsmPeer
		// constructor builds them.
		if (authoritative) {
		     peer = new SnmpUsmPeer(engine, addr, port, null);
		} else {
		     peer = new SnmpUsmPeer(engine, addr, port);
		}
		usmParams = new SnmpUsmParameters(engine);
		peer.setParams(usmParams);
		// The stored value is the MIB security level and goes through translateMIBSecurityLevel
		// before use. A row left at -1 by the consumer passes -1 to the translation.
		usmParams.setSecurityLevel(SnmpParamsData.
					   translateMIBSecurityLevel(params.
								     securityLevel));
		usmParams.setPrincipal(params.securityName);
		break;
	    }
	    break;
	}
	return peer;
    }

    // trace/debug

    boolean isTraceOn() {
	return Trace.isSelected(1, 64);
    }

    void trace(String clz, String func, String info) {
	Trace.send(1, 64, clz, func, info);
    }

    void trace(String func, String info) {
	trace(dbgTag, func, info);
    }

    boolean isDebugOn() {
	return Trace.isSelected(2, 64);
    }

    void debug(String clz, String func, String info) {
	Trace.send(2, 64, clz, func, info);
    }

    void debug(String clz, String func, Throwable e) {
	Trace.send(2, 64, clz, func, e);
    }

    void debug(String func, String info) {
	debug(dbgTag, func, info);
    }

    void debug(String func, Throwable e) {
	debug(dbgTag, func, e);
    }    

    String dbgTag = "SnmpPeerFactory";
}
