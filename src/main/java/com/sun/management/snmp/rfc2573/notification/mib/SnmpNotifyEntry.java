package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

/** 
 * The class is used for representing an entry of the SnmpNotifyTable.
 */

public class SnmpNotifyEntry implements SnmpNotifyEntryMBean, Serializable {

    protected EnumSnmpNotifyRowStatus SnmpNotifyRowStatus= new EnumSnmpNotifyRowStatus();

    protected EnumSnmpNotifyStorageType SnmpNotifyStorageType= new EnumSnmpNotifyStorageType("nonVolatile");

    protected EnumSnmpNotifyType SnmpNotifyType= new EnumSnmpNotifyType("trap");

    protected String SnmpNotifyTag= new String("");

    protected String SnmpNotifyName= new String("");

    /**
     * Constructor.
     **/
    public SnmpNotifyEntry(SnmpMib myMib
) {

    }

    /**
     * Getter for the "SnmpNotifyRowStatus" variable.
     **/
    public EnumSnmpNotifyRowStatus getSnmpNotifyRowStatus() throws  SnmpStatusException {
        return SnmpNotifyRowStatus;
    }

    /**
     * Setter for the "SnmpNotifyRowStatus" variable.
     **/
    public void setSnmpNotifyRowStatus(EnumSnmpNotifyRowStatus x) throws  SnmpStatusException {
        SnmpNotifyRowStatus = x;
    }

    /**
    * Verifier for the "SnmpNotifyRowStatus" variable.
    **/
    public void checkSnmpNotifyRowStatus(EnumSnmpNotifyRowStatus x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyStorageType" variable.
     **/
    public EnumSnmpNotifyStorageType getSnmpNotifyStorageType() throws  SnmpStatusException {
        return SnmpNotifyStorageType;
    }

    /**
     * Setter for the "SnmpNotifyStorageType" variable.
     **/
    public void setSnmpNotifyStorageType(EnumSnmpNotifyStorageType x) throws  SnmpStatusException {
        SnmpNotifyStorageType = x;
    }

    /**
    * Verifier for the "SnmpNotifyStorageType" variable.
    **/
    public void checkSnmpNotifyStorageType(EnumSnmpNotifyStorageType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyType" variable.
     **/
    public EnumSnmpNotifyType getSnmpNotifyType() throws  SnmpStatusException {
        return SnmpNotifyType;
    }

    /**
     * Setter for the "SnmpNotifyType" variable.
     **/
    public void setSnmpNotifyType(EnumSnmpNotifyType x) throws  SnmpStatusException {
        SnmpNotifyType = x;
    }

    /**
    * Verifier for the "SnmpNotifyType" variable.
    **/
    public void checkSnmpNotifyType(EnumSnmpNotifyType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyTag" variable.
     **/
    public String getSnmpNotifyTag() throws  SnmpStatusException {
        return SnmpNotifyTag;
    }

    /**
     * Setter for the "SnmpNotifyTag" variable.
     **/
    public void setSnmpNotifyTag(String x) throws  SnmpStatusException {
        SnmpNotifyTag = x;
    }

    /**
    * Verifier for the "SnmpNotifyTag" variable.
    **/
    public void checkSnmpNotifyTag(String x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyName" variable.
     **/
    public String getSnmpNotifyName() throws  SnmpStatusException {
        return SnmpNotifyName;
    }

}
