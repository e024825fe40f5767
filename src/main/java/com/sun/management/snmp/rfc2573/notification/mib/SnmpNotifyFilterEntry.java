package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

/** 
 * The class is used for representing an entry of the SnmpNotifyFilterTable.
 */

public class SnmpNotifyFilterEntry implements SnmpNotifyFilterEntryMBean, Serializable {

    protected EnumSnmpNotifyFilterRowStatus SnmpNotifyFilterRowStatus= new EnumSnmpNotifyFilterRowStatus();

    protected EnumSnmpNotifyFilterStorageType SnmpNotifyFilterStorageType= new EnumSnmpNotifyFilterStorageType("nonVolatile");

    protected EnumSnmpNotifyFilterType SnmpNotifyFilterType= new EnumSnmpNotifyFilterType("included");

    protected Byte[] SnmpNotifyFilterMask= new Byte[0];

    protected String SnmpNotifyFilterSubtree= new String("0.0");

    protected String SnmpNotifyFilterProfileName= new String("");

    /**
     * Constructor.
     **/
    public SnmpNotifyFilterEntry(SnmpMib myMib
) {

    }

    /**
     * Getter for the "SnmpNotifyFilterRowStatus" variable.
     **/
    public EnumSnmpNotifyFilterRowStatus getSnmpNotifyFilterRowStatus() throws  SnmpStatusException {
        return SnmpNotifyFilterRowStatus;
    }

    /**
     * Setter for the "SnmpNotifyFilterRowStatus" variable.
     **/
    public void setSnmpNotifyFilterRowStatus(EnumSnmpNotifyFilterRowStatus x) throws  SnmpStatusException {
        SnmpNotifyFilterRowStatus = x;
    }

    /**
    * Verifier for the "SnmpNotifyFilterRowStatus" variable.
    **/
    public void checkSnmpNotifyFilterRowStatus(EnumSnmpNotifyFilterRowStatus x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyFilterStorageType" variable.
     **/
    public EnumSnmpNotifyFilterStorageType getSnmpNotifyFilterStorageType() throws  SnmpStatusException {
        return SnmpNotifyFilterStorageType;
    }

    /**
     * Setter for the "SnmpNotifyFilterStorageType" variable.
     **/
    public void setSnmpNotifyFilterStorageType(EnumSnmpNotifyFilterStorageType x) throws  SnmpStatusException {
        SnmpNotifyFilterStorageType = x;
    }

    /**
    * Verifier for the "SnmpNotifyFilterStorageType" variable.
    **/
    public void checkSnmpNotifyFilterStorageType(EnumSnmpNotifyFilterStorageType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyFilterType" variable.
     **/
    public EnumSnmpNotifyFilterType getSnmpNotifyFilterType() throws  SnmpStatusException {
        return SnmpNotifyFilterType;
    }

    /**
     * Setter for the "SnmpNotifyFilterType" variable.
     **/
    public void setSnmpNotifyFilterType(EnumSnmpNotifyFilterType x) throws  SnmpStatusException {
        SnmpNotifyFilterType = x;
    }

    /**
    * Verifier for the "SnmpNotifyFilterType" variable.
    **/
    public void checkSnmpNotifyFilterType(EnumSnmpNotifyFilterType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyFilterMask" variable.
     **/
    public Byte[] getSnmpNotifyFilterMask() throws  SnmpStatusException {
        return SnmpNotifyFilterMask;
    }

    /**
     * Setter for the "SnmpNotifyFilterMask" variable.
     **/
    public void setSnmpNotifyFilterMask(Byte[] x) throws  SnmpStatusException {
        SnmpNotifyFilterMask = x;
    }

    /**
    * Verifier for the "SnmpNotifyFilterMask" variable.
    **/
    public void checkSnmpNotifyFilterMask(Byte[] x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpNotifyFilterSubtree" variable.
     **/
    public String getSnmpNotifyFilterSubtree() throws  SnmpStatusException {
        return SnmpNotifyFilterSubtree;
    }

    /**
     * Getter for the "SnmpNotifyFilterProfileName" variable.
     **/
    public String getSnmpNotifyFilterProfileName() throws  SnmpStatusException {
        return SnmpNotifyFilterProfileName;
    }

}
