package com.sun.management.snmp.rfc2573.notification;

import java.util.Enumeration;

/**
 * Notification configuration: the snmpNotifyTable rows (SnmpNotificationData) and the targets
 * that a notify tag selects.
 */
public interface SnmpNotificationLcd {

    public void readConfiguration();

    public Enumeration getNotifications();

    /**
     * The SnmpTargetData of every target whose tag list holds tag.
     */
    public Enumeration getTargets(String tag);

    public void addNotification(String notifyName, // snmpNotifyName
				String notifyTag,  // snmpNotifyTag
				int notifyType,    // snmpNotifyType
				int notifyStorage) // snmpNotifyStorageType
	throws IllegalArgumentException;

    public void removeNotification(String notifyName) 
	throws IllegalArgumentException;
}
