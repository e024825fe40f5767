// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.io.Serializable;

public class SnmpVarBind implements Serializable {
    public static final SnmpNull noSuchObject = new SnmpNull(128);
    public static final SnmpNull noSuchInstance = new SnmpNull(129);
    public static final SnmpNull endOfMibView = new SnmpNull(130);

    public SnmpOid oid;
    public SnmpValue value;

    public SnmpVarBind() {}

    public SnmpVarBind(SnmpOid oid) { this.oid = oid; }

    public SnmpVarBind(SnmpOid oid, SnmpValue value) {
	this.oid = oid;
	this.value = value;
    }

    public SnmpVarBind(String dottedOid) { this(new SnmpOid(dottedOid)); }

    public SnmpOid getOid() { return oid; }

    public SnmpValue getSnmpValue() { return value; }

    public void setSnmpValue(SnmpValue value) { this.value = value; }

    public boolean isValidValue() {
	return !(value instanceof SnmpNull) || ((SnmpNull) value).getTag() < 128;
    }

    /**
     * The copy shares the value here; the library duplicates it too.
     */
    public Object clone() {
	return new SnmpVarBind(oid == null ? null : oid.toOid(), value);
    }

    public String toString() { return oid + " = " + value; }
}
