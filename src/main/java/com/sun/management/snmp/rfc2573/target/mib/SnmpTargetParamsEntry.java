package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

/** 
 * The class is used for representing an entry of the SnmpTargetParamsTable.
 */

public class SnmpTargetParamsEntry implements SnmpTargetParamsEntryMBean, Serializable {

    /**
     * Storage type defaults to "nonVolatile" until a value is set or copied from data.
     */
    protected EnumSnmpTargetParamsStorageType SnmpTargetParamsStorageType= new EnumSnmpTargetParamsStorageType("nonVolatile");

    protected EnumSnmpTargetParamsSecurityLevel SnmpTargetParamsSecurityLevel= new EnumSnmpTargetParamsSecurityLevel();

    /**
     * Security name and params name start as placeholders. The data-based constructor in
     * SnmpTargetParamsEntryImpl overwrites both.
     */
    protected String SnmpTargetParamsSecurityName= new String("JDMK 5.0");

    /**
     * Security model and message processing model both default to 1.
     */
    protected Integer SnmpTargetParamsSecurityModel= new Integer(1);

    protected Integer SnmpTargetParamsMPModel= new Integer(1);

    protected String SnmpTargetParamsName= new String("JDMK 5.0");

    protected EnumSnmpTargetParamsRowStatus SnmpTargetParamsRowStatus= new EnumSnmpTargetParamsRowStatus();

    /**
     * Constructor.
     **/
    public SnmpTargetParamsEntry(SnmpMib myMib
) {

    }

    /**
     * Getter for the "SnmpTargetParamsStorageType" variable.
     **/
    public EnumSnmpTargetParamsStorageType getSnmpTargetParamsStorageType() throws  SnmpStatusException {
        return SnmpTargetParamsStorageType;
    }

    /**
     * Setter for the "SnmpTargetParamsStorageType" variable.
     **/
    public void setSnmpTargetParamsStorageType(EnumSnmpTargetParamsStorageType x) throws  SnmpStatusException {
        // The value is stored as given, null included. The matching check method is not called
        // here.
        SnmpTargetParamsStorageType = x;
    }

    /**
    * Verifier for the "SnmpTargetParamsStorageType" variable.
    **/
    public void checkSnmpTargetParamsStorageType(EnumSnmpTargetParamsStorageType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetParamsSecurityLevel" variable.
     **/
    public EnumSnmpTargetParamsSecurityLevel getSnmpTargetParamsSecurityLevel() throws  SnmpStatusException {
        return SnmpTargetParamsSecurityLevel;
    }

    /**
     * Setter for the "SnmpTargetParamsSecurityLevel" variable.
     **/
    public void setSnmpTargetParamsSecurityLevel(EnumSnmpTargetParamsSecurityLevel x) throws  SnmpStatusException {
        SnmpTargetParamsSecurityLevel = x;
    }

    /**
    * Verifier for the "SnmpTargetParamsSecurityLevel" variable.
    **/
    public void checkSnmpTargetParamsSecurityLevel(EnumSnmpTargetParamsSecurityLevel x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetParamsSecurityName" variable.
     **/
    public String getSnmpTargetParamsSecurityName() throws  SnmpStatusException {
        return SnmpTargetParamsSecurityName;
    }

    /**
     * Setter for the "SnmpTargetParamsSecurityName" variable.
     **/
    public void setSnmpTargetParamsSecurityName(String x) throws  SnmpStatusException {
        // The value is stored as given, null included. The matching check method is not called
        // here.
        SnmpTargetParamsSecurityName = x;
    }

    /**
    * Verifier for the "SnmpTargetParamsSecurityName" variable.
    **/
    public void checkSnmpTargetParamsSecurityName(String x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetParamsSecurityModel" variable.
     **/
    public Integer getSnmpTargetParamsSecurityModel() throws  SnmpStatusException {
        return SnmpTargetParamsSecurityModel;
    }

    /**
     * Setter for the "SnmpTargetParamsSecurityModel" variable.
     **/
    public void setSnmpTargetParamsSecurityModel(Integer x) throws  SnmpStatusException {
        SnmpTargetParamsSecurityModel = x;
    }

    /**
    * Verifier for the "SnmpTargetParamsSecurityModel" variable.
    **/
    public void checkSnmpTargetParamsSecurityModel(Integer x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetParamsMPModel" variable.
     **/
    public Integer getSnmpTargetParamsMPModel() throws  SnmpStatusException {
        return SnmpTargetParamsMPModel;
    }

    /**
     * Setter for the "SnmpTargetParamsMPModel" variable.
     **/
    public void setSnmpTargetParamsMPModel(Integer x) throws  SnmpStatusException {
        SnmpTargetParamsMPModel = x;
    }

    /**
    * Verifier for the "SnmpTargetParamsMPModel" variable.
    **/
    public void checkSnmpTargetParamsMPModel(Integer x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetParamsName" variable.
     **/
    public String getSnmpTargetParamsName() throws  SnmpStatusException {
        // No setter exists for the name in this class. In the code shown it is assigned only by
        // the data-based constructor of SnmpTargetParamsEntryImpl.
        return SnmpTargetParamsName;
    }

    /**
     * Getter for the "SnmpTargetParamsRowStatus" variable.
     **/
    public EnumSnmpTargetParamsRowStatus getSnmpTargetParamsRowStatus() throws  SnmpStatusException {
        return SnmpTargetParamsRowStatus;
    }

    /**
     * Setter for the "SnmpTargetParamsRowStatus" variable.
     **/
    public void setSnmpTargetParamsRowStatus(EnumSnmpTargetParamsRowStatus x) throws  SnmpStatusException {
        // The status is stored with no transition rule applied. SnmpTargetParamsEntryImpl
        // overrides this and reaches it only for status 1.
        SnmpTargetParamsRowStatus = x;
    }

    /**
    * Verifier for the "SnmpTargetParamsRowStatus" variable.
    **/
    public void checkSnmpTargetParamsRowStatus(EnumSnmpTargetParamsRowStatus x) throws  SnmpStatusException {
    }

}
