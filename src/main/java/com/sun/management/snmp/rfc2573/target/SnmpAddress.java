package com.sun.management.snmp.rfc2573.target;

/**
 * A target address (snmpTargetAddrTAddress) in its domain. toString() is the text written to the
 * targets file.
 */
public interface SnmpAddress {

    /**
     * The address as the MIB holds it.
     */
    public Byte[] getMibAddress();
}
