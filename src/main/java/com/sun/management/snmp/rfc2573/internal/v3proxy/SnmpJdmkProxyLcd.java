package com.sun.management.snmp.rfc2573.internal.v3proxy;

import com.sun.management.comm.SnmpV3AdaptorServer;
import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.agent.SnmpRequestForwarder;
import com.sun.management.snmp.rfc2573.target.SnmpParamsData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpAgentProxy;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpProxyLcd;

import java.util.Enumeration;

/**
 * Proxy LCD backed by the proxies file. The reader is built in readConfiguration, so it must be
 * called first. The forwarder is registered with the adaptor at construction, so that scoped
 * requests for another engine reach it.
 */
public class SnmpJdmkProxyLcd implements SnmpProxyLcd {

    public SnmpJdmkProxyLcd(SnmpV3AdaptorServer adaptor, 
			    SnmpRequestForwarder forwarder,
			    SnmpEngine engine, String fileName, 
			    SnmpTargetLcd targetLcd) {
	this.targetLcd = targetLcd;
	this.proxiesFile = fileName;
	adaptor.setRequestForwarder(forwarder);
    }

    public void readConfiguration() {
	// Only the first call loads the file.
	if (init)
	    return;
	proxies = new SnmpProxyReader(proxiesFile, targetLcd);
	init = true;
    }

    /**
     * RFC 2573 section 4.1: type, contextEngineID and contextName equal, and paramsIn names a
     * params row whose mpm, security model, security name and translated level are the message's.
     * Of the matching rows the first in table order (name length, then name) is chosen.
     */
    public SnmpAgentProxy lookUpProxy(int proxyType, int pduType,
				      SnmpEngineId contextEngineId,
				      String contextName, int mpModel,
				      int securityModel, String principal,
				      int securityLevel) {
	SnmpAgentProxy found = null;
	for (Enumeration e = proxies.getProxies(); e.hasMoreElements();) {
	    SnmpAgentProxy p = (SnmpAgentProxy) e.nextElement();
	    if (p.type != proxyType || !contextEngineId.equals(p.contextEngineId)
		|| !contextName.equals(p.contextName))
		continue;
	    SnmpParamsData params = targetLcd.getParams(p.paramsIn);
	    if (params == null || params.mpm != mpModel 
		|| params.securityModel != securityModel
		|| !principal.equals(params.securityName)
		|| SnmpParamsData.translateMIBSecurityLevel(params.securityLevel)
		   != securityLevel)
		continue;
	    if (found == null 
		|| p.proxyName.length() < found.proxyName.length()
		|| (p.proxyName.length() == found.proxyName.length() 
		    && p.proxyName.compareTo(found.proxyName) < 0))
		found = p;
	}
	return found;
    }

    public Enumeration getProxies() {
	return proxies.getProxies();
    }

    public void addProxy(String proxyName,
			 int type,
			 SnmpEngineId contextEngineId,
			 String contextName,
			 String paramsIn,
			 String singleTargetOut,
			 String multipleTargetOut,
			 int storageType) throws IllegalArgumentException {
	proxies.addProxy(proxyName, type, contextEngineId, contextName, 
			 paramsIn, singleTargetOut, multipleTargetOut, 
			 storageType);
    }

    public void removeProxy(String proxyName) throws IllegalArgumentException {
	proxies.removeProxy(proxyName);
    }

    SnmpProxyReader proxies = null;
    SnmpTargetLcd targetLcd = null;
    String proxiesFile = null;
    boolean init = false;
}
