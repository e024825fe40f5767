// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.InetAddress;

/** A PDU; the protocol stand-in sends each one Java-serialized in one datagram. */
public abstract class SnmpPdu implements Serializable {
    public int type;
    public int version;
    public int requestId;
    /** The peer: where the PDU came from, or where it goes. */
    public InetAddress address;
    public int port;
    public SnmpVarBind[] varBindList;
    // SnmpPduRequestType and SnmpPduBulkType, for the subclasses that implement them
    private int errorStatus;
    private int errorIndex;
    private int nonRepeaters;
    private int maxRepetitions;

    public void setErrorStatus(int status) { errorStatus = status; }

    public void setErrorIndex(int index) { errorIndex = index; }

    public int getErrorStatus() { return errorStatus; }

    public int getErrorIndex() { return errorIndex; }

    public int getNonRepeaters() { return nonRepeaters; }

    public void setNonRepeaters(int n) { nonRepeaters = n; }

    public int getMaxRepetitions() { return maxRepetitions; }

    public void setMaxRepetitions(int n) { maxRepetitions = n; }

    /** The datagram that carries this PDU to addr:port. */
    public DatagramPacket toDatagram(InetAddress addr, int port) throws IOException {
	ByteArrayOutputStream b = new ByteArrayOutputStream();
	ObjectOutputStream o = new ObjectOutputStream(b);
	o.writeObject(this);
	o.close();
	return new DatagramPacket(b.toByteArray(), b.size(), addr, port);
    }

    /** The PDU that p carries. */
    public static SnmpPdu fromDatagram(DatagramPacket p) throws IOException, ClassNotFoundException {
	return (SnmpPdu) new ObjectInputStream(new ByteArrayInputStream(p.getData(), 0, p.getLength())).readObject();
    }

    /** r made a response (162) to this PDU: same version, request id and peer. */
    SnmpPdu response(SnmpPdu r) {
	r.type = SnmpDefinitions.pduGetResponsePdu;
	r.version = version;
	r.requestId = requestId;
	r.address = address;
	r.port = port;
	return r;
    }
}
