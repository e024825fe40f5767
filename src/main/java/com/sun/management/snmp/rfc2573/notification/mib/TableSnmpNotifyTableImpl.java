/*
 * Fills the table at construction with one SnmpNotifyEntryImpl for each notification the LCD
 * reports, registering each row as an MBean when a server is present. Rows created over SNMP are
 * also SnmpNotifyEntryImpl objects bound to the same LCD. When a row is removed, its name is
 * deleted from the LCD after the superclass has finished its own removal.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpMibTable;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationData;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationLcd;

import java.util.Enumeration;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The notify table backed by the notification LCD: it starts with the LCD's rows, a row made
 * active is added to the LCD by SnmpNotifyEntryImpl, and a destroyed row is removed from it.
 */
public class TableSnmpNotifyTableImpl extends TableSnmpNotifyTable {

    public TableSnmpNotifyTableImpl(SnmpMib myMib, SnmpNotificationLcd lcd) {
        super(myMib);
        // lcd must be assigned before addLcdEntries, which reads it.
        this.lcd = lcd;
        addLcdEntries();
    }

    public TableSnmpNotifyTableImpl(SnmpMib myMib, MBeanServer server, 
                                    SnmpNotificationLcd lcd) {
        super(myMib, server);
        this.lcd = lcd;
        addLcdEntries();
    }

    /**
     * A row that can't be added is left out with a debug trace.
     */
    void addLcdEntries() {
        Enumeration e = lcd.getNotifications();
        while (e.hasMoreElements()) {
            SnmpNotifyEntryImpl entry = 
                new SnmpNotifyEntryImpl(theMib, lcd, 
                                        (SnmpNotificationData) e.nextElement());
            try {
                if (server != null) {
                    // The name is built from the entry's own index, the MBean is registered, and
                    // only then is the row added under that name.
                    ObjectName name = buildNameFromIndex(buildSnmpIndex(entry));
                    server.registerMBean(entry, name);
                    addEntry(entry, name);
                } else
                    addEntry(entry);
            } catch (Exception x) {
                // A failed row is skipped and the loop continues with the next notification.
                if (isDebugOn())
                    debug("addLcdEntries", x.toString());
            }
        }
    }

    public Object createSnmpNotifyEntryMBean(SnmpMibSubRequest req, 
                                             SnmpOid rowOid, 
                                             int depth,
                                             ObjectName mbname, 
                                             SnmpMibTable entry, 
                                             String k0) 
        throws SnmpStatusException {
        // The new row is bound to lcd but given no notification data. Only its name comes from the
        // request index.
        SnmpNotifyEntryImpl mbean = new SnmpNotifyEntryImpl(theMib, lcd);
        mbean.SnmpNotifyName = k0;
        return mbean;
    }

    /**
     * A destroyed row leaves the LCD and its file too.
     */
    public void removeEntryCb(int pos, SnmpOid row,
                              ObjectName objname, Object entry,SnmpMibTable aSnmpTable)
        throws SnmpStatusException {
        // The superclass swallows its own errors, so the LCD removal below always runs after it.
        super.removeEntryCb(pos,row,objname,entry,aSnmpTable);
        try {
            // An IllegalArgumentException from the LCD is only traced and never reaches the
            // caller.
            lcd.removeNotification(((SnmpNotifyEntryMBean) entry).getSnmpNotifyName());
        } catch (IllegalArgumentException e) {
            if (isDebugOn())
                debug("removeEntryCb", e.toString());
        }
    }

    boolean isDebugOn() {
        return Trace.isSelected(2, 64);
    }

    void debug(String method, String message) {
        Trace.send(2, 64, dbgTag, method, message);
    }

    SnmpNotificationLcd lcd = null;

    String dbgTag = "TableSnmpNotifyTableImpl";
}
