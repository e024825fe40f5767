package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;

/**
 * The class is used for representing "SNMP-NOTIFICATION-MIB": the group snmpNotifyObjects at
 * 1.3.6.1.6.3.13.1. When the MIB is registered in an MBeanServer, init runs from preRegister
 * with server set, and the table rows are registered in that server too.
 */
public class SNMP_NOTIFICATION_MIB extends SnmpMib implements Serializable {

    public SNMP_NOTIFICATION_MIB() {
        mibName = "SNMP_NOTIFICATION_MIB";
    }

    /**
     * Builds the group once: its meta, then its table nodes, then the group bean, whose tables
     * bind themselves to those table nodes.
     */
    public void init() throws IllegalAccessException {
        if (isInitialized == true) {
            return ;
        }
        initSnmpNotifyObjects(server);
        isInitialized = true;
    }

    protected void initSnmpNotifyObjects(MBeanServer server) 
        throws IllegalAccessException {
        final String oid = "1.3.6.1.6.3.13.1";
        final SnmpNotifyObjectsMeta meta = new SnmpNotifyObjectsMeta(this, objectserver);
        meta.registerTableNodes(this, server);
        final SnmpNotifyObjectsMBean group = 
            (SnmpNotifyObjectsMBean) createSnmpNotifyObjectsMBean("SnmpNotifyObjects", oid, server);
        meta.setInstance(group);
        registerGroupNode(oid, meta);
    }

    /**
     * Factory method for the "SnmpNotifyObjects" group bean.
     * Can be redefined in a derived class depending on needs.
     */
    protected Object createSnmpNotifyObjectsMBean(String groupName, String groupOid, 
                                                  MBeanServer server)  {
        if (server != null) 
            return new SnmpNotifyObjects(this, server);
        else 
            return new SnmpNotifyObjects(this);
    }

    public String getMibName() {
        return mibName;
    }

    protected String mibName;
    protected boolean isInitialized = false;
    protected SnmpStandardObjectServer objectserver = new SnmpStandardObjectServer();
}
