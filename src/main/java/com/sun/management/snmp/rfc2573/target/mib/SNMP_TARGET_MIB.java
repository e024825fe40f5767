package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;

/**
 * The class is used for representing "SNMP-TARGET-MIB": the group snmpTargetObjects at
 * 1.3.6.1.6.3.12.1. When the MIB is registered in an MBeanServer, init runs from preRegister
 * with server set, and the table rows are registered in that server too.
 */
public class SNMP_TARGET_MIB extends SnmpMib implements Serializable {

    public SNMP_TARGET_MIB() {
        mibName = "SNMP_TARGET_MIB";
    }

    /**
     * Builds the group once: its meta, then its table nodes, then the group bean, whose tables
     * bind themselves to those table nodes.
     */
    public void init() throws IllegalAccessException {
        if (isInitialized == true) {
            return ;
        }
        initSnmpTargetObjects(server);
        isInitialized = true;
    }

    protected void initSnmpTargetObjects(MBeanServer server) 
        throws IllegalAccessException {
        final String oid = "1.3.6.1.6.3.12.1";
        final SnmpTargetObjectsMeta meta = new SnmpTargetObjectsMeta(this, objectserver);
        meta.registerTableNodes(this, server);
        final SnmpTargetObjectsMBean group = 
            (SnmpTargetObjectsMBean) createSnmpTargetObjectsMBean("SnmpTargetObjects", oid, server);
        meta.setInstance(group);
        registerGroupNode(oid, meta);
    }

    /**
     * Factory method for the "SnmpTargetObjects" group bean.
     * Can be redefined in a derived class depending on needs.
     */
    protected Object createSnmpTargetObjectsMBean(String groupName, String groupOid, 
                                                  MBeanServer server)  {
        if (server != null) 
            return new SnmpTargetObjects(this, server);
        else 
            return new SnmpTargetObjects(this);
    }

    public String getMibName() {
        return mibName;
    }

    protected String mibName;
    protected boolean isInitialized = false;
    protected SnmpStandardObjectServer objectserver = new SnmpStandardObjectServer();
}
