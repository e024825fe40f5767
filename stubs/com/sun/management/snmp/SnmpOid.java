// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.util.Arrays;
import java.util.StringTokenizer;

public class SnmpOid extends SnmpValue {
    protected long[] components;
    protected int length;

    public SnmpOid() { components = new long[8]; }

    public SnmpOid(long[] arcs) {
	components = arcs.clone();
	length = arcs.length;
    }

    /**
     * Only dotted numbers are read here; the library also resolves MIB names through its OID
     * table.
     */
    public SnmpOid(String dotted) {
	this();
	StringTokenizer st = new StringTokenizer(dotted, ".");
	try {
	    while (st.hasMoreTokens()) append(Long.parseLong(st.nextToken()));
	} catch (NumberFormatException e) {
	    throw new IllegalArgumentException("Bad OID: " + dotted);
	}
    }

    public long[] longValue() {
	long[] r = new long[length];
	System.arraycopy(components, 0, r, 0, length);
	return r;
    }

    public int getLength() { return length; }

    public long getOidArc(int pos) {
	// Out-of-range positions throw ArrayIndexOutOfBoundsException here, where the library throws
	// SnmpStatusException.
	if (pos < 0 || pos >= length) throw new ArrayIndexOutOfBoundsException(pos);
	return components[pos];
    }

    public void append(long arc) {
	if (length == components.length) components = Arrays.copyOf(components, length * 2 + 1);
	components[length++] = arc;
    }

    public void append(SnmpOid o) {
	for (int i = 0; i < o.length; i++) append(o.components[i]);
    }

    public SnmpOid toOid() { return new SnmpOid(longValue()); }

    // The string whose chars (bytes) are the arcs.
    public String toOctetString() {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < length; i++) sb.append((char) (components[i] & 0xFF));
	return sb.toString();
    }

    public boolean startsWith(SnmpOid prefix) {
	if (prefix.length > length) return false;
	for (int i = 0; i < prefix.length; i++)
	    if (prefix.components[i] != components[i]) return false;
	return true;
    }

    public int compareTo(SnmpOid o) {
	int n = Math.min(length, o.length);
	for (int i = 0; i < n; i++)
	    if (components[i] != o.components[i]) return components[i] < o.components[i] ? -1 : 1;
	return length - o.length;
    }

    public static void appendToOid(SnmpOid source, SnmpOid dest) {
	SnmpString.appendToOid(source, dest);
    }

    public static SnmpOid toOid(long[] index, int start) throws SnmpStatusException {
	return SnmpString.toOid(index, start);
    }

    public String getTypeName() { return "Object Identifier"; }

    public String toString() {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < length; i++) {
	    if (i > 0) sb.append('.');
	    sb.append(components[i]);
	}
	return sb.toString();
    }

    public boolean equals(Object o) { return o instanceof SnmpOid && compareTo((SnmpOid) o) == 0; }

    public int hashCode() {
	int h = 0;
	for (int i = 0; i < length; i++) h = h * 31 + (int) components[i];
	return h;
    }
}
