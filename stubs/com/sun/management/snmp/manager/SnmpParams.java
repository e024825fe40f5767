// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.manager;

/** What a peer's requests are sent with: the protocol version (0 v1, 1 v2c, 3 v3) and more. */
public abstract class SnmpParams {
    private int protocolVersion;

    protected SnmpParams(int version) { protocolVersion = version; }

    public int getProtocolVersion() { return protocolVersion; }

    public void setProtocolVersion(int version) { protocolVersion = version; }
}
