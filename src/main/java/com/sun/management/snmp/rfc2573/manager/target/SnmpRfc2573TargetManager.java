/*
 * Offers static calls that fill a SnmpParamsData or SnmpTargetData from plain arguments and pass
 * it with the session to SnmpTargetsParamsHandler, which performs the change. The unregister calls
 * pass only the row name. Any SnmpStatusException from the handler reaches the caller unchanged.
 * The instance trace and debug helpers each test their own flag before sending.
 */
package com.sun.management.snmp.rfc2573.manager.target;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.manager.SnmpSession;
import com.sun.management.snmp.rfc2573.manager.internal.target.SnmpParamsData;
import com.sun.management.snmp.rfc2573.manager.internal.target.SnmpTargetData;
import com.sun.management.snmp.rfc2573.manager.internal.target.SnmpTargetsParamsHandler;

public class SnmpRfc2573TargetManager {

    /**
     * Copies every argument into the matching field of a new SnmpParamsData. No value is checked
     * here, so validation is left to the handler and the agent.
     */
    public static void registerParams(SnmpSession session,String paramsName,int mpm,int securityModel,String securityName,
				      int securityLevel,int storageType)  throws SnmpStatusException {
	SnmpParamsData params=new SnmpParamsData();
	params.paramsName=paramsName;
	params.mpm=mpm;
	params.securityModel=securityModel;
	params.securityName=securityName;
	params.securityLevel=securityLevel;
	params.storageType=storageType;
	SnmpTargetsParamsHandler.setParams(session,params);
    }


    public static void unregisterParams(SnmpSession session,String paramsName) throws SnmpStatusException {
	SnmpTargetsParamsHandler.removeParams(session,paramsName);
    }


    /**
     * timeout, retry, tags and params are passed through exactly as given; nothing is checked
     * before setTarget.
     */
    public static void registerTarget(SnmpSession session,String targetName,String domain,String address,int timeout,int retry,String tags,
				      String params,int storageType) throws SnmpStatusException {
	SnmpTargetData target=new SnmpTargetData();
	target.targetName=targetName;
	target.domain=domain;
	target.address=address;
	target.timeout=timeout;
	target.retry=retry;
	target.tags=tags;
	target.params=params;
	target.storageType=storageType;
	SnmpTargetsParamsHandler.setTarget(session,target);
    }


    public static void unregisterTarget(SnmpSession session,String targetName) throws SnmpStatusException {
	SnmpTargetsParamsHandler.removeTarget(session,targetName);
    }


    // TRACES & DEBUG
    //---------------

    boolean isTraceOn() {
	return Trace.isSelected(1, 64);
    }

    void trace(String clz, String func, String info) {
	if (isTraceOn()) {
	    Trace.send(1, 64, clz, func, info);
	}
    }

    /**
     * isTraceOn is tested here and again inside the three-argument trace, so disabled tracing
     * returns at once.
     */
    void trace(String func, String info) {
	if (isTraceOn()) {
	    trace(dbgTag, func, info);
	}
    }

    boolean isDebugOn() {
	return Trace.isSelected(2, 64);
    }

    void debug(String clz, String func, String info) {
	if (isDebugOn()) {
	    Trace.send(2, 64, clz, func, info);
	}
    }

    void debug(String clz, String func, Throwable t) {
	if (isDebugOn()) {
	    Trace.send(2, 64, clz, func, t);
	}
    }

    void debug(String func, String info) {
	if (isDebugOn()) {
	    debug(dbgTag, func, info);
	}
    }

    void debug(String func, Throwable t) {
	if (isDebugOn()) {
	    debug(dbgTag, func, t);
	}
    }

    /**
     * Class argument used by the two-argument trace and debug overloads.
     */
    String dbgTag = "SnmpRfc2573TargetManager";

}
