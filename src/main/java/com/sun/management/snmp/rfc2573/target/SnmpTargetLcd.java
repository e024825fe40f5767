package com.sun.management.snmp.rfc2573.target;

import java.util.Enumeration;

/**
 * Target configuration: the params rows (SnmpParamsData) and the target address rows
 * (SnmpTargetData). Security levels are MIB values (1 noAuthNoPriv, 2 authNoPriv, 3 authPriv).
 */
public interface SnmpTargetLcd {

    public void readConfiguration();

    public SnmpParamsData getParams(String paramsName);

    public SnmpTargetData getTarget(String targetName);

    public Enumeration getParams();

    public Enumeration getTargets();

    public void addParams(String paramsName,   // snmpTargetParamsName
			  int mpm,             // snmpTargetParamsMPModel
			  int securityModel,   // snmpTargetParamsSecurityModel
			  String securityName, // snmpTargetParamsSecurityName
			  int securityLevel,   // snmpTargetParamsSecurityLevel
			  int storageType)     // snmpTargetParamsStorageType
	throws IllegalArgumentException;

    public void removeParams(String paramsName) throws IllegalArgumentException;

    /**
     * address is the MIB form of the address in domain.
     */
    public void addTarget(String targetName, // snmpTargetAddrName 
			  String domain,     // snmpTargetAddrTDomain 
			  Byte[] address,    // snmpTargetAddrTAddress
			  int timeout,       // snmpTargetAddrTimeout 
			  int retry,         // snmpTargetAddrRetryCount 
			  String tags,       // snmpTargetAddrTagList 
			  String params,     // snmpTargetAddrParams
			  int storage)       // snmpTargetAddrStorageType
	throws IllegalArgumentException;

    public void removeTarget(String targetName) throws IllegalArgumentException;
}
