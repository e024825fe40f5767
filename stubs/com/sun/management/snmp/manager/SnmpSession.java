// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.manager;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpPdu;
import com.sun.management.snmp.SnmpPduBulkType;
import com.sun.management.snmp.SnmpPduRequest;
import com.sun.management.snmp.SnmpScopedPduRequest;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.manager.usm.SnmpUsmParameters;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Hashtable;

/**
 * Sends requests to its default peer from its own UDP socket on 127.0.0.1, each PDU serialized
 * in one datagram: v1/v2c with the community of SnmpParameters, v3 scoped with SnmpUsmParameters.
 */
public class SnmpSession {
    private final DatagramSocket socket;
    private final Hashtable pending = new Hashtable();
    private SnmpPeer defaultPeer;
    private int nextId = 1;

    public SnmpSession(String name) throws SnmpStatusException {
	try {
	    // This stub binds only to the loopback address, so its requests can reach only agents on
	    // this host, unlike the JDMK session, which is used to manage remote agents.
	    socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
	} catch (SocketException e) {
	    throw new SnmpStatusException(e.toString());
	}
	Thread t = new Thread("SnmpSession " + name) {
	    public void run() { receive(); }
	};
	t.setDaemon(true);
	t.start();
    }

    public SnmpPeer getDefaultPeer() { return defaultPeer; }

    public void setDefaultPeer(SnmpPeer peer) { defaultPeer = peer; }

    public SnmpRequest snmpGetRequest(SnmpRequestHandler cb, SnmpVarBindList vbl) throws SnmpStatusException {
	return request(160, cb, vbl, 0, 0);
    }

    public SnmpRequest snmpGetNextRequest(SnmpRequestHandler cb, SnmpVarBindList vbl) throws SnmpStatusException {
	return request(161, cb, vbl, 0, 0);
    }

    public SnmpRequest snmpSetRequest(SnmpRequestHandler cb, SnmpVarBindList vbl) throws SnmpStatusException {
	return request(163, cb, vbl, 0, 0);
    }

    public SnmpRequest snmpGetBulkRequest(SnmpRequestHandler cb, SnmpVarBindList vbl, int nonRepeat, int maxRepeat)
	throws SnmpStatusException {
	return request(165, cb, vbl, nonRepeat, maxRepeat);
    }

    public void destroySession() { socket.close(); }

    private SnmpRequest request(int type, SnmpRequestHandler cb, SnmpVarBindList vbl, int nonRepeat, int maxRepeat)
	throws SnmpStatusException {
	SnmpParams params = defaultPeer.getParams();
	SnmpPdu pdu;
	if (params instanceof SnmpUsmParameters) {
	    SnmpUsmParameters p = (SnmpUsmParameters) params;
	    // An empty context engine id stands for the receiving engine's own.
	    pdu = new SnmpScopedPduRequest(p.getPrincipal(), p.getSecurityLevel() | 4,
		p.getContextEngineId() == null ? new byte[0] : p.getContextEngineId(), p.getContextName());
	} else {
	    SnmpParameters p = (SnmpParameters) params;
	    SnmpPduRequest r = new SnmpPduRequest();
	    r.community = (type == 163 ? p.getWrCommunity() : p.getRdCommunity()).getBytes();
	    pdu = r;
	}
	synchronized (this) {
	    pdu.requestId = nextId++;
	}
	if (pdu instanceof SnmpScopedPduRequest) ((SnmpScopedPduRequest) pdu).msgId = pdu.requestId;
	pdu.type = type;
	pdu.version = params.getProtocolVersion();
	pdu.varBindList = vbl.toVarBindArray();
	((SnmpPduBulkType) pdu).setNonRepeaters(nonRepeat);
	((SnmpPduBulkType) pdu).setMaxRepetitions(maxRepeat);
	SnmpRequest req = new SnmpRequest(pdu, cb);
	try {
	    req.send(socket, defaultPeer, pending);
	} catch (IOException e) {
	    throw new SnmpStatusException(e.toString());
	}
	return req;
    }

    // Hands each answer to the pending request with its request id.
    private void receive() {
	byte[] buf = new byte[65536];
	while (!socket.isClosed()) {
	    try {
		DatagramPacket p = new DatagramPacket(buf, buf.length);
		socket.receive(p);
		SnmpPdu pdu = SnmpPdu.fromDatagram(p);
		SnmpRequest r = (SnmpRequest) pending.get(Integer.valueOf(pdu.requestId));
		if (r != null) r.end(pdu, null);
	    } catch (Exception e) {
		if (!socket.isClosed() && Trace.isSelected(2, 1)) Trace.send(2, 1, "SnmpSession", "receive", e);
	    }
	}
    }
}
