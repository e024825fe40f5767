/*
 * Builds the target MIB so that its group bean is an SnmpTargetObjectsImpl carrying the
 * SnmpTargetLcd given at construction. The inherited init calls the factory overridden here.
 */
package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import java.io.Serializable;

import javax.management.MBeanServer;

/**
 * SNMP-TARGET-MIB whose group bean is backed by the target LCD.
 */
public class SNMP_TARGET_MIBImpl extends SNMP_TARGET_MIB implements Serializable {

    /**
     * The lcd is stored before init can run, so the factory reads it. A null lcd is passed on
     * without a check.
     */
    public SNMP_TARGET_MIBImpl(SnmpTargetLcd lcd) {
        this.lcd = lcd;
    }

    protected Object createSnmpTargetObjectsMBean(String groupName, String groupOid, 
                                                  MBeanServer server)  {
        // When a server is present, the group bean also receives it, so table rows are registered
        // there. Without a server, only the MIB and the lcd are passed.
        if (server != null) 
            return new SnmpTargetObjectsImpl(this, server, lcd);
        else 
            return new SnmpTargetObjectsImpl(this, lcd);
    }

    /**
     * This is the LCD handed to every group bean the factory creates.
     */
    SnmpTargetLcd lcd = null;
}
