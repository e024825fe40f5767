/*
 * Forwards an incoming SNMP request to one configured target and copies the answer back into the
 * request. get, getNext, set and getBulk each call send with a PDU type code. send looks up the
 * target named by singleTargetOut in targetLcd, opens a fresh session on that target's
 * authoritative peer, sends copies of the varbinds and replaces the request's sub-list with the
 * response. The public fields hold the row's columns, which toString writes out and the MIB entry
 * classes read.
 */
package com.sun.management.snmp.rfc2573.v3proxy;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.SnmpScopedPduRequest;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.agent.SnmpMibRequest;
import com.sun.management.snmp.manager.SnmpPeer;
import com.sun.management.snmp.manager.SnmpRequest;
import com.sun.management.snmp.manager.SnmpSession;
import com.sun.management.snmp.manager.usm.SnmpUsmParameters;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One snmpProxyTable row. Its get, getNext, set and getBulk send the request on to the target
 * named by singleTargetOut, with the context of the incoming message, and leave the answer in the
 * request's sub-list. toString() is the row form written to the proxies file.
 */
public class SnmpAgentProxy implements Cloneable {

    /**
     * The LCD is consulted again on every send, so a target added or removed later takes effect
     * from the next request.
     */
    public SnmpAgentProxy(SnmpTargetLcd targetLcd) {
	this.targetLcd = targetLcd;
    }

    /**
     * The type codes passed here pick the branch of the switch in send: 160 get, 161 getNext, 163
     * set; the two zero counts are ignored for these.
     */
    public void get(SnmpMibRequest request) throws SnmpStatusException {
	send(request, 160, 0, 0);
    }

    public void getNext(SnmpMibRequest request) throws SnmpStatusException {
	send(request, 161, 0, 0);
    }

    public void set(SnmpMibRequest request) throws SnmpStatusException {
	send(request, 163, 0, 0);
    }

    /**
     * Any type other than 160, 161 and 163 falls to the switch default, so 165 sends a getBulk
     * carrying both counts.
     */
    public void getBulk(SnmpMibRequest request, int nonRepeaters, 
			int maxRepetitions) throws SnmpStatusException {
	send(request, 165, nonRepeaters, maxRepetitions);
    }

    /**
     * A timeout gives genErr with index 0; an error answer its status and index; a report
     * SnmpReportRuntimeException.
     */
    void send(SnmpMibRequest request, int type, int nonRepeaters, 
	      int maxRepetitions) throws SnmpStatusException {
	// A target name the LCD does not hold ends the call here with an SnmpStatusException naming
	// it.
	SnmpTargetData target = targetLcd.getTarget(singleTargetOut);
	if (target == null)
	    throw new SnmpStatusException("Unknown target " + singleTargetOut);
	try {
	    // Any failure to bring up the target's peer is rethrown as an SnmpStatusException carrying
	    // only the exception's text.
	    target.activateAuthoritativePeer();
	} catch (Exception e) {
	    throw new SnmpStatusException(e.toString());
	}
	SnmpPeer peer = target.authoritativePeer;
	SnmpScopedPduRequest pdu = (SnmpScopedPduRequest) request.getPdu();
	SnmpVarBindList list = new SnmpVarBindList();
	// Clones each varbind so the outgoing request holds its own copies, separate from the incoming
	// request's objects.
	for (Enumeration e = request.getElements(); e.hasMoreElements();)
	    list.addVarBind((SnmpVarBind) ((SnmpVarBind) e.nextElement()).clone());
	if (isDebugOn())
	    debug("send", "Type " + type + " to " + singleTargetOut + " : " + list);

	// A new session for each call; the finally block destroys it whether the request succeeds,
	// times out or fails.
	SnmpSession session = new SnmpSession("SnmpAgentProxy " + proxyName);
	try {
	    session.setDefaultPeer(peer);
	    SnmpRequest req = null;
	    // The peer is the target's, shared by every request to it: its context is set and sent
	    // under its lock.
	    synchronized (peer) {
		// With USM parameters, the incoming message's context engine id and context name are
		// written onto the peer, so the forwarded request reaches the same context.
		if (peer.getParams() instanceof SnmpUsmParameters) {
		    SnmpUsmParameters params = (SnmpUsmParameters) peer.getParams();
		    params.setContextEngineId(pdu.contextEngineId);
		    params.setContextName(pdu.contextName);
		}
		switch (type) {
		case 160:
		    req = session.snmpGetRequest(null, list);
		    break;
		case 161:
		    req = session.snmpGetNextRequest(null, list);
		    break;
		case 163:
		    req = session.snmpSetRequest(null, list);
		    break;
		default:
		    req = session.snmpGetBulkRequest(null, list, nonRepeaters, 
						     maxRepetitions);
		}
	    }
	    // Waits for the peer timeout once for the first try and once per retry: a timeout of 3000
	    // with getMaxTries 3 waits 3000 * 4 = 12000.
	    if (!req.waitForCompletion(peer.getTimeout() * 
				       (peer.getMaxTries() + 1)))
		throw new SnmpStatusException("Request to " + singleTargetOut
					      + " timed out");
	    // A report is checked before the error status, so it reaches the forwarder as a report
	    // rather than as an error.
	    if (req.getResponsePduType() == 168)
		throw new SnmpReportRuntimeException(req.getResponseVarBindList());
	    if (req.getErrorStatus() != 0)
		throw new SnmpStatusException(req.getErrorStatus(), 
					      req.getErrorIndex());
	    SnmpVarBindList answer = req.getResponseVarBindList();
	    Vector subList = request.getSubList();
	    // The sub-list is emptied first so it ends up holding exactly the response varbinds, in
	    // response order, even when their count differs from the request's, as with getNext or
	    // getBulk.
	    subList.removeAllElements();
	    for (int i = 0; i < answer.getVarBindCount(); i++)
		subList.addElement(answer.getVarBindAt(i));
	} finally {
	    session.destroySession();
	}
    }

    /**
     * Shallow copy: the clone shares targetLcd and contextEngineId with this object. The catch
     * only satisfies the checked exception, since the class implements Cloneable.
     */
    public Object clone() {
	try {
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    return null;
	}
    }

    /**
     * Joins the eight columns with commas in a fixed order; null fields print as null, so a row
     * holding only proxyName p1 and the defaults gives p1,1,null,null,null,null,null,3.
     */
    public String toString() {
	return new StringBuffer().append(proxyName).append(",")
	    .append(type).append(",")
	    .append(contextEngineId).append(",")
	    .append(contextName).append(",")
	    .append(paramsIn).append(",")
	    .append(singleTargetOut).append(",")
	    .append(multipleTargetOut).append(",")
	    .append(storageType).toString();
    }

    boolean isDebugOn() {
	return Trace.isSelected(2, 1024);
    }

    void debug(String func, String info) {
	Trace.send(2, 1024, dbgTag, func, info);
    }

    public String proxyName = null;           // snmpProxyName
    public int type = 1;                      // snmpProxyType: 1 read, 2 write, 3 trap, 4 inform
    public SnmpEngineId contextEngineId = null; // snmpProxyContextEngineID
    public String contextName = null;         // snmpProxyContextName
    public String paramsIn = null;            // snmpProxyTargetParamsIn
    public String singleTargetOut = null;     // snmpProxySingleTargetOut
    public String multipleTargetOut = null;   // snmpProxyMultipleTargetOut
    public int storageType = 3;               // snmpProxyStorageType
    SnmpTargetLcd targetLcd = null;

    String dbgTag = "SnmpAgentProxy";
}
