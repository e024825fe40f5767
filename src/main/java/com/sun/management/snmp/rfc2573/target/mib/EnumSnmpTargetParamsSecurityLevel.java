/*
 * Maps the three security-level codes 1 to 3 to their names and back. The static block fills two
 * mirrored Hashtables that the inherited Enumerated logic reads through the two getters. Values
 * are built from a code, and the no-argument form picks 1.
 */
package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The class is used for representing "SnmpTargetParamsSecurityLevel".
 */
public class EnumSnmpTargetParamsSecurityLevel extends Enumerated implements Serializable {

    /**
     * Both tables are static and shared. intTable maps a code to its name, and stringTable maps
     * the name back to the code.
     */
    protected static Hashtable intTable = new Hashtable();
    protected static Hashtable stringTable = new Hashtable();
    static  {
        // Each entry here needs its reverse in stringTable.
        intTable.put(new Integer(1), "noAuthNoPriv");
        intTable.put(new Integer(2), "authNoPriv");
        intTable.put(new Integer(3), "authPriv");
        stringTable.put("noAuthNoPriv", new Integer(1));
        stringTable.put("authNoPriv", new Integer(2));
        stringTable.put("authPriv", new Integer(3));
    }

    public EnumSnmpTargetParamsSecurityLevel(int valueIndex) throws IllegalArgumentException {
        super(valueIndex);
    }

    public EnumSnmpTargetParamsSecurityLevel(Integer valueIndex) throws IllegalArgumentException {
        // The Integer is unboxed first, so a null argument throws NullPointerException.
        super(valueIndex.intValue());
    }

    public EnumSnmpTargetParamsSecurityLevel() throws IllegalArgumentException {
        // With no argument the code defaults to 1, noAuthNoPriv.
        this(1);
    }

    protected Hashtable getIntTable() {
        return intTable;
    }

    protected Hashtable getStringTable() {
        return stringTable;
    }

}
