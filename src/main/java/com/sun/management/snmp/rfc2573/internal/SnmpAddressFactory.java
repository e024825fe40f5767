package com.sun.management.snmp.rfc2573.internal;

import com.sun.management.snmp.rfc2573.target.SnmpAddress;

/**
 * Builds target addresses from the file's text or from the MIB's bytes.
 */
public class SnmpAddressFactory {

    public SnmpAddressFactory() {
    }

    // we only support ip domain: SnmpIpDomainsAddress refuses any other.
    public SnmpAddress createAddress(String domain, String address) 
	throws IllegalArgumentException {
	return new SnmpIpDomainsAddress(domain, address);
    }

    public SnmpAddress createAddress(String domain, Byte[] address) 
	throws IllegalArgumentException {
	return new SnmpIpDomainsAddress(domain, address);
    }
}
