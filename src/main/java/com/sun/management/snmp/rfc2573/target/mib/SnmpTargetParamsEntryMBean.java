package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.SnmpStatusException;

/**
 * MBean exposing the attributes of the SnmpTargetParamsTable node.
 */
public interface SnmpTargetParamsEntryMBean {

    /**
     * Getter for the "SnmpTargetParamsStorageType" variable.
     */
    public EnumSnmpTargetParamsStorageType getSnmpTargetParamsStorageType() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetParamsStorageType" variable.
     */
    public void setSnmpTargetParamsStorageType(EnumSnmpTargetParamsStorageType x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetParamsStorageType" variable.
    */
    public void checkSnmpTargetParamsStorageType(EnumSnmpTargetParamsStorageType x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetParamsSecurityLevel" variable.
     */
    public EnumSnmpTargetParamsSecurityLevel getSnmpTargetParamsSecurityLevel() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetParamsSecurityLevel" variable.
     */
    public void setSnmpTargetParamsSecurityLevel(EnumSnmpTargetParamsSecurityLevel x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetParamsSecurityLevel" variable.
    */
    public void checkSnmpTargetParamsSecurityLevel(EnumSnmpTargetParamsSecurityLevel x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetParamsSecurityName" variable.
     */
    public String getSnmpTargetParamsSecurityName() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetParamsSecurityName" variable.
     */
    public void setSnmpTargetParamsSecurityName(String x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetParamsSecurityName" variable.
    */
    public void checkSnmpTargetParamsSecurityName(String x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetParamsSecurityModel" variable.
     */
    public Integer getSnmpTargetParamsSecurityModel() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetParamsSecurityModel" variable.
     */
    public void setSnmpTargetParamsSecurityModel(Integer x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetParamsSecurityModel" variable.
    */
    public void checkSnmpTargetParamsSecurityModel(Integer x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetParamsMPModel" variable.
     */
    public Integer getSnmpTargetParamsMPModel() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetParamsMPModel" variable.
     */
    public void setSnmpTargetParamsMPModel(Integer x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetParamsMPModel" variable.
    */
    public void checkSnmpTargetParamsMPModel(Integer x) throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetParamsName" variable.
     */
    public String getSnmpTargetParamsName() throws  SnmpStatusException;

    /**
     * Getter for the "SnmpTargetParamsRowStatus" variable.
     */
    public EnumSnmpTargetParamsRowStatus getSnmpTargetParamsRowStatus() throws  SnmpStatusException;

    /**
     * Setter for the "SnmpTargetParamsRowStatus" variable.
     */
    public void setSnmpTargetParamsRowStatus(EnumSnmpTargetParamsRowStatus x) throws  SnmpStatusException;

    /**
    * Verifier for the "SnmpTargetParamsRowStatus" variable.
    */
    public void checkSnmpTargetParamsRowStatus(EnumSnmpTargetParamsRowStatus x) throws  SnmpStatusException;

}
