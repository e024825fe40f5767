package com.sun.management.snmp.rfc2573.v3proxy;

import com.sun.management.snmp.SnmpEngineId;

import java.util.Enumeration;

/**
 * Proxy configuration: the snmpProxyTable rows (SnmpAgentProxy objects) and the lookup of RFC 2573
 * section 4.1.
 */
public interface SnmpProxyLcd {

    public void readConfiguration();

    /**
     * Returns null when no entry matches.
     */
    public SnmpAgentProxy lookUpProxy(int proxyType, int pduType,
				      SnmpEngineId contextEngineId,
				      String contextName, int mpModel,
				      int securityModel, String principal,
				      int securityLevel);

    public Enumeration getProxies();

    public void addProxy(String proxyName,
			 int type,
			 SnmpEngineId contextEngineId,
			 String contextName,
			 String paramsIn,
			 String singleTargetOut,
			 String multipleTargetOut,
			 int storageType) throws IllegalArgumentException;

    public void removeProxy(String proxyName) throws IllegalArgumentException;
}
