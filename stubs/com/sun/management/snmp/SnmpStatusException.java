// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

public class SnmpStatusException extends Exception implements SnmpDefinitions {
    public static final int noSuchObject = 224;
    public static final int noSuchInstance = 225;

    private int errorStatus;
    private int errorIndex;

    public SnmpStatusException(int status) {
	this(status, 0);
    }

    public SnmpStatusException(int status, int index) {
	super("SNMP error status " + status + ", index " + index);
	errorStatus = status;
	errorIndex = index;
    }

    /**
     * The status is genErr here; the library's string constructor leaves it at zero.
     */
    public SnmpStatusException(String message) {
	super(message);
	errorStatus = snmpRspGenErr;
    }

    public SnmpStatusException(SnmpStatusException x, int index) {
	super(x.getMessage());
	errorStatus = x.errorStatus;
	errorIndex = index;
    }

    public int getStatus() { return errorStatus; }

    public int getErrorIndex() { return errorIndex; }
}
