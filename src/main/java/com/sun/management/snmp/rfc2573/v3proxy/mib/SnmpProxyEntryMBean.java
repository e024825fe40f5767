/*
 * Defines one row of the proxy table as a set of typed columns, which SnmpProxyEntryMeta reads and
 * writes while serving SNMP requests. Each writable column has a getter, a setter and a check
 * method. The meta calls check while validating a request and set while applying it. The name
 * column has only a getter. Every method reports failure by throwing SnmpStatusException, which
 * the meta passes on as the SNMP error for that variable. Byte[] columns carry raw octet strings,
 * and String columns carry text.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.SnmpStatusException;

public interface SnmpProxyEntryMBean
{
  public EnumSnmpProxyRowStatus getSnmpProxyRowStatus() throws SnmpStatusException;

  public void setSnmpProxyRowStatus(EnumSnmpProxyRowStatus x) throws SnmpStatusException;

  /**
   * Called during validation with the converted value. Throwing rejects the value before any
   * setter runs, so the row is left unchanged.
   */
  public void checkSnmpProxyRowStatus(EnumSnmpProxyRowStatus x) throws SnmpStatusException;

  public EnumSnmpProxyStorageType getSnmpProxyStorageType() throws SnmpStatusException;

  public void setSnmpProxyStorageType(EnumSnmpProxyStorageType x) throws SnmpStatusException;

  public void checkSnmpProxyStorageType(EnumSnmpProxyStorageType x) throws SnmpStatusException;

  /**
   * Returns the column as boxed bytes, which SnmpProxyEntryMeta wraps directly in an SnmpString.
   */
  public Byte[] getSnmpProxyMultipleTargetOut() throws SnmpStatusException;

  public void setSnmpProxyMultipleTargetOut(Byte[] x) throws SnmpStatusException;

  public void checkSnmpProxyMultipleTargetOut(Byte[] x) throws SnmpStatusException;

  public String getSnmpProxySingleTargetOut() throws SnmpStatusException;

  public void setSnmpProxySingleTargetOut(String x) throws SnmpStatusException;

  public void checkSnmpProxySingleTargetOut(String x) throws SnmpStatusException;

  public String getSnmpProxyTargetParamsIn() throws SnmpStatusException;

  public void setSnmpProxyTargetParamsIn(String x) throws SnmpStatusException;

  public void checkSnmpProxyTargetParamsIn(String x) throws SnmpStatusException;

  public String getSnmpProxyContextName() throws SnmpStatusException;

  public void setSnmpProxyContextName(String x) throws SnmpStatusException;

  public void checkSnmpProxyContextName(String x) throws SnmpStatusException;

  public Byte[] getSnmpProxyContextEngineID() throws SnmpStatusException;

  public void setSnmpProxyContextEngineID(Byte[] x) throws SnmpStatusException;

  public void checkSnmpProxyContextEngineID(Byte[] x) throws SnmpStatusException;

  public EnumSnmpProxyType getSnmpProxyType() throws SnmpStatusException;

  public void setSnmpProxyType(EnumSnmpProxyType x) throws SnmpStatusException;

  public void checkSnmpProxyType(EnumSnmpProxyType x) throws SnmpStatusException;

  /**
   * The meta's get answers noSuchInstance for this column and never calls this getter, so the
   * value is reachable only through the MBean.
   */
  public String getSnmpProxyName() throws SnmpStatusException;
}
