/*
 * Holds one UDP address as four octet values and a port, taken either from text or from the six
 * MIB bytes, and gives it back in both forms. Both constructors first insist on the snmpUDPDomain
 * OID and report any malformed or out-of-range part as IllegalArgumentException.
 */
package com.sun.management.snmp.rfc2573.internal;

import com.sun.management.snmp.rfc2573.target.SnmpAddress;

/**
 * An snmpUDPDomain address. Its text is a.b.c.d/port; its MIB form (snmpUDPAddress) is 6 bytes,
 * the 4 address bytes then the port, high byte first.
 */
public class SnmpIpDomainsAddress implements SnmpAddress {

    public static final String snmpUDPDomain = "1.3.6.1.6.1.1";

    public SnmpIpDomainsAddress(String domain, String address) 
	throws IllegalArgumentException {
	checkDomain(domain);
	int slash = address.indexOf('/');
	// The limit -1 keeps empty parts, so 10..0.1/161 yields four parts and the empty one fails in
	// parseInt with NumberFormatException, itself an IllegalArgumentException; with no slash the
	// prefix is empty and the check below throws.
	String[] parts = address.substring(0, slash < 0 ? 0 : slash).split("\\.", -1);
	if (slash < 0 || parts.length != 4)
	    throw new IllegalArgumentException("Address [" + address + 
					       "] is not a.b.c.d/port");
	for (int i = 0; i < 4; i++)
	    ip[i] = check(Integer.parseInt(parts[i]), 255, address);
	port = check(Integer.parseInt(address.substring(slash + 1)), 65535, address);
    }

    public SnmpIpDomainsAddress(String domain, Byte[] address) 
	throws IllegalArgumentException {
	checkDomain(domain);
	if (address.length != 6)
	    throw new IllegalArgumentException("snmpUDPAddress must be 6 bytes, not " +
					       address.length);
	for (int i = 0; i < 4; i++)
	    ip[i] = address[i].intValue() & 0xff;
	port = ((address[4].intValue() & 0xff) << 8) | (address[5].intValue() & 0xff);
    }

    public String getStringAddress() {
	return ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3];
    }

    public int getPort() {
	return port;
    }

    public Byte[] getMibAddress() {
	Byte[] mib = new Byte[6];
	for (int i = 0; i < 4; i++)
	    mib[i] = Byte.valueOf((byte) ip[i]);
	// Casting keeps the low eight bits: port 161 gives bytes 0 and -95 (0xA1), which the six-byte
	// constructor turns back into 161.
	mib[4] = Byte.valueOf((byte) (port >> 8));
	mib[5] = Byte.valueOf((byte) port);
	return mib;
    }

    /**
     * The file's text, a.b.c.d/port.
     */
    public String toString() {
	return getStringAddress() + "/" + port;
    }

    static void checkDomain(String domain) {
	if (!snmpUDPDomain.equals(domain))
	    throw new IllegalArgumentException("Unsupported domain [" + domain + 
					       "], only snmpUDPDomain " + 
					       snmpUDPDomain);
    }

    static int check(int value, int max, String address) {
	if (value < 0 || value > max)
	    throw new IllegalArgumentException("Address [" + address + 
					       "] is out of range");
	return value;
    }

    int[] ip = new int[4];
    int port = 0;
}
