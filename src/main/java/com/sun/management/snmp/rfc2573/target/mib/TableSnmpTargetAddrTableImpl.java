package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpMibTable;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import java.util.Enumeration;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * SnmpTargetAddrTable backed by the target LCD: it starts with the LCD's rows, creates
 * LCD-backed rows and removes a destroyed row from the LCD.
 */
public class TableSnmpTargetAddrTableImpl extends TableSnmpTargetAddrTable {

    public TableSnmpTargetAddrTableImpl(SnmpMib myMib, SnmpTargetLcd lcd) {
        super(myMib);
        this.lcd = lcd;
        addLcdEntries();
    }

    public TableSnmpTargetAddrTableImpl(SnmpMib myMib, MBeanServer server, SnmpTargetLcd lcd) {
        super(myMib, server);
        this.lcd = lcd;
        addLcdEntries();
    }

    /**
     * Adds a row for each entry of the LCD. A row that fails is left out.
     */
    void addLcdEntries() {
        Enumeration e = lcd.getTargets();
        while (e.hasMoreElements()) {
            Object data = e.nextElement();
            try {
                SnmpTargetAddrEntryImpl entry = 
                    new SnmpTargetAddrEntryImpl(theMib, lcd, (SnmpTargetData) data);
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

    public Object createSnmpTargetAddrEntryMBean(SnmpMibSubRequest req, SnmpOid rowOid, int depth, ObjectName name, SnmpMibTable meta, String item0) throws SnmpStatusException {
        SnmpTargetAddrEntryImpl result = new SnmpTargetAddrEntryImpl(theMib, lcd);
        result.SnmpTargetAddrName = item0;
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
            lcd.removeTarget(((SnmpTargetAddrEntryMBean) entry).getSnmpTargetAddrName());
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

    String dbgTag = "TableSnmpTargetAddrTableImpl";
}
