package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

/** 
 * The class is used for representing an entry of the SnmpProxyTable.
 */

public class SnmpProxyEntry implements SnmpProxyEntryMBean, Serializable {

    protected EnumSnmpProxyRowStatus SnmpProxyRowStatus= new EnumSnmpProxyRowStatus();

    protected EnumSnmpProxyStorageType SnmpProxyStorageType= new EnumSnmpProxyStorageType("nonVolatile");

    protected Byte[] SnmpProxyMultipleTargetOut= new Byte[0];

    protected String SnmpProxySingleTargetOut= new String("");

    protected String SnmpProxyTargetParamsIn= new String("");

    protected String SnmpProxyContextName= new String("");

    protected Byte[] SnmpProxyContextEngineID= new Byte[0];

    protected EnumSnmpProxyType SnmpProxyType= new EnumSnmpProxyType();

    protected String SnmpProxyName= new String("");

    /**
     * Constructor.
     **/
    public SnmpProxyEntry(SnmpMib myMib
) {

    }

    /**
     * Getter for the "SnmpProxyRowStatus" variable.
     **/
    public EnumSnmpProxyRowStatus getSnmpProxyRowStatus() throws  SnmpStatusException {
        return SnmpProxyRowStatus;
    }

    /**
     * Setter for the "SnmpProxyRowStatus" variable.
     **/
    public void setSnmpProxyRowStatus(EnumSnmpProxyRowStatus x) throws  SnmpStatusException {
        SnmpProxyRowStatus = x;
    }

    /**
    * Verifier for the "SnmpProxyRowStatus" variable.
    **/
    public void checkSnmpProxyRowStatus(EnumSnmpProxyRowStatus x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpProxyStorageType" variable.
     **/
    public EnumSnmpProxyStorageType getSnmpProxyStorageType() throws  SnmpStatusException {
        return SnmpProxyStorageType;
    }

    /**
     * Setter for the "SnmpProxyStorageType" variable.
     **/
    public void setSnmpProxyStorageType(EnumSnmpProxyStorageType x) throws  SnmpStatusException {
        SnmpProxyStorageType = x;
    }

    /**
    * Verifier for the "SnmpProxyStorageType" variable.
    **/
    public void checkSnmpProxyStorageType(EnumSnmpProxyStorageType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpProxyMultipleTargetOut" variable.
     **/
    public Byte[] getSnmpProxyMultipleTargetOut() throws  SnmpStatusException {
        return SnmpProxyMultipleTargetOut;
    }

    /**
     * Setter for the "SnmpProxyMultipleTargetOut" variable.
     **/
    public void setSnmpProxyMultipleTargetOut(Byte[] x) throws  SnmpStatusException {
        SnmpProxyMultipleTargetOut = x;
    }

    /**
    * Verifier for the "SnmpProxyMultipleTargetOut" variable.
    **/
    public void checkSnmpProxyMultipleTargetOut(Byte[] x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpProxySingleTargetOut" variable.
     **/
    public String getSnmpProxySingleTargetOut() throws  SnmpStatusException {
        return SnmpProxySingleTargetOut;
    }

    /**
     * Setter for the "SnmpProxySingleTargetOut" variable.
     **/
    public void setSnmpProxySingleTargetOut(String x) throws  SnmpStatusException {
        SnmpProxySingleTargetOut = x;
    }

    /**
    * Verifier for the "SnmpProxySingleTargetOut" variable.
    **/
    public void checkSnmpProxySingleTargetOut(String x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpProxyTargetParamsIn" variable.
     **/
    public String getSnmpProxyTargetParamsIn() throws  SnmpStatusException {
        return SnmpProxyTargetParamsIn;
    }

    /**
     * Setter for the "SnmpProxyTargetParamsIn" variable.
     **/
    public void setSnmpProxyTargetParamsIn(String x) throws  SnmpStatusException {
        SnmpProxyTargetParamsIn = x;
    }

    /**
    * Verifier for the "SnmpProxyTargetParamsIn" variable.
    **/
    public void checkSnmpProxyTargetParamsIn(String x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpProxyContextName" variable.
     **/
    public String getSnmpProxyContextName() throws  SnmpStatusException {
        return SnmpProxyContextName;
    }

    /**
     * Setter for the "SnmpProxyContextName" variable.
     **/
    public void setSnmpProxyContextName(String x) throws  SnmpStatusException {
        SnmpProxyContextName = x;
    }

    /**
    * Verifier for the "SnmpProxyContextName" variable.
    **/
    public void checkSnmpProxyContextName(String x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpProxyContextEngineID" variable.
     **/
    public Byte[] getSnmpProxyContextEngineID() throws  SnmpStatusException {
        return SnmpProxyContextEngineID;
    }

    /**
     * Setter for the "SnmpProxyContextEngineID" variable.
     **/
    public void setSnmpProxyContextEngineID(Byte[] x) throws  SnmpStatusException {
        SnmpProxyContextEngineID = x;
    }

    /**
    * Verifier for the "SnmpProxyContextEngineID" variable.
    **/
    public void checkSnmpProxyContextEngineID(Byte[] x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpProxyType" variable.
     **/
    public EnumSnmpProxyType getSnmpProxyType() throws  SnmpStatusException {
        return SnmpProxyType;
    }

    /**
     * Setter for the "SnmpProxyType" variable.
     **/
    public void setSnmpProxyType(EnumSnmpProxyType x) throws  SnmpStatusException {
        SnmpProxyType = x;
    }

    /**
    * Verifier for the "SnmpProxyType" variable.
    **/
    public void checkSnmpProxyType(EnumSnmpProxyType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpProxyName" variable.
     **/
    public String getSnmpProxyName() throws  SnmpStatusException {
        return SnmpProxyName;
    }

}
