// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.util.Hashtable;

public class EnumRowStatus extends Enumerated {
    /**
     * Only active and destroy exist as constants here, and only a name constructor; JDMK's
     * EnumRowStatus also names the other row states and takes an int.
     */
    public final static int active = 1;
    public final static int destroy = 6;

    private static final Hashtable intTable = new Hashtable();
    private static final Hashtable stringTable = new Hashtable();
    static {
	String[] names = { "active", "notInService", "notReady", "createAndGo", "createAndWait", "destroy" };
	for (int i = 0; i < names.length; i++) {
	    intTable.put(Integer.valueOf(i + 1), names[i]);
	    stringTable.put(names[i], Integer.valueOf(i + 1));
	}
    }

    public EnumRowStatus(String name) { super(name); }

    public static boolean isValidValue(int v) { return v >= active && v <= destroy; }

    public SnmpInt toSnmpValue() { return new SnmpInt(value); }

    protected Hashtable getIntTable() { return intTable; }

    protected Hashtable getStringTable() { return stringTable; }
}
