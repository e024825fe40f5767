// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

public class SnmpInt extends SnmpValue {
    protected long value;

    public SnmpInt(int v) { value = v; }

    public SnmpInt(Integer v) { value = v.intValue(); }

    public SnmpInt(Enumerated v) { value = v.intValue(); }

    public int intValue() { return (int) value; }

    public Integer toInteger() { return Integer.valueOf((int) value); }

    public String getTypeName() { return "Integer32"; }

    public String toString() { return String.valueOf(value); }
}
