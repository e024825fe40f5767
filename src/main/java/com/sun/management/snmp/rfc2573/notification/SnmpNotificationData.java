package com.sun.management.snmp.rfc2573.notification;

/**
 * One row of the notification configuration. toString() is the row form written to the
 * notifications file: name,tag,type,storage.
 */
public class SnmpNotificationData implements Cloneable {

    public SnmpNotificationData() {
    }

    public Object clone() {
	try {
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    return null;
	}
    }

    public String toString() {
	return new StringBuffer().append(notifyName).append(",")
	    .append(notifyTag).append(",")
	    .append(notifyType).append(",")
	    .append(notifyStorage).toString();
    }

    public String notifyName = null;  // snmpNotifyName
    public String notifyTag = null;   // snmpNotifyTag
    public int notifyType = 1;        // snmpNotifyType: 1 trap, 2 inform
    public int notifyStorage = 3;     // snmpNotifyStorageType
}
