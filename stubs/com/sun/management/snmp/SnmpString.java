// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.nio.charset.StandardCharsets;

public class SnmpString extends SnmpValue {
    protected byte[] value;

    public SnmpString(byte[] v) { value = v.clone(); }

    public SnmpString(Byte[] v) {
	value = new byte[v.length];
	for (int i = 0; i < v.length; i++) value[i] = v[i].byteValue();
    }

    public SnmpString(String v) { value = bytes(v); }

    // One char per byte, so that any byte survives the trip through a String.
    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.ISO_8859_1); }

    public byte[] byteValue() { return value.clone(); }

    public Byte[] toByte() {
	Byte[] r = new Byte[value.length];
	for (int i = 0; i < value.length; i++) r[i] = Byte.valueOf(value[i]);
	return r;
    }

    /**
     * Bytes map one-to-one to chars (ISO-8859-1) here and in the String constructor; the library
     * uses the platform default charset.
     */
    public String toString() { return new String(value, StandardCharsets.ISO_8859_1); }

    public String getTypeName() { return "Octet String"; }

    public SnmpOid toOid() {
	long[] arcs = new long[value.length];
	for (int i = 0; i < value.length; i++) arcs[i] = value[i] & 0xFF;
	return new SnmpOid(arcs);
    }

    public static void appendToOid(SnmpOid source, SnmpOid dest) {
	dest.append(source.getLength());
	dest.append(source);
    }

    public static SnmpOid toOid(long[] index, int start) throws SnmpStatusException {
	long[] arcs = new long[nextOid(index, start) - start - 1];
	System.arraycopy(index, start + 1, arcs, 0, arcs.length);
	return new SnmpOid(arcs);
    }

    public static int nextOid(long[] index, int start) throws SnmpStatusException {
	try {
	    int len = (int) index[start];
	    if (len < 0 || start + 1 + len > index.length)
		throw new SnmpStatusException(SnmpStatusException.snmpRspNoSuchName);
	    return start + 1 + len;
	} catch (IndexOutOfBoundsException e) {
	    throw new SnmpStatusException(SnmpStatusException.snmpRspNoSuchName);
	}
    }

    public static String HexToChar(String hex) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i + 1 < hex.length(); i += 2)
	    sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
	return sb.toString();
    }
}
