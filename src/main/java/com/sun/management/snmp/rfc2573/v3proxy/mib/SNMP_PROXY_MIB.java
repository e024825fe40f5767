package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;

/**
 * The class is used for representing "SNMP-PROXY-MIB": the group snmpProxyObjects at
 * 1.3.6.1.6.3.14.1. When the MIB is registered in an MBeanServer, init runs from preRegister
 * with server set, and the table rows are registered in that server too.
 */
public class SNMP_PROXY_MIB extends SnmpMib implements Serializable {

    public SNMP_PROXY_MIB() {
        mibName = "SNMP_PROXY_MIB";
    }

    /**
     * Builds the group once: its meta, then its table node, then the group bean, whose table
     * binds itself to that table node.
     */
    public void init() throws IllegalAccessException {
        if (isInitialized == true) {
            return ;
        }
        initSnmpProxyObjects(server);
        isInitialized = true;
    }

    protected void initSnmpProxyObjects(MBeanServer server) 
        throws IllegalAccessException {
        final String oid = "1.3.6.1.6.3.14.1";
        final SnmpProxyObjectsMeta meta = new SnmpProxyObjectsMeta(this, objectserver);
        meta.registerTableNodes(this, server);
        final SnmpProxyObjectsMBean group = 
            (SnmpProxyObjectsMBean) createSnmpProxyObjectsMBean("SnmpProxyObjects", oid, server);
        meta.setInstance(group);
        registerGroupNode(oid, meta);
    }

    /**
     * Factory method for the "SnmpProxyObjects" group bean.
     * Can be redefined in a derived class depending on needs.
     */
    protected Object createSnmpProxyObjectsMBean(String groupName, String groupOid, 
                                                 MBeanServer server)  {
        if (server != null) 
            return new SnmpProxyObjects(this, server);
        else 
            return new SnmpProxyObjects(this);
    }

    public String getMibName() {
        return mibName;
    }

    protected String mibName;
    protected boolean isInitialized = false;
    protected SnmpStandardObjectServer objectserver = new SnmpStandardObjectServer();
}
