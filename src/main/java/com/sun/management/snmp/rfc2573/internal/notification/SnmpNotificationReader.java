package com.sun.management.snmp.rfc2573.internal.notification;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.rfc2573.internal.SnmpPersistRowFileReader;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationData;

import java.util.Enumeration;

/**
 * Notify table keyed by notifyName and persisted in the file named at construction.
 * NotificationConsumer feeds it rows while the file is read.
 */
class SnmpNotificationReader extends SnmpPersistRowFileReader {

    public SnmpNotificationReader(String fileName) {
	super(fileName, "notifyEntry");
	init(new NotificationConsumer(this));
    }

    public Enumeration getNotifications() {
	return getObjects();
    }

    // for NotificationConsumer: the consumer reuses its work object, so a clone is stored.
    void rowRead(SnmpNotificationData data, 
		 String row, 
		 int lineNumber) throws Exception {
	addNotification((SnmpNotificationData) data.clone());
    }

    void addNotification(SnmpNotificationData data) {
	putObject(data.notifyName, data);
    }

    void removeNotification(String name) throws IllegalArgumentException {
	removeObject(name);
	flushInFile();
    }

    void addNotification(String notifyName,
			 String notifyTag,
			 int notifyType,
			 int notifyStorage) {
	SnmpNotificationData data = new SnmpNotificationData();
	data.notifyName = notifyName;
	data.notifyTag = notifyTag;
	data.notifyType = notifyType;
	data.notifyStorage = notifyStorage;
	if (isDebugOn())
	    debug("addNotification", data.toString());
	addNotification(data);
	flushInFile();
    }

    // trace/debug

    boolean isDebugOn() {
	return Trace.isSelected(2, 64);
    }

    void debug(String clz, String func, String info) {
	Trace.send(2, 64, clz, func, info);
    }

    void debug(String func, String info) {
	debug(dbgTag, func, info);
    }

    String dbgTag = "SnmpNotificationReader";
}
