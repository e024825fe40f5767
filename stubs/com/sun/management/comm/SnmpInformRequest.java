// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.comm;

import com.sun.management.snmp.SnmpPdu;
import com.sun.management.snmp.manager.SnmpPeer;
import com.sun.management.snmp.manager.SnmpRequest;

import java.io.IOException;
import java.net.DatagramSocket;
import java.util.Map;

/** The handle of an inform: waitForCompletion, then the receiver's answer. */
public class SnmpInformRequest extends SnmpRequest {
    private final SnmpInformHandler handler;

    SnmpInformRequest(SnmpPdu pdu, SnmpInformHandler handler) {
	super(pdu, null);
	this.handler = handler;
    }

    void start(DatagramSocket socket, SnmpPeer peer, Map pending) throws IOException {
	send(socket, peer, pending);
    }

    void answered(SnmpPdu answer) {
	end(answer, null);
    }

    protected void ended(String error) {
	if (handler == null) return;
	if (getRequestStatus() == statusAnswered)
	    handler.processSnmpPollData(this, getErrorStatus(), getErrorIndex(), getResponseVarBindList());
	else if (getRequestStatus() == statusTimedOut)
	    handler.processSnmpPollTimeout(this);
	else
	    handler.processSnmpInternalError(this, error);
    }
}
