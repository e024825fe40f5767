// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.manager;

import com.sun.management.snmp.SnmpPdu;
import com.sun.management.snmp.SnmpPduRequestType;
import com.sun.management.snmp.SnmpVarBindList;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Map;

/** A request sent to a peer and, once it ends, its answer. */
public class SnmpRequest {
    public static final int statusInProgress = 1;
    public static final int statusAnswered = 2;
    public static final int statusTimedOut = 3;
    public static final int statusInternalError = 4;

    private static final String[] errors = { "noError", "tooBig", "noSuchName", "badValue",
	"readOnly", "genErr", "noAccess", "wrongType", "wrongLength", "wrongEncoding", "wrongValue",
	"noCreation", "inconsistentValue", "resourceUnavailable", "commitFailed", "undoFailed",
	"authorizationError", "notWritable", "inconsistentName" };

    private final SnmpPdu pdu;
    private final SnmpRequestHandler handler;
    private volatile SnmpPdu answer;
    private volatile int status = statusInProgress;

    protected SnmpRequest(SnmpPdu pdu, SnmpRequestHandler handler) {
	this.pdu = pdu;
	this.handler = handler;
    }

    /**
     * Sends the PDU, serialized, from socket to the peer, and again after each timeout until the
     * peer's maxTries; pending maps the request id to this request until it ends.
     */
    protected void send(final DatagramSocket socket, final SnmpPeer peer, final Map pending) throws IOException {
	final DatagramPacket p = pdu.toDatagram(peer.getDestAddr(), peer.getDestPort());
	final Integer id = Integer.valueOf(pdu.requestId);
	pending.put(id, this);
	try {
	    socket.send(p);
	} catch (IOException e) {
	    pending.remove(id);
	    throw e;
	}
	Thread t = new Thread("SnmpRequest " + id) {
	    public void run() {
		String error = null;
		try {
		    for (int i = 1; !waitForCompletion(peer.getTimeout()) && i < peer.getMaxTries(); i++)
			socket.send(p);
		} catch (IOException e) {
		    error = e.toString();
		}
		pending.remove(id);
		end(null, error);
	    }
	};
	t.setDaemon(true);
	t.start();
    }

    /** Ends the request with its answer, or (answer null) with a timeout or an error; only the first end counts. */
    protected void end(SnmpPdu answer, String error) {
	synchronized (this) {
	    if (status != statusInProgress) return;
	    this.answer = answer;
	    status = answer != null ? statusAnswered : error == null ? statusTimedOut : statusInternalError;
	    notifyAll();
	}
	ended(error);
    }

    /** Tells the handler how the request ended. */
    protected void ended(String error) {
	if (handler == null) return;
	if (status == statusAnswered)
	    handler.processSnmpPollData(this, getErrorStatus(), getErrorIndex(), getResponseVarBindList());
	else if (status == statusTimedOut)
	    handler.processSnmpPollTimeout(this);
	else
	    handler.processSnmpInternalError(this, error);
    }

    /** Waits at most ms (0: until the request ends); true once answered. */
    public synchronized boolean waitForCompletion(long ms) {
	long end = System.currentTimeMillis() + ms;
	try {
	    while (status == statusInProgress) {
		long left = end - System.currentTimeMillis();
		if (ms > 0 && left <= 0) break;
		wait(ms > 0 ? left : 0);
	    }
	} catch (InterruptedException e) {
	    Thread.currentThread().interrupt();
	}
	return status == statusAnswered;
    }

    public int getRequestStatus() { return status; }

    /** The type of the answer (162 response, 168 report), 0 before it comes. */
    public int getResponsePduType() { return answer == null ? 0 : answer.type; }

    public int getErrorStatus() {
	return answer instanceof SnmpPduRequestType ? ((SnmpPduRequestType) answer).getErrorStatus() : 0;
    }

    public int getErrorIndex() {
	return answer instanceof SnmpPduRequestType ? ((SnmpPduRequestType) answer).getErrorIndex() : 0;
    }

    public SnmpVarBindList getResponseVarBindList() {
	SnmpPdu a = answer;
	if (a == null) return null;
	SnmpVarBindList l = new SnmpVarBindList();
	for (int i = 0; a.varBindList != null && i < a.varBindList.length; i++) l.addVarBind(a.varBindList[i]);
	return l;
    }

    public static String snmpErrorToString(int status) {
	return status >= 0 && status < errors.length ? errors[status] : "error " + status;
    }
}
