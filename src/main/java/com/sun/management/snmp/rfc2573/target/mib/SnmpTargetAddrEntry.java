package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

/** 
 * The class is used for representing an entry of the SnmpTargetAddrTable.
 */

public class SnmpTargetAddrEntry implements SnmpTargetAddrEntryMBean, Serializable {

    /**
     * Timeout and retry count start at the defaults of RFC 2573. The data-based constructor in
     * SnmpTargetAddrEntryImpl overwrites every column.
     */
    protected EnumSnmpTargetAddrRowStatus SnmpTargetAddrRowStatus= new EnumSnmpTargetAddrRowStatus();

    protected EnumSnmpTargetAddrStorageType SnmpTargetAddrStorageType= new EnumSnmpTargetAddrStorageType("nonVolatile");

    protected String SnmpTargetAddrParams= new String("");

    protected Byte[] SnmpTargetAddrTagList= new Byte[0];

    protected Integer SnmpTargetAddrRetryCount= new Integer(3);

    protected Integer SnmpTargetAddrTimeout= new Integer(1500);

    protected Byte[] SnmpTargetAddrTAddress= new Byte[0];

    protected String SnmpTargetAddrTDomain= new String("0.0");

    protected String SnmpTargetAddrName= new String("");

    /**
     * Constructor.
     **/
    public SnmpTargetAddrEntry(SnmpMib myMib
) {

    }

    /**
     * Getter for the "SnmpTargetAddrRowStatus" variable.
     **/
    public EnumSnmpTargetAddrRowStatus getSnmpTargetAddrRowStatus() throws  SnmpStatusException {
        return SnmpTargetAddrRowStatus;
    }

    /**
     * Setter for the "SnmpTargetAddrRowStatus" variable.
     **/
    public void setSnmpTargetAddrRowStatus(EnumSnmpTargetAddrRowStatus x) throws  SnmpStatusException {
        SnmpTargetAddrRowStatus = x;
    }

    /**
    * Verifier for the "SnmpTargetAddrRowStatus" variable.
    **/
    public void checkSnmpTargetAddrRowStatus(EnumSnmpTargetAddrRowStatus x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetAddrStorageType" variable.
     **/
    public EnumSnmpTargetAddrStorageType getSnmpTargetAddrStorageType() throws  SnmpStatusException {
        return SnmpTargetAddrStorageType;
    }

    /**
     * Setter for the "SnmpTargetAddrStorageType" variable.
     **/
    public void setSnmpTargetAddrStorageType(EnumSnmpTargetAddrStorageType x) throws  SnmpStatusException {
        SnmpTargetAddrStorageType = x;
    }

    /**
    * Verifier for the "SnmpTargetAddrStorageType" variable.
    **/
    public void checkSnmpTargetAddrStorageType(EnumSnmpTargetAddrStorageType x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetAddrParams" variable.
     **/
    public String getSnmpTargetAddrParams() throws  SnmpStatusException {
        return SnmpTargetAddrParams;
    }

    /**
     * Setter for the "SnmpTargetAddrParams" variable.
     **/
    public void setSnmpTargetAddrParams(String x) throws  SnmpStatusException {
        SnmpTargetAddrParams = x;
    }

    /**
    * Verifier for the "SnmpTargetAddrParams" variable.
    **/
    public void checkSnmpTargetAddrParams(String x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetAddrTagList" variable.
     **/
    public Byte[] getSnmpTargetAddrTagList() throws  SnmpStatusException {
        return SnmpTargetAddrTagList;
    }

    /**
     * Setter for the "SnmpTargetAddrTagList" variable.
     **/
    public void setSnmpTargetAddrTagList(Byte[] x) throws  SnmpStatusException {
        SnmpTargetAddrTagList = x;
    }

    /**
    * Verifier for the "SnmpTargetAddrTagList" variable.
    **/
    public void checkSnmpTargetAddrTagList(Byte[] x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetAddrRetryCount" variable.
     **/
    public Integer getSnmpTargetAddrRetryCount() throws  SnmpStatusException {
        return SnmpTargetAddrRetryCount;
    }

    /**
     * Setter for the "SnmpTargetAddrRetryCount" variable.
     **/
    public void setSnmpTargetAddrRetryCount(Integer x) throws  SnmpStatusException {
        SnmpTargetAddrRetryCount = x;
    }

    /**
    * Verifier for the "SnmpTargetAddrRetryCount" variable.
    **/
    public void checkSnmpTargetAddrRetryCount(Integer x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetAddrTimeout" variable.
     **/
    public Integer getSnmpTargetAddrTimeout() throws  SnmpStatusException {
        return SnmpTargetAddrTimeout;
    }

    /**
     * Setter for the "SnmpTargetAddrTimeout" variable.
     **/
    public void setSnmpTargetAddrTimeout(Integer x) throws  SnmpStatusException {
        SnmpTargetAddrTimeout = x;
    }

    /**
    * Verifier for the "SnmpTargetAddrTimeout" variable.
    **/
    public void checkSnmpTargetAddrTimeout(Integer x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetAddrTAddress" variable.
     **/
    public Byte[] getSnmpTargetAddrTAddress() throws  SnmpStatusException {
        return SnmpTargetAddrTAddress;
    }

    /**
     * Setter for the "SnmpTargetAddrTAddress" variable.
     **/
    public void setSnmpTargetAddrTAddress(Byte[] x) throws  SnmpStatusException {
        SnmpTargetAddrTAddress = x;
    }

    /**
    * Verifier for the "SnmpTargetAddrTAddress" variable.
    **/
    public void checkSnmpTargetAddrTAddress(Byte[] x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetAddrTDomain" variable.
     **/
    public String getSnmpTargetAddrTDomain() throws  SnmpStatusException {
        return SnmpTargetAddrTDomain;
    }

    /**
     * Setter for the "SnmpTargetAddrTDomain" variable.
     **/
    public void setSnmpTargetAddrTDomain(String x) throws  SnmpStatusException {
        SnmpTargetAddrTDomain = x;
    }

    /**
    * Verifier for the "SnmpTargetAddrTDomain" variable.
    **/
    public void checkSnmpTargetAddrTDomain(String x) throws  SnmpStatusException {
    }

    /**
     * Getter for the "SnmpTargetAddrName" variable.
     **/
    public String getSnmpTargetAddrName() throws  SnmpStatusException {
        return SnmpTargetAddrName;
    }

}
