// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.comm;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpCounter;
import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.SnmpEngineImpl;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpPdu;
import com.sun.management.snmp.SnmpPduBulkType;
import com.sun.management.snmp.SnmpPduRequest;
import com.sun.management.snmp.SnmpPduRequestType;
import com.sun.management.snmp.SnmpScopedPduPacket;
import com.sun.management.snmp.SnmpScopedPduRequest;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.agent.SnmpMibAgent;
import com.sun.management.snmp.agent.SnmpMibRequest;
import com.sun.management.snmp.agent.SnmpRequestForwarder;
import com.sun.management.snmp.manager.SnmpParameters;
import com.sun.management.snmp.manager.SnmpParams;
import com.sun.management.snmp.manager.SnmpPeer;
import com.sun.management.snmp.manager.usm.SnmpUsmParameters;
import com.sun.management.snmp.manager.usm.SnmpUsmPeer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The protocol adaptor: one UDP socket on 127.0.0.1, each message one serialized PDU (no BER, no
 * USM cryptography). It answers requests from its MIBs, hands scoped requests for another
 * context engine to the forwarder, answers informs, and sends traps and informs.
 */
public class SnmpV3AdaptorServer {
    private static final int CHECK = 0;
    private static final SnmpOid unknownContextsOid = new SnmpOid("1.3.6.1.6.3.12.1.5.0");

    private int port;
    private volatile DatagramSocket socket;
    private SnmpEngine engine;
    private final Vector mibs = new Vector();
    private SnmpRequestForwarder forwarder;
    private final Hashtable pending = new Hashtable();
    private long startTime = System.currentTimeMillis();
    private int nextId = 1;
    private int unknownContexts;

    /** port 0: a free port, chosen by start(). */
    public SnmpV3AdaptorServer(int port) { this.port = port; }

    public synchronized void start() {
	if (isActive()) return;
	final DatagramSocket s;
	try {
	    s = new DatagramSocket(port, InetAddress.getLoopbackAddress());
	} catch (SocketException e) {
	    throw new IllegalStateException(e.toString());
	}
	port = s.getLocalPort();
	socket = s;
	startTime = System.currentTimeMillis();
	Thread t = new Thread("SnmpV3AdaptorServer " + port) {
	    public void run() { receive(s); }
	};
	t.setDaemon(true);
	t.start();
    }

    public synchronized void stop() {
	if (socket != null) socket.close();
	socket = null;
    }

    public boolean isActive() {
	DatagramSocket s = socket;
	return s != null && !s.isClosed();
    }

    public int getPort() { return port; }

    /** Engine id 0x80000000 05 (octets) 7f000001 and the port (the bound one, once started). */
    public synchronized SnmpEngine getEngine() {
	if (engine == null)
	    engine = new SnmpEngineImpl(SnmpEngineId.createEngineId(new byte[] {
		(byte) 0x80, 0, 0, 0, 5, 127, 0, 0, 1, (byte) (port >> 8), (byte) port }));
	return engine;
    }

    public void addMib(SnmpMibAgent mib) { mibs.addElement(mib); }

    /** Scoped requests whose contextEngineId is not this engine's go to f. */
    public void setRequestForwarder(SnmpRequestForwarder f) { forwarder = f; }

    /** Hundredths of a second since start(). */
    public long getSysUpTime() { return (System.currentTimeMillis() - startTime) / 10; }

    /** Sends pdu to addr:port from the adaptor's socket (from a passing one while stopped). */
    public void sendPdu(SnmpPdu pdu, InetAddress addr, int port) throws IOException {
	DatagramPacket p = pdu.toDatagram(addr, port);
	DatagramSocket s = socket;
	if (s != null) {
	    s.send(p);
	} else {
	    try (DatagramSocket t = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
		t.send(p);
	    }
	}
    }

    /**
     * RFC 2576 4.3: for a v1 request (version 0) the v2 statuses become noSuchName, badValue or
     * genErr. noSuchObject / noSuchInstance (224, 225) are not statuses: noSuchName for v1,
     * notWritable / noCreation for a set, genErr otherwise.
     */
    public static int mapErrorStatus(int status, int version, int pduType) {
	if (status == SnmpStatusException.noSuchObject || status == SnmpStatusException.noSuchInstance)
	    return version == 0 ? 2 : pduType != 163 ? 5 : status == SnmpStatusException.noSuchObject ? 17 : 11;
	if (version != 0) return status;
	switch (status) {
	case 6: case 11: case 16: case 17: case 18:
	    return 2;
	case 7: case 8: case 9: case 10: case 12:
	    return 3;
	case 13: case 14: case 15:
	    return 5;
	default:
	    return status;
	}
    }

    /** Sends a v2c inform (with the read community of SnmpParameters, else "public") to peer. */
    public SnmpInformRequest snmpInformRequest(SnmpPeer peer, SnmpInformHandler cb, SnmpOid trapOid, SnmpVarBindList vbl)
	throws IllegalStateException, IOException, SnmpStatusException {
	SnmpParams params = peer.getParams();
	SnmpPduRequest pdu = new SnmpPduRequest();
	pdu.version = 1;
	pdu.community = (params instanceof SnmpParameters ? ((SnmpParameters) params).getRdCommunity() : "public").getBytes();
	return inform(pdu, peer, cb, trapOid, vbl);
    }

    /** Sends a v3 inform with the peer's SnmpUsmParameters; the context engine id is this engine's unless they name one. */
    public SnmpInformRequest snmpV3UsmInformRequest(SnmpUsmPeer peer, SnmpInformHandler cb, SnmpOid trapOid, SnmpVarBindList vbl)
	throws IllegalStateException, IOException, SnmpStatusException {
	SnmpUsmParameters p = (SnmpUsmParameters) peer.getParams();
	SnmpScopedPduRequest pdu = new SnmpScopedPduRequest(p.getPrincipal(), p.getSecurityLevel() | 4,
	    p.getContextEngineId() == null ? getEngine().getEngineId().getBytes() : p.getContextEngineId(), p.getContextName());
	return inform(pdu, peer, cb, trapOid, vbl);
    }

    // The answer comes back to this adaptor's socket; a daemon thread resends and then calls cb.
    private SnmpInformRequest inform(SnmpPdu pdu, SnmpPeer peer, SnmpInformHandler cb, SnmpOid trapOid, SnmpVarBindList vbl)
	throws IOException {
	DatagramSocket s = socket;
	if (s == null) throw new IllegalStateException("SnmpV3AdaptorServer not started");
	synchronized (this) {
	    pdu.requestId = nextId++;
	}
	if (pdu instanceof SnmpScopedPduRequest) ((SnmpScopedPduRequest) pdu).msgId = pdu.requestId;
	pdu.type = 166;
	pdu.varBindList = notificationVarBinds(trapOid, vbl);
	SnmpInformRequest r = new SnmpInformRequest(pdu, cb);
	r.start(s, peer, pending);
	return r;
    }

    /** sysUpTime.0 and snmpTrapOID.0, then vbl: the varbinds of a v2 trap or an inform. */
    public SnmpVarBind[] notificationVarBinds(SnmpOid trapOid, SnmpVarBindList vbl) {
	Vector v = new Vector();
	v.addElement(new SnmpVarBind(new SnmpOid("1.3.6.1.2.1.1.3.0"), new SnmpCounter(getSysUpTime())));
	v.addElement(new SnmpVarBind(new SnmpOid("1.3.6.1.6.3.1.1.4.1.0"), trapOid));
	if (vbl != null) v.addAll(vbl);
	return (SnmpVarBind[]) v.toArray(new SnmpVarBind[v.size()]);
    }

    private void receive(DatagramSocket s) {
	byte[] buf = new byte[65536];
	while (!s.isClosed()) {
	    try {
		DatagramPacket p = new DatagramPacket(buf, buf.length);
		s.receive(p);
		SnmpPdu pdu = SnmpPdu.fromDatagram(p);
		pdu.address = p.getAddress();
		pdu.port = p.getPort();
		SnmpPdu answer = answer(pdu);
		if (answer != null) sendPdu(answer, p.getAddress(), p.getPort());
	    } catch (Exception e) {
		if (!s.isClosed() && Trace.isSelected(2, 8)) Trace.send(2, 8, "SnmpV3AdaptorServer", "receive", e);
	    }
	}
    }

    // The PDU to send back, or null.
    private SnmpPdu answer(SnmpPdu pdu) {
	switch (pdu.type) {
	case 162:
	case 168:
	    SnmpInformRequest r = (SnmpInformRequest) pending.get(Integer.valueOf(pdu.requestId));
	    if (r != null) r.answered(pdu);
	    return null;
	case 166:
	    return response(pdu, pdu.varBindList, 0, 0);
	case 160:
	case 161:
	case 163:
	case 165:
	    break;
	default:
	    return null;
	}
	SnmpVarBind[] in = pdu.varBindList;
	try {
	    if (pdu instanceof SnmpScopedPduPacket && !isLocal(((SnmpScopedPduPacket) pdu).contextEngineId)) {
		if (forwarder != null) return forwarder.forward(pdu);
		SnmpPdu report = ((SnmpScopedPduRequest) pdu).getResponsePdu();
		report.type = 168;
		report.varBindList = new SnmpVarBind[] {
		    new SnmpVarBind(unknownContextsOid, new SnmpCounter(++unknownContexts)) };
		return report;
	    }
	    SnmpVarBind[] out;
	    switch (pdu.type) {
	    case 160:
		out = copy(in);
		for (int i = 0; i < out.length; i++) out[i].value = SnmpVarBind.noSuchObject;
		dispatch(pdu, out, owners(out), 160);
		break;
	    case 161:
		out = getNext(pdu, in);
		break;
	    case 165:
		out = getBulk(pdu, in, ((SnmpPduBulkType) pdu).getNonRepeaters(), ((SnmpPduBulkType) pdu).getMaxRepetitions());
		break;
	    default:
		// set: every MIB checks its varbinds before any sets them
		out = copy(in);
		int[] owner = owners(out);
		for (int i = 0; i < owner.length; i++)
		    if (owner[i] < 0) throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable, i + 1);
		dispatch(pdu, out, owner, CHECK);
		dispatch(pdu, out, owner, 163);
	    }
	    // v1 has no exception values: the first one answers noSuchName
	    for (int i = 0; pdu.version == 0 && i < out.length; i++)
		if (!out[i].isValidValue()) throw new SnmpStatusException(SnmpStatusException.snmpRspNoSuchName, i + 1);
	    return response(pdu, out, 0, 0);
	} catch (SnmpStatusException x) {
	    return response(pdu, in, mapErrorStatus(x.getStatus(), pdu.version, pdu.type), x.getErrorIndex());
	}
    }

    private boolean isLocal(byte[] contextEngineId) {
	return contextEngineId == null || contextEngineId.length == 0
	    || Arrays.equals(contextEngineId, getEngine().getEngineId().getBytes());
    }

    private static SnmpPdu response(SnmpPdu req, SnmpVarBind[] vbs, int status, int index) {
	SnmpPdu r = ((SnmpPduRequestType) req).getResponsePdu();
	r.varBindList = vbs;
	((SnmpPduRequestType) r).setErrorStatus(status);
	((SnmpPduRequestType) r).setErrorIndex(index);
	return r;
    }

    // Every MIB walks from each varbind; the smallest OID after it wins, endOfMibView if none.
    private SnmpVarBind[] getNext(SnmpPdu pdu, SnmpVarBind[] in) throws SnmpStatusException {
	SnmpVarBind[] out = new SnmpVarBind[in.length];
	int[] all = new int[in.length];
	for (int i = 0; i < in.length; i++) {
	    out[i] = new SnmpVarBind(in[i].oid, SnmpVarBind.endOfMibView);
	    all[i] = i;
	}
	for (int m = 0; m < mibs.size(); m++) {
	    SnmpVarBind[] t = copy(in);
	    call((SnmpMibAgent) mibs.elementAt(m), pdu, t, all, 161);
	    for (int i = 0; i < in.length; i++)
		if (t[i].isValidValue() && t[i].oid.compareTo(in[i].oid) > 0
		    && (!out[i].isValidValue() || t[i].oid.compareTo(out[i].oid) < 0)) out[i] = t[i];
	}
	return out;
    }

    // The non-repeaters once, then up to maxRepeat rounds of the others, stopping at a round all at endOfMibView.
    private SnmpVarBind[] getBulk(SnmpPdu pdu, SnmpVarBind[] in, int nonRepeat, int maxRepeat) throws SnmpStatusException {
	int n = Math.max(0, Math.min(nonRepeat, in.length));
	SnmpVarBind[] row = getNext(pdu, in);
	Vector out = new Vector(Arrays.asList(row).subList(0, n));
	SnmpVarBind[] rep = Arrays.copyOfRange(row, n, row.length);
	for (int r = 0; r < maxRepeat && rep.length > 0; r++) {
	    if (r > 0) rep = getNext(pdu, rep);
	    boolean end = true;
	    for (int i = 0; i < rep.length; i++) {
		out.addElement(rep[i]);
		end &= !rep[i].isValidValue();
	    }
	    if (end) break;
	}
	return (SnmpVarBind[]) out.toArray(new SnmpVarBind[out.size()]);
    }

    // For each varbind the position of the first MIB that handles it, -1 for none.
    private int[] owners(SnmpVarBind[] vbs) {
	int[] o = new int[vbs.length];
	for (int i = 0; i < vbs.length; i++) {
	    o[i] = -1;
	    for (int m = 0; m < mibs.size() && o[i] < 0; m++)
		if (((SnmpMibAgent) mibs.elementAt(m)).handles(vbs[i].oid)) o[i] = m;
	}
	return o;
    }

    private void dispatch(SnmpPdu pdu, SnmpVarBind[] vbs, int[] owner, int op) throws SnmpStatusException {
	for (int m = 0; m < mibs.size(); m++) {
	    int n = 0;
	    int[] pos = new int[vbs.length];
	    for (int i = 0; i < vbs.length; i++)
		if (owner[i] == m) pos[n++] = i;
	    if (n > 0) call((SnmpMibAgent) mibs.elementAt(m), pdu, vbs, Arrays.copyOf(pos, n), op);
	}
    }

    // Runs op on the varbinds at pos, then takes them back; an error index is made to count in vbs.
    private static void call(SnmpMibAgent mib, SnmpPdu pdu, SnmpVarBind[] vbs, int[] pos, int op) throws SnmpStatusException {
	Vector v = new Vector();
	for (int k = 0; k < pos.length; k++) v.addElement(vbs[pos[k]]);
	SnmpMibRequest req = SnmpMibAgent.newMibRequest(pdu, v, pdu.version, null);
	try {
	    switch (op) {
	    case 160: mib.get(req); break;
	    case 161: mib.getNext(req); break;
	    case 163: mib.set(req); break;
	    default: mib.check(req);
	    }
	} catch (SnmpStatusException x) {
	    int i = x.getErrorIndex();
	    throw new SnmpStatusException(x, i > 0 && i <= pos.length ? pos[i - 1] + 1 : 0);
	}
	for (int k = 0; k < pos.length; k++) vbs[pos[k]] = (SnmpVarBind) v.elementAt(k);
    }

    private static SnmpVarBind[] copy(SnmpVarBind[] in) {
	SnmpVarBind[] out = new SnmpVarBind[in.length];
	for (int i = 0; i < in.length; i++) out[i] = (SnmpVarBind) in[i].clone();
	return out;
    }
}
