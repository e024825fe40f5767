// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.manager;

/** v1/v2c parameters: the communities of read and write requests. */
public class SnmpParameters extends SnmpParams {
    private final String rdCommunity;
    private final String wrCommunity;

    public SnmpParameters() { this("public", "private"); }

    public SnmpParameters(String rdCommunity, String wrCommunity) {
	super(0);
	this.rdCommunity = rdCommunity;
	this.wrCommunity = wrCommunity;
    }

    public String getRdCommunity() { return rdCommunity; }

    public String getWrCommunity() { return wrCommunity; }
}
