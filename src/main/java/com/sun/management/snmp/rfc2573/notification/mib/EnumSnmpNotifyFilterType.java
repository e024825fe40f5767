/*
 * Holds the two filter-type codes, 1 for "included" and 2 for "excluded", in a pair of static
 * mirrored tables. The Enumerated superclass reads them through the getters to convert between
 * code and label.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The class is used for representing "SnmpNotifyFilterType".
 */
public class EnumSnmpNotifyFilterType extends Enumerated implements Serializable {

    protected static Hashtable intTable = new Hashtable();
    protected static Hashtable stringTable = new Hashtable();
    static  {
        intTable.put(new Integer(1), "included");
        intTable.put(new Integer(2), "excluded");
        stringTable.put("included", new Integer(1));
        stringTable.put("excluded", new Integer(2));
    }

    public EnumSnmpNotifyFilterType(Integer valueIndex) throws IllegalArgumentException {
        super(valueIndex.intValue());
    }

    /**
     * SnmpNotifyFilterEntry starts each row from the label "included", which stringTable pairs
     * with code 1.
     */
    public EnumSnmpNotifyFilterType(String x) throws IllegalArgumentException {
        super(x);
    }

    protected Hashtable getIntTable() {
        return intTable;
    }

    protected Hashtable getStringTable() {
        return stringTable;
    }

}
