// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.io.Serializable;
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
}
