// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

/** A v1 trap (type 164). */
public class SnmpPduTrap extends SnmpPdu {
    public byte[] community;
    public SnmpOid enterprise;
    public int genericTrap;
    public int specificTrap;
}
