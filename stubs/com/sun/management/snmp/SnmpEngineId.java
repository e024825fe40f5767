// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.io.Serializable;
import java.util.Arrays;

public class SnmpEngineId implements Serializable {
    private final byte[] bytes;

    private SnmpEngineId(byte[] b) { bytes = b.clone(); }

    public static SnmpEngineId createEngineId(byte[] b) { return new SnmpEngineId(b); }

    public static SnmpEngineId createEngineId(String hex) {
	// Text without 0x is read as hex here; the library reads it as address and port.
	if (hex.startsWith("0x") || hex.startsWith("0X")) hex = hex.substring(2);
	byte[] b = new byte[hex.length() / 2];
	for (int i = 0; i < b.length; i++)
	    b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
	return new SnmpEngineId(b);
    }

    public byte[] getBytes() { return bytes.clone(); }

    public String toString() {
	return "0x" + com.sun.management.internal.snmp.SnmpTools.binary2ascii(bytes);
    }

    public boolean equals(Object o) {
	return o instanceof SnmpEngineId && Arrays.equals(((SnmpEngineId) o).bytes, bytes);
    }

    public int hashCode() { return Arrays.hashCode(bytes); }
}
