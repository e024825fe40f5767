/*
 * Supplies the proxy and target LCDs to the group bean by overriding the factory that
 * SNMP_PROXY_MIB.initSnmpProxyObjects calls during init.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpProxyLcd;

import java.io.Serializable;

import javax.management.MBeanServer;

/**
 * SNMP-PROXY-MIB whose group bean is backed by the proxy LCD.
 */
public class SNMP_PROXY_MIBImpl extends SNMP_PROXY_MIB implements Serializable {

    /**
     * Only stores the two LCDs; nothing is built until init calls the factory below.
     */
    public SNMP_PROXY_MIBImpl(SnmpProxyLcd proxyLcd, SnmpTargetLcd targetLcd) {
        this.proxyLcd = proxyLcd;
        this.targetLcd = targetLcd;
    }

    protected Object createSnmpProxyObjectsMBean(String groupName, String groupOid, 
                                                 MBeanServer server)  {
        // The server-taking constructor is chosen only when init received a non-null server, as in
        // SNMP_PROXY_MIB's own factory.
        if (server != null) 
            return new SnmpProxyObjectsImpl(this, server, proxyLcd, targetLcd);
        else 
            return new SnmpProxyObjectsImpl(this, proxyLcd, targetLcd);
    }

    SnmpProxyLcd proxyLcd = null;
    SnmpTargetLcd targetLcd = null;
}
