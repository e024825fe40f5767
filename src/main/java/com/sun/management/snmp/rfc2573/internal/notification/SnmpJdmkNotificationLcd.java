package com.sun.management.snmp.rfc2573.internal.notification;

import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationLcd;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Notification LCD backed by the notifications file. The reader is built in readConfiguration, so
 * it must be called first. Targets come from the target LCD given at construction.
 */
public class SnmpJdmkNotificationLcd implements SnmpNotificationLcd {

    public SnmpJdmkNotificationLcd(SnmpEngine engine, SnmpTargetLcd targetLcd, 
				   String fileName) {
	this.targetLcd = targetLcd;
	this.notifsFile = fileName;
    }

    public void readConfiguration() {
	// Only the first call loads the file.
	if (init)
	    return;
	notifs = new SnmpNotificationReader(notifsFile);
	init = true;
    }

    public Enumeration getNotifications() {
	return notifs.getNotifications();
    }

    /**
     * The tag list of a target is space-separated; a target is chosen when one of its tags equals
     * tag.
     */
    public Enumeration getTargets(String tag) {
	Vector result = new Vector();
	Enumeration e = targetLcd.getTargets();
	while (e.hasMoreElements()) {
	    SnmpTargetData target = (SnmpTargetData) e.nextElement();
	    if (target.tags == null) continue;
	    StringTokenizer st = new StringTokenizer(target.tags, " ");
	    while (st.hasMoreTokens()) {
		if (st.nextToken().equals(tag)) {
		    result.add(target);
		    break;
		}
	    }
	}
	return result.elements();
    }

    public void addNotification(String notifyName,
				String notifyTag,
				int notifyType,
				int notifyStorage)
	throws IllegalArgumentException {
	notifs.addNotification(notifyName, notifyTag, notifyType, notifyStorage);
    }

    public void removeNotification(String notifyName) 
	throws IllegalArgumentException {
	notifs.removeNotification(notifyName);
    }

    SnmpNotificationReader notifs = null;
    SnmpTargetLcd targetLcd = null;
    String notifsFile = null;
    boolean init = false;
}
