/*
 * Maps the row-status codes 1 to 6 to their names and back for the snmpTargetAddrRowStatus column.
 * The static block fills two mirrored Hashtables, and the inherited Enumerated logic reads them
 * through getIntTable and getStringTable. The constructors hand an int code to the superclass. The
 * Meta classes turn an IllegalArgumentException from these constructors into a wrongValue error.
 */
package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The class is used for representing "SnmpTargetAddrRowStatus".
 */
public class EnumSnmpTargetAddrRowStatus extends Enumerated implements Serializable {

    /**
     * Both tables are static and shared by every instance. intTable maps an Integer code to its
     * name and must stay the exact inverse of stringTable.
     */
    protected static Hashtable intTable = new Hashtable();
    protected static Hashtable stringTable = new Hashtable();
    static  {
        // Each code put here needs a matching reverse entry in stringTable below, or lookups by
        // code and by name disagree.
        intTable.put(new Integer(1), "active");
        intTable.put(new Integer(2), "notInService");
        intTable.put(new Integer(3), "notReady");
        intTable.put(new Integer(4), "createAndGo");
        intTable.put(new Integer(5), "createAndWait");
        intTable.put(new Integer(6), "destroy");
        stringTable.put("active", new Integer(1));
        stringTable.put("notInService", new Integer(2));
        stringTable.put("notReady", new Integer(3));
        stringTable.put("createAndGo", new Integer(4));
        stringTable.put("createAndWait", new Integer(5));
        stringTable.put("destroy", new Integer(6));
    }

    public EnumSnmpTargetAddrRowStatus(int valueIndex) throws IllegalArgumentException {
        super(valueIndex);
    }

    /**
     * The Integer is unboxed first, so a null argument throws NullPointerException before the
     * superclass sees it.
     */
    public EnumSnmpTargetAddrRowStatus(Integer valueIndex) throws IllegalArgumentException {
        super(valueIndex.intValue());
    }

    /**
     * With no argument the code defaults to 1, active; SnmpTargetAddrEntry starts its row status
     * this way.
     */
    public EnumSnmpTargetAddrRowStatus() throws IllegalArgumentException {
        this(1);
    }

    /**
     * These overrides point the inherited lookups at this class's own static tables rather than at
     * another Enumerated subclass's tables.
     */
    protected Hashtable getIntTable() {
        return intTable;
    }

    protected Hashtable getStringTable() {
        return stringTable;
    }

}
