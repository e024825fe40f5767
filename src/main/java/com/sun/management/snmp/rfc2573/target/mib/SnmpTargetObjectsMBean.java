/*
 * Declares the management view of the target objects group: two read-only Long counters and an
 * Integer spin lock that can be read, checked and set.
 */
package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.SnmpStatusException;

/**
 * MBean exposing the attributes of the "SnmpTargetObjects" group.
 */
public interface SnmpTargetObjectsMBean {

    public Long getSnmpUnknownContexts() throws SnmpStatusException;

    public Long getSnmpUnavailableContexts() throws SnmpStatusException;

    public Integer getSnmpTargetSpinLock() throws SnmpStatusException;

    /**
     * In SnmpTargetObjects this stores the value as given, and checkSnmpTargetSpinLock accepts
     * every value.
     */
    public void setSnmpTargetSpinLock(Integer x) throws SnmpStatusException;

    public void checkSnmpTargetSpinLock(Integer x) throws SnmpStatusException;

}
