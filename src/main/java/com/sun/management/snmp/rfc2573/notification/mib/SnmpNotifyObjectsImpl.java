/*
 * Builds the notification objects group like its parent but swaps in a notify table tied to local
 * notification data.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationLcd;

import javax.management.MBeanServer;

public class SnmpNotifyObjectsImpl extends SnmpNotifyObjects
        {

    // Constructor for the "SnmpNotifyObjects" group 
    public SnmpNotifyObjectsImpl(SnmpMib myMib, SnmpNotificationLcd LocalData) 
{
        super(myMib);
        // Overwrites the notify table the parent constructor created, so the other two tables stay
        // as the parent built them.
        SnmpNotifyTable = new TableSnmpNotifyTableImpl(myMib, LocalData);
    }

    // Constructor for the "SnmpNotifyObjects" group 
    public SnmpNotifyObjectsImpl(SnmpMib myMib, MBeanServer server, SnmpNotificationLcd LocalData) 
{
        super(myMib,server);
        SnmpNotifyTable = new TableSnmpNotifyTableImpl(myMib, server, LocalData);
    }

}
