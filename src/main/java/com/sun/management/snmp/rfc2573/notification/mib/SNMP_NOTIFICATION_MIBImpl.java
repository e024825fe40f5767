/*
 * Reuses the whole SNMP-NOTIFICATION-MIB setup and replaces only the group factory, so the group
 * bean built during init is an SnmpNotifyObjectsImpl that holds the LCD.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.rfc2573.notification.SnmpNotificationLcd;

import java.io.Serializable;

import javax.management.MBeanServer;

/**
 * SNMP-NOTIFICATION-MIB whose group bean is backed by the notification LCD.
 */
public class SNMP_NOTIFICATION_MIBImpl extends SNMP_NOTIFICATION_MIB implements Serializable {

    /**
     * The superclass constructor only sets the MIB name, so lcd is in place before init reaches
     * the factory.
     */
    public SNMP_NOTIFICATION_MIBImpl(SnmpNotificationLcd lcd) {
        this.lcd = lcd;
    }

    protected Object createSnmpNotifyObjectsMBean(String groupName, String groupOid, 
                                                  MBeanServer server)  {
        if (server != null) 
            return new SnmpNotifyObjectsImpl(this, server, lcd);
        else 
            return new SnmpNotifyObjectsImpl(this, lcd);
    }

    SnmpNotificationLcd lcd = null;
}
