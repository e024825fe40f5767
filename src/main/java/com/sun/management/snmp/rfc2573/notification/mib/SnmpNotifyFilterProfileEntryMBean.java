/*
 * Declares the attributes a notify filter profile row exposes to its SNMP metadata class. Row
 * status, storage type and profile name each have a getter, a setter and a check method, and any
 * of them may reject a value with an SnmpStatusException. The target params name has only a
 * getter. The metadata class calls the check methods to validate incoming values and the setters
 * to apply them.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpStatusException;

public interface SnmpNotifyFilterProfileEntryMBean {

    public EnumSnmpNotifyFilterProfileRowStatus getSnmpNotifyFilterProfileRowStatus()
         throws SnmpStatusException;
    public void setSnmpNotifyFilterProfileRowStatus(EnumSnmpNotifyFilterProfileRowStatus x)
         throws SnmpStatusException;
    public void checkSnmpNotifyFilterProfileRowStatus(EnumSnmpNotifyFilterProfileRowStatus x)
         throws SnmpStatusException;

    public EnumSnmpNotifyFilterProfileStorType getSnmpNotifyFilterProfileStorType()
         throws SnmpStatusException;
    public void setSnmpNotifyFilterProfileStorType(EnumSnmpNotifyFilterProfileStorType x)
         throws SnmpStatusException;
    public void checkSnmpNotifyFilterProfileStorType(EnumSnmpNotifyFilterProfileStorType x)
         throws SnmpStatusException;

    public String getSnmpNotifyFilterProfileName()
         throws SnmpStatusException;
    public void setSnmpNotifyFilterProfileName(String x)
         throws SnmpStatusException;
    public void checkSnmpNotifyFilterProfileName(String x)
         throws SnmpStatusException;

    public String getSnmpTargetParamsName()
         throws SnmpStatusException;

}
