package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.MBeanServer;

/**
 * The class is used for implementing the "SnmpTargetObjects" group. The two tables are
 * protected so that a subclass can replace them after this constructor has run.
 */
public class SnmpTargetObjects implements SnmpTargetObjectsMBean, Serializable {

    // Variables for the leaves of the group.
    protected Long SnmpUnknownContexts = new Long(0);
    protected Long SnmpUnavailableContexts = new Long(0);
    protected TableSnmpTargetParamsTable SnmpTargetParamsTable;
    protected TableSnmpTargetAddrTable SnmpTargetAddrTable;
    protected Integer SnmpTargetSpinLock = new Integer(0);

    // Constructor for the "SnmpTargetObjects" group 
    public SnmpTargetObjects(SnmpMib myMib) {
        SnmpTargetParamsTable = new TableSnmpTargetParamsTable(myMib);
        SnmpTargetAddrTable = new TableSnmpTargetAddrTable(myMib);
    }

    // Constructor for the "SnmpTargetObjects" group 
    public SnmpTargetObjects(SnmpMib myMib, MBeanServer server) {
        SnmpTargetParamsTable = new TableSnmpTargetParamsTable(myMib, server);
        SnmpTargetAddrTable = new TableSnmpTargetAddrTable(myMib, server);
    }

    // Getters and setters for all MBean leaves of the "SnmpTargetObjects" group
    //
    public Long getSnmpUnknownContexts() throws SnmpStatusException {
        return SnmpUnknownContexts;
    }

    public Long getSnmpUnavailableContexts() throws SnmpStatusException {
        return SnmpUnavailableContexts;
    }

    public Integer getSnmpTargetSpinLock() throws SnmpStatusException {
        return SnmpTargetSpinLock;
    }

    public void setSnmpTargetSpinLock(Integer x) throws SnmpStatusException {
        SnmpTargetSpinLock = x;
    }

    public void checkSnmpTargetSpinLock(Integer x) throws SnmpStatusException {
    }

}
