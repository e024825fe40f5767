/*
 * Ties a notify-table row to the notification LCD. A row is either filled from existing LCD data
 * at construction or written column by column. Only a row-status write of active pushes the row's
 * name, tag, type and storage codes to the LCD through addNotification; the inherited setters
 * store the other columns without touching the LCD.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.EnumRowStatus;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationData;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationLcd;

/**
 * An implementation for the nodes of the SnmpNotifyTable table.
 * @see SnmpNotifyEntryMBean
 */
public class SnmpNotifyEntryImpl extends SnmpNotifyEntry {

    /**
     * Constructor
     */
    public SnmpNotifyEntryImpl(SnmpMib myMib, SnmpNotificationLcd lcd) {
        super(myMib);
        this.lcd = lcd;
    }

    /**
     * Constructor
     */
    public SnmpNotifyEntryImpl(SnmpMib myMib, SnmpNotificationLcd lcd, 
                               SnmpNotificationData datas){
        super(myMib);
        this.lcd = lcd;
        this.data = datas;
        // Copies the LCD record into the inherited column fields, while the row status keeps its
        // default code 1 from SnmpNotifyEntry. A null datas fails here with NullPointerException.
        this.SnmpNotifyName = data.notifyName;
        this.SnmpNotifyTag = data.notifyTag;
        this.SnmpNotifyType = new EnumSnmpNotifyType(data.notifyType);
        this.SnmpNotifyStorageType = 
            new EnumSnmpNotifyStorageType(data.notifyStorage);
    }

    /**
     * Setter for the RowStatus variable.
     */
    public void setSnmpNotifyRowStatus(EnumSnmpNotifyRowStatus x) 
        throws  SnmpStatusException {
        if (isDebugOn()) {
            debug("setSnmpNotifyRowStatus", 
                  "Received row status is : " + x.intValue());
        }
        // Any other status, such as 6 (destroy), is dropped: neither the LCD nor the stored status
        // changes, so reading it back returns the previous value.
        if (x.intValue() == EnumRowStatus.active) {
            try {
                // lcd must be non-null here. The call sends the column values held at this moment,
                // so columns written later do not reach the LCD.
                lcd.addNotification(this.SnmpNotifyName,
                                    this.SnmpNotifyTag,
                                    this.SnmpNotifyType.intValue(),
                                    this.SnmpNotifyStorageType.intValue());
                if(isDebugOn()){
                    debug("setSnmpNotifyRowStatus", 
                          "Row status active. addNotification done.");
                }
                // The status is stored only after addNotification returns, so a row the LCD
                // refuses keeps its old status.
                super.setSnmpNotifyRowStatus(x) ;
            }
            catch(IllegalArgumentException e) {
                throw new SnmpStatusException(e.getMessage());
            }
        }
    }

    /* ------------------------------------------------------------
       ---------- SnmpNotifyEntryImpl INTERNALS --------
       ------------------------------------------------------------ */
    
    boolean isDebugOn() {
        return Trace.isSelected(2, 64);
    }

    void debug(String clz, String method, String message) {
        Trace.send(2, 64, clz, method, message);
    }
    /**
     * Uses dbgTag as the class name in every trace message.
     */
    void debug(String method, String message) {
        debug(dbgTag, method, message);
    }
    
    SnmpNotificationLcd lcd = null;
    SnmpNotificationData data = null;
    
    String dbgTag = "SnmpNotifyEntryImpl";
}
