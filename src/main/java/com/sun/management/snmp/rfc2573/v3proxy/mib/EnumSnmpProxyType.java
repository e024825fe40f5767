/*
 * Maps the proxy type codes 1 to 4, read, write, trap and inform, to their names and back through
 * the two static tables that Enumerated reads via getIntTable and getStringTable.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The class is used for representing "SnmpProxyType".
 */
public class EnumSnmpProxyType extends Enumerated implements Serializable {

    protected static Hashtable intTable = new Hashtable();
    protected static Hashtable stringTable = new Hashtable();
    static  {
        intTable.put(new Integer(1), "read");
        intTable.put(new Integer(2), "write");
        intTable.put(new Integer(3), "trap");
        intTable.put(new Integer(4), "inform");
        stringTable.put("read", new Integer(1));
        stringTable.put("write", new Integer(2));
        stringTable.put("trap", new Integer(3));
        stringTable.put("inform", new Integer(4));
    }

    public EnumSnmpProxyType(int valueIndex) throws IllegalArgumentException {
        super(valueIndex);
    }

    public EnumSnmpProxyType(Integer valueIndex) throws IllegalArgumentException {
        super(valueIndex.intValue());
    }

    /**
     * Defaults to 1, read, the same value SnmpAgentProxy.type starts with.
     */
    public EnumSnmpProxyType() throws IllegalArgumentException {
        this(1);
    }

    protected Hashtable getIntTable() {
        return intTable;
    }

    protected Hashtable getStringTable() {
        return stringTable;
    }

}
