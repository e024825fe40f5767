// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

public class SnmpCounter extends SnmpValue {
    protected long value;

    public SnmpCounter(long v) { value = v; }

    public SnmpCounter(Long v) { value = v.longValue(); }

    public String getTypeName() { return "Counter32"; }

    public String toString() { return String.valueOf(value); }
}
