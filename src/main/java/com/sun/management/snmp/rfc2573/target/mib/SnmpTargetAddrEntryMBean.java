package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.SnmpStatusException;

/**
 * MBean exposing the attributes of the SnmpTargetAddrTable node.
 */
public interface SnmpTargetAddrEntryMBean {

    /**
     * Getter for the "SnmpTargetAddrRowStatus" variable.
     */
    public EnumSnmpTargetAddrRowStatus getSnmpTargetAddrRowStatus() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetAddrRowStatus" variable.
     */
    public void setSnmpTargetAddrRowStatus(EnumSnmpTargetAddrRowStatus x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetAddrRowStatus" variable.
    */
    public void checkSnmpTargetAddrRowStatus(EnumSnmpTargetAddrRowStatus x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetAddrStorageType" variable.
     */
    public EnumSnmpTargetAddrStorageType getSnmpTargetAddrStorageType() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetAddrStorageType" variable.
     */
    public void setSnmpTargetAddrStorageType(EnumSnmpTargetAddrStorageType x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetAddrStorageType" variable.
    */
    public void checkSnmpTargetAddrStorageType(EnumSnmpTargetAddrStorageType x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetAddrParams" variable.
     */
    public String getSnmpTargetAddrParams() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetAddrParams" variable.
     */
    public void setSnmpTargetAddrParams(String x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetAddrParams" variable.
    */
    public void checkSnmpTargetAddrParams(String x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetAddrTagList" variable.
     */
    public Byte[] getSnmpTargetAddrTagList() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetAddrTagList" variable.
     */
    public void setSnmpTargetAddrTagList(Byte[] x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetAddrTagList" variable.
    */
    public void checkSnmpTargetAddrTagList(Byte[] x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetAddrRetryCount" variable.
     */
    public Integer getSnmpTargetAddrRetryCount() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetAddrRetryCount" variable.
     */
    public void setSnmpTargetAddrRetryCount(Integer x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetAddrRetryCount" variable.
    */
    public void checkSnmpTargetAddrRetryCount(Integer x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetAddrTimeout" variable.
     */
    public Integer getSnmpTargetAddrTimeout() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetAddrTimeout" variable.
     */
    public void setSnmpTargetAddrTimeout(Integer x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetAddrTimeout" variable.
    */
    public void checkSnmpTargetAddrTimeout(Integer x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetAddrTAddress" variable.
     */
    public Byte[] getSnmpTargetAddrTAddress() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetAddrTAddress" variable.
     */
    public void setSnmpTargetAddrTAddress(Byte[] x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetAddrTAddress" variable.
    */
    public void checkSnmpTargetAddrTAddress(Byte[] x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetAddrTDomain" variable.
     */
    public String getSnmpTargetAddrTDomain() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetAddrTDomain" variable.
     */
    public void setSnmpTargetAddrTDomain(String x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetAddrTDomain" variable.
    */
    public void checkSnmpTargetAddrTDomain(String x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetAddrName" variable.
     */
    public String getSnmpTargetAddrName() throws  SnmpStatusException;

}
