package com.sun.management.snmp.rfc2573.manager.internal.notification;

/**
 * Plain holder for one row of the notify table. Fields are public and are read directly by
 * SnmpNotificationHandler.setNotif.
 */
public class SnmpNotificationData implements Cloneable {
	
    public SnmpNotificationData() {
    }
    
    public Object clone() throws CloneNotSupportedException {
	return (super.clone());
    }

    public String toString() {
	return new StringBuffer().append(notifyName).append(",")
	    .append(notifyTag).append(",")
	    .append(notifyType).append(",")
	    .append(notifyStorage).toString();
    }
    
    public String notifyName = null;
    public String notifyTag = null;
    public int notifyType = -1;
    public int notifyStorage = -1;
}
