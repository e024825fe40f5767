/*
 * Lists the accessors through which the notification objects group hands out its three table
 * objects.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpStatusException;

public interface SnmpNotifyObjectsMBean {

    public  TableSnmpNotifyFilterTable accessSnmpNotifyFilterTable()
        throws SnmpStatusException;
    public  TableSnmpNotifyFilterProfileTable accessSnmpNotifyFilterProfileTable()
        throws SnmpStatusException;
    public  TableSnmpNotifyTable accessSnmpNotifyTable()
        throws SnmpStatusException;

}
