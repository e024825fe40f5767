// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

/** A v3 message: header fields, security parameters and scope. */
public abstract class SnmpScopedPduPacket extends SnmpPdu {
    public int msgId;
    public int msgMaxSize;
    /** auth 1, priv 2, reportable 4 */
    public byte msgFlags;
    public int msgSecurityModel;
    public SnmpSecurityParameters securityParameters;
    public byte[] contextEngineId;
    public byte[] contextName;
}
