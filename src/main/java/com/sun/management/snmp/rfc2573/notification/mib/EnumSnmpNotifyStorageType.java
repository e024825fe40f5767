/*
 * Converts the notify table's storage-type codes 1 to 5 to their labels and back, through two
 * static mirrored tables filled once at class load; the getters expose them to the Enumerated
 * superclass. A row gets one from a label ("nonVolatile" by default in SnmpNotifyEntry), from a
 * boxed code in SnmpNotifyEntryMeta, or from LCD data in SnmpNotifyEntryImpl.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The class is used for representing "SnmpNotifyStorageType".
 */
public class EnumSnmpNotifyStorageType extends Enumerated implements Serializable {

    protected static Hashtable intTable = new Hashtable();
    protected static Hashtable stringTable = new Hashtable();
    static  {
        intTable.put(new Integer(1), "other");
        intTable.put(new Integer(2), "volatile");
        intTable.put(new Integer(3), "nonVolatile");
        intTable.put(new Integer(4), "permanent");
        intTable.put(new Integer(5), "readOnly");
        stringTable.put("other", new Integer(1));
        stringTable.put("volatile", new Integer(2));
        stringTable.put("nonVolatile", new Integer(3));
        stringTable.put("permanent", new Integer(4));
        stringTable.put("readOnly", new Integer(5));
    }

    public EnumSnmpNotifyStorageType(int valueIndex) throws IllegalArgumentException {
        super(valueIndex);
    }

    /**
     * A null Integer throws NullPointerException before the superclass is reached.
     */
    public EnumSnmpNotifyStorageType(Integer valueIndex) throws IllegalArgumentException {
        super(valueIndex.intValue());
    }

    public EnumSnmpNotifyStorageType(String x) throws IllegalArgumentException {
        super(x);
    }

    protected Hashtable getIntTable() {
        return intTable;
    }

    protected Hashtable getStringTable() {
        return stringTable;
    }

}
