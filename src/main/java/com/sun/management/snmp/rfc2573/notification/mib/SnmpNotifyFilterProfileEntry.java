package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

/** 
 * The class is used for representing an entry of the SnmpNotifyFilterProfileTable.
 */

public class SnmpNotifyFilterProfileEntry implements SnmpNotifyFilterProfileEntryMBean, Serializable {

    protected EnumSnmpNotifyFilterProfileRowStatus SnmpNotifyFilterProfileRowStatus= new EnumSnmpNotifyFilterProfileRowStatus();

    protected EnumSnmpNotifyFilterProfileStorType SnmpNotifyFilterProfileStorType= new EnumSnmpNotifyFilterProfileStorType("nonVolatile");

    protected String SnmpNotifyFilterProfileName= new String("");

    protected String SnmpTargetParamsName= new String("");

    /**
     * Constructor.
     **/
    public SnmpNotifyFilterProfileEntry(SnmpMib myMib
) {

    }

    /**
     * Getter for the "SnmpNotifyFilterProfileRowStatus" variable.
     **/
    public EnumSnmpNotifyFilterProfileRowStatus getSnmpNotifyFilterProfileRowStatus() throws  SnmpStatusException {
        return SnmpNotifyFilterProfileRowStatus;
    }

    /**
     * Setter for the "SnmpNotifyFilterProfileRowStatus" variable.
     **/
    public void setSnmpNotifyFilterProfileRowStatus(EnumSnmpNotifyFilterProfileRowStatus x) throws  SnmpStatusException {
        SnmpNotifyFilterProfileRowStatus = x;
    }

    /**
    * Verifier for the "SnmpNotifyFilterProfileRowStatus" variable.
    **/
    public void checkSnmpNotifyFilterProfileRowStatus(EnumSnmpNotifyFilterProfileRowStatus x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyFilterProfileStorType" variable.
     **/
    public EnumSnmpNotifyFilterProfileStorType getSnmpNotifyFilterProfileStorType() throws  SnmpStatusException {
        return SnmpNotifyFilterProfileStorType;
    }

    /**
     * Setter for the "SnmpNotifyFilterProfileStorType" variable.
     **/
    public void setSnmpNotifyFilterProfileStorType(EnumSnmpNotifyFilterProfileStorType x) throws  SnmpStatusException {
        SnmpNotifyFilterProfileStorType = x;
    }

    /**
    * Verifier for the "SnmpNotifyFilterProfileStorType" variable.
    **/
    public void checkSnmpNotifyFilterProfileStorType(EnumSnmpNotifyFilterProfileStorType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyFilterProfileName" variable.
     **/
    public String getSnmpNotifyFilterProfileName() throws  SnmpStatusException {
        return SnmpNotifyFilterProfileName;
    }

    /**
     * Setter for the "SnmpNotifyFilterProfileName" variable.
     **/
    public void setSnmpNotifyFilterProfileName(String x) throws  SnmpStatusException {
        SnmpNotifyFilterProfileName = x;
    }

    /**
    * Verifier for the "SnmpNotifyFilterProfileName" variable.
    **/
    public void checkSnmpNotifyFilterProfileName(String x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetParamsName" variable.
     **/
    public String getSnmpTargetParamsName() throws  SnmpStatusException {
        return SnmpTargetParamsName;
    }

}
