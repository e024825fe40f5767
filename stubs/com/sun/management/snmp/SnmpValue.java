// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.io.Serializable;

public abstract class SnmpValue implements Serializable {
    public abstract String getTypeName();

    public abstract String toString();

    public SnmpOid toOid() {
	throw new IllegalArgumentException(getTypeName() + " has no OID form");
    }
}
