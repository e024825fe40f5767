package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpMibTable;
import com.sun.management.snmp.rfc2573.target.SnmpParamsData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import java.util.Enumeration;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * SnmpTargetParamsTable backed by the target LCD: it starts with the LCD's rows, creates
 * LCD-backed rows and removes a destroyed row from the LCD.
 */
public class TableSnmpTargetParamsTableImpl extends TableSnmpTargetParamsTable {

    public TableSnmpTargetParamsTableImpl(SnmpMib myMib, SnmpTargetLcd lcd) {
        super(myMib);
        this.lcd = lcd;
        addLcdEntries();
    }

    public TableSnmpTargetParamsTableImpl(SnmpMib myMib, MBeanServer server, SnmpTargetLcd lcd) {
        super(myMib, server);
        this.lcd = lcd;
        addLcdEntries();
    }

    /**
     * Adds a row for each entry of the LCD. A row that fails is left out.
     */
    void addLcdEntries() {
        Enumeration e = lcd.getParams();
        while (e.hasMoreElements()) {
            Object data = e.nextElement();
            try {
                SnmpTargetParamsEntryImpl entry = 
                    new SnmpTargetParamsEntryImpl(theMib, lcd, (SnmpParamsData) data);
                ObjectName name = null;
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

    public Object createSnmpTargetParamsEntryMBean(SnmpMibSubRequest req, SnmpOid rowOid, int depth, ObjectName name, SnmpMibTable meta, String item0) throws SnmpStatusException {
        SnmpTargetParamsEntryImpl result = new SnmpTargetParamsEntryImpl(theMib, lcd);
        result.SnmpTargetParamsName = item0;
        return (Object) result;
    }

    /**
     * Removes the row from the LCD too. A row the LCD does not hold is only traced.
     */
    public void removeEntryCb(int pos, SnmpOid row, ObjectName name, 
                              Object entry, SnmpMibTable meta) 
        throws SnmpStatusException {
        super.removeEntryCb(pos, row, name, entry, meta);
        try {
            lcd.removeParams(((SnmpTargetParamsEntryMBean) entry).getSnmpTargetParamsName());
        } catch (Exception e) {
            if (isDebugOn()) debug("removeEntryCb", e.toString());
        }
    }

    boolean isDebugOn() {
        return Trace.isSelected(2, 64);
    }

    void debug(String method, String message) {
        Trace.send(2, 64, dbgTag, method, message);
    }

    SnmpTargetLcd lcd = null;

    String dbgTag = "TableSnmpTargetParamsTableImpl";
}
