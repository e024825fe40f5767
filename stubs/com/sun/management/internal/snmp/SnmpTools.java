// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.internal.snmp;

public class SnmpTools {
    public static String binary2ascii(byte[] data) {
	if (data == null) return null;
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < data.length; i++) {
	    sb.append(Character.forDigit((data[i] >> 4) & 0xF, 16));
	    sb.append(Character.forDigit(data[i] & 0xF, 16));
	}
	return sb.toString();
    }
}
