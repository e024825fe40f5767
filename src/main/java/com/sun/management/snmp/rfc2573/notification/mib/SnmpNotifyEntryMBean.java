/*
 * Defines how SnmpNotifyEntryMeta reads and writes one notify-table row: getters for reads, check
 * methods to validate, and setters to store. Values arrive already converted into the enum types
 * or String. SnmpNotifyEntry implements it with plain fields and empty check bodies, and
 * SnmpNotifyEntryImpl overrides the row-status setter.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpStatusException;

/**
 * Each writable column has a get, set and check method. The notify name is the index and has no
 * setter.
 */
public interface SnmpNotifyEntryMBean {

    public EnumSnmpNotifyRowStatus getSnmpNotifyRowStatus()
         throws SnmpStatusException;
    public void setSnmpNotifyRowStatus(EnumSnmpNotifyRowStatus x)
         throws SnmpStatusException;
    /**
     * In SnmpNotifyEntry the check methods have empty bodies, so only the enum construction in the
     * meta rejects values.
     */
    public void checkSnmpNotifyRowStatus(EnumSnmpNotifyRowStatus x)
         throws SnmpStatusException;

    public EnumSnmpNotifyStorageType getSnmpNotifyStorageType()
         throws SnmpStatusException;
    public void setSnmpNotifyStorageType(EnumSnmpNotifyStorageType x)
         throws SnmpStatusException;
    public void checkSnmpNotifyStorageType(EnumSnmpNotifyStorageType x)
         throws SnmpStatusException;

    public EnumSnmpNotifyType getSnmpNotifyType()
         throws SnmpStatusException;
    public void setSnmpNotifyType(EnumSnmpNotifyType x)
         throws SnmpStatusException;
    public void checkSnmpNotifyType(EnumSnmpNotifyType x)
         throws SnmpStatusException;

    public String getSnmpNotifyTag()
         throws SnmpStatusException;
    public void setSnmpNotifyTag(String x)
         throws SnmpStatusException;
    public void checkSnmpNotifyTag(String x)
         throws SnmpStatusException;

    public String getSnmpNotifyName()
         throws SnmpStatusException;

}
