/*
 * Holds the three tables of the notification objects group (filter, filter profile and notify) and
 * hands them out either as table objects or as arrays of their entry MBeans. Both constructors
 * build all three tables, one against the MIB alone and one also against an MBean server. A
 * subclass can replace a field after the super constructor returns.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.MBeanServer;

public class SnmpNotifyObjects implements SnmpNotifyObjectsMBean, Serializable
        {
    // Variables for the leaves of the group.
    protected TableSnmpNotifyFilterTable SnmpNotifyFilterTable; 
    protected TableSnmpNotifyFilterProfileTable SnmpNotifyFilterProfileTable; 
    protected TableSnmpNotifyTable SnmpNotifyTable; 

    // Constructor for the "SnmpNotifyObjects" group 
    public SnmpNotifyObjects(SnmpMib myMib) 
{
        // Without a server the tables are built from the MIB only.
        SnmpNotifyFilterTable = new TableSnmpNotifyFilterTable(myMib);
        SnmpNotifyFilterProfileTable = new TableSnmpNotifyFilterProfileTable(myMib);
        SnmpNotifyTable = new TableSnmpNotifyTable(myMib);

    }
    // Constructor for the "SnmpNotifyObjects" group 
    public SnmpNotifyObjects(SnmpMib myMib, MBeanServer server) 
{
        // The server is passed on to every table constructor.
        SnmpNotifyFilterTable = new TableSnmpNotifyFilterTable(myMib, server);
        SnmpNotifyFilterProfileTable = new TableSnmpNotifyFilterProfileTable(myMib, server);
        SnmpNotifyTable = new TableSnmpNotifyTable(myMib, server);

    }

    // Getters for all MBean leaves of the "SnmpNotifyObjects" group
    //
    public  TableSnmpNotifyFilterTable accessSnmpNotifyFilterTable()
        throws SnmpStatusException {
        return SnmpNotifyFilterTable;
    }
    public SnmpNotifyFilterEntryMBean[] getSnmpNotifyFilterTable()
        throws SnmpStatusException {
        // Returns the table's current entries as given by getEntries, typed as the entry MBean
        // interface.
        return SnmpNotifyFilterTable.getEntries();
    }
    public  TableSnmpNotifyFilterProfileTable accessSnmpNotifyFilterProfileTable()
        throws SnmpStatusException {
        return SnmpNotifyFilterProfileTable;
    }
    public SnmpNotifyFilterProfileEntryMBean[] getSnmpNotifyFilterProfileTable()
        throws SnmpStatusException {
        return SnmpNotifyFilterProfileTable.getEntries();
    }
    public  TableSnmpNotifyTable accessSnmpNotifyTable()
        throws SnmpStatusException {
        return SnmpNotifyTable;
    }
    public SnmpNotifyEntryMBean[] getSnmpNotifyTable()
        throws SnmpStatusException {
        return SnmpNotifyTable.getEntries();
    }

}
