/*
 * Exposes the SNMP proxy table as rows backed by the proxy LCD, so that reading and changing the
 * table reads and changes the LCD. On construction it copies every proxy the LCD already holds
 * into rows, and registers each as an MBean when a server is present. A row created by a manager
 * is built on the same LCD with only its name filled in. Destroying a row first runs the inherited
 * removal and then deletes the proxy of that name from the LCD. The LCD field must be set before
 * any of this runs.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpMibTable;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpAgentProxy;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpProxyLcd;

import java.util.Enumeration;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * SnmpProxyTable backed by the proxy LCD: it starts with the LCD's rows, creates LCD-backed rows
 * and removes a destroyed row from the LCD.
 */
public class TableSnmpProxyTableImpl extends TableSnmpProxyTable {

    /**
     * Stores the LCD before calling addLcdEntries, which reads it; in the other order the
     * enumeration would be taken from a null field.
     */
    public TableSnmpProxyTableImpl(SnmpMib myMib, SnmpProxyLcd lcd, 
                                   SnmpTargetLcd targetLcd) {
        super(myMib);
        this.lcd = lcd;
        addLcdEntries();
    }

    /**
     * Same as the other constructor, but with an MBean server, so addLcdEntries also registers
     * each row and passes its ObjectName to addEntry.
     */
    public TableSnmpProxyTableImpl(SnmpMib myMib, MBeanServer server, 
                                   SnmpProxyLcd lcd, SnmpTargetLcd targetLcd) {
        super(myMib, server);
        this.lcd = lcd;
        addLcdEntries();
    }

    /**
     * Adds a row for each entry of the LCD. A row that fails is left out.
     */
    void addLcdEntries() {
        Enumeration e = lcd.getProxies();
        while (e.hasMoreElements()) {
            SnmpProxyEntryImpl entry = 
                new SnmpProxyEntryImpl(theMib, lcd, (SnmpAgentProxy) e.nextElement());
            try {
                ObjectName name = null;
                // Without an MBean server the row is added with a null name. With one,
                // registration happens before addEntry, so a registration failure skips addEntry
                // for that proxy.
                if (server != null) {
                    entry.addInMBeanServer(server);
                    name = entry.createObjectName();
                }
                addEntry(entry, name);
            } catch (Exception x) {
                if (isDebugOn()) debug("addLcdEntries", x.toString());
            }
        }
    }

    /**
     * Called when a manager creates a row. The entry is bound to the LCD but to no proxy yet; only
     * its name is taken from the index value item0, and the other columns are filled in by the
     * rest of the request.
     */
    public Object createSnmpProxyEntryMBean(SnmpMibSubRequest req, SnmpOid rowOid, int depth, ObjectName name, SnmpMibTable meta, String item0) throws SnmpStatusException {
        SnmpProxyEntryImpl result = new SnmpProxyEntryImpl(theMib, lcd);
        result.SnmpProxyName = item0;
        return (Object) result;
    }

    /**
     * Removes the row from the LCD too. A row the LCD does not hold is only traced.
     */
    public void removeEntryCb(int pos, SnmpOid row, ObjectName name, 
                              Object entry, SnmpMibTable meta) 
        throws SnmpStatusException {
        // The inherited removal runs first. The LCD is then asked to drop the proxy named by the
        // row, so a removed row stops matching forwarded requests.
        super.removeEntryCb(pos, row, name, entry, meta);
        try {
            lcd.removeProxy(((SnmpProxyEntryMBean) entry).getSnmpProxyName());
        } catch (Exception e) {
            if (isDebugOn()) debug("removeEntryCb", e.toString());
        }
    }

    boolean isDebugOn() {
        return Trace.isSelected(2, 1024);
    }

    void debug(String method, String message) {
        Trace.send(2, 1024, dbgTag, method, message);
    }

    SnmpProxyLcd lcd = null;

    String dbgTag = "TableSnmpProxyTableImpl";
}
