/*
 * Static entry points that copy notification settings into a new SnmpNotificationData and hand it,
 * with the session, to SnmpNotificationHandler, which carries out the change. Removal passes only
 * the notification name.
 */
package com.sun.management.snmp.rfc2573.manager.notification;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.manager.SnmpSession;
import com.sun.management.snmp.rfc2573.manager.internal.notification.SnmpNotificationData;
import com.sun.management.snmp.rfc2573.manager.internal.notification.SnmpNotificationHandler;

public class SnmpRfc2573NotificationManager {

    /**
     * All four values are copied without checks; any SnmpStatusException from the handler reaches
     * the caller unchanged.
     */
    public static void registerNotif(SnmpSession session,String notifyName,String notifyTag,int notifyType,int notifyStorage) throws SnmpStatusException {
	SnmpNotificationData notif=new SnmpNotificationData();
	notif.notifyName	= notifyName;
	notif.notifyTag		= notifyTag;
	notif.notifyType	= notifyType;
	notif.notifyStorage	= notifyStorage;

	SnmpNotificationHandler.setNotif(session,notif);
    }


    public static void unregisterNotif(SnmpSession session,String notifyName) throws SnmpStatusException {
	SnmpNotificationHandler.removeNotif(session,notifyName);
    }
}
