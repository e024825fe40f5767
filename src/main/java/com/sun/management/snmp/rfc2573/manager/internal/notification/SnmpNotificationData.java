package com.sun.management.snmp.rfc2573.manager.internal.notification;

/**
 * Plain holder for one row of the notify table. Fields are public and are read directly by
 * SnmpNotificationHandler.setNotif.
 */
public class SnmpNotificationData {
	
    public SnmpNotificationData() {
    }
    
    public String notifyName = null;
    public String notifyTag = null;
    public int notifyType = -1;
    public int notifyStorage = -1;
}
