/*
 * Tells trap from inform in the notify table: code 1 is "trap" and 2 is "inform". The pairs are
 * kept in two static tables, one per direction, which the getters pass to the Enumerated
 * superclass.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The class is used for representing "SnmpNotifyType".
 */
public class EnumSnmpNotifyType extends Enumerated implements Serializable {

    protected static Hashtable intTable = new Hashtable();
    protected static Hashtable stringTable = new Hashtable();
    static  {
        intTable.put(new Integer(1), "trap");
        intTable.put(new Integer(2), "inform");
        stringTable.put("trap", new Integer(1));
        stringTable.put("inform", new Integer(2));
    }

    public EnumSnmpNotifyType(int valueIndex) throws IllegalArgumentException {
        super(valueIndex);
    }

    public EnumSnmpNotifyType(Integer valueIndex) throws IllegalArgumentException {
        super(valueIndex.intValue());
    }

    /**
     * SnmpNotifyEntry uses this form with "trap" as its default, which stringTable pairs with code
     * 1.
     */
    public EnumSnmpNotifyType(String x) throws IllegalArgumentException {
        super(x);
    }

    protected Hashtable getIntTable() {
        return intTable;
    }

    protected Hashtable getStringTable() {
        return stringTable;
    }

}
