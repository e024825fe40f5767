/*
 * Declares the per-row contract that SnmpNotifyFilterEntryMeta calls into. Its check path passes a
 * converted value to the check method. Its set path calls the setter and then reads the value back
 * through the getter to build the response.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpStatusException;

/**
 * Each writable column has a get, set and check method. The profile name and the subtree form the
 * index and have no setter.
 */
public interface SnmpNotifyFilterEntryMBean {

    public EnumSnmpNotifyFilterRowStatus getSnmpNotifyFilterRowStatus()
         throws SnmpStatusException;
    public void setSnmpNotifyFilterRowStatus(EnumSnmpNotifyFilterRowStatus x)
         throws SnmpStatusException;
    /**
     * Receives an enum that the meta has already built from the request integer. An integer the
     * enum rejects is turned into wrongValue by the meta, so it never reaches this method.
     */
    public void checkSnmpNotifyFilterRowStatus(EnumSnmpNotifyFilterRowStatus x)
         throws SnmpStatusException;

    public EnumSnmpNotifyFilterStorageType getSnmpNotifyFilterStorageType()
         throws SnmpStatusException;
    public void setSnmpNotifyFilterStorageType(EnumSnmpNotifyFilterStorageType x)
         throws SnmpStatusException;
    public void checkSnmpNotifyFilterStorageType(EnumSnmpNotifyFilterStorageType x)
         throws SnmpStatusException;

    public EnumSnmpNotifyFilterType getSnmpNotifyFilterType()
         throws SnmpStatusException;
    public void setSnmpNotifyFilterType(EnumSnmpNotifyFilterType x)
         throws SnmpStatusException;
    public void checkSnmpNotifyFilterType(EnumSnmpNotifyFilterType x)
         throws SnmpStatusException;

    /**
     * On the wire the mask is an SnmpString. The meta converts it with toByte before calling the
     * setter and wraps the getter's result back into an SnmpString.
     */
    public Byte[] getSnmpNotifyFilterMask()
         throws SnmpStatusException;
    public void setSnmpNotifyFilterMask(Byte[] x)
         throws SnmpStatusException;
    public void checkSnmpNotifyFilterMask(Byte[] x)
         throws SnmpStatusException;

    public String getSnmpNotifyFilterSubtree()
         throws SnmpStatusException;

    /**
     * The meta's get has no column that reads the profile name. It is only available to local
     * callers of the row object.
     */
    public String getSnmpNotifyFilterProfileName()
         throws SnmpStatusException;

}
