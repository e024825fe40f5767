/*
 * Keeps the proxy rows in load order, keyed by proxyName, loading them from the proxies file in
 * the constructor and rewriting the whole file after each add or remove made through the LCD. Rows
 * loaded from the file are stored as clones because ProxyConsumer reuses its work object.
 */
package com.sun.management.snmp.rfc2573.internal.v3proxy;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.rfc2573.internal.SnmpPersistRowFileReader;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpAgentProxy;

import java.util.Enumeration;

/**
 * Proxy table keyed by proxyName and persisted in the file named at construction. ProxyConsumer
 * feeds it rows while the file is read.
 */
class SnmpProxyReader extends SnmpPersistRowFileReader {

    public SnmpProxyReader(String fileName, SnmpTargetLcd targetLcd) {
	super(fileName, "proxyEntry");
	// Set before init because the ProxyConsumer constructor reads this field.
	this.targetLcd = targetLcd;
	init(new ProxyConsumer(this));
    }

    public Enumeration getProxies() {
	return getObjects();
    }

    // for ProxyConsumer: the consumer reuses its work object, so a clone is stored.
    void rowRead(SnmpAgentProxy data, 
		 String row, 
		 int lineNumber) throws Exception {
	addProxy((SnmpAgentProxy) data.clone());
    }

    void addProxy(SnmpAgentProxy data) {
	// A second row with the same name replaces the first, keeping the first one's position in the
	// table.
	putObject(data.proxyName, data);
    }

    void removeProxy(String name) throws IllegalArgumentException {
	removeObject(name);
	// Removing an absent name changes nothing in the table but still rewrites the file.
	flushInFile();
    }

    void addProxy(String proxyName,
		  int type,
		  SnmpEngineId contextEngineId,
		  String contextName,
		  String paramsIn,
		  String singleTargetOut,
		  String multipleTargetOut,
		  int storageType) {
	SnmpAgentProxy data = new SnmpAgentProxy(targetLcd);
	data.proxyName = proxyName;
	data.type = type;
	data.contextEngineId = contextEngineId;
	data.contextName = contextName;
	data.paramsIn = paramsIn;
	data.singleTargetOut = singleTargetOut;
	data.multipleTargetOut = multipleTargetOut;
	data.storageType = storageType;
	if (isDebugOn())
	    debug("addProxy", data.toString());
	addProxy(data);
	// Written right away; a failed write is only traced and the row stays in memory.
	flushInFile();
    }

    // trace/debug

    boolean isDebugOn() {
	return Trace.isSelected(2, 1024);
    }

    void debug(String clz, String func, String info) {
	Trace.send(2, 1024, clz, func, info);
    }

    void debug(String func, String info) {
	debug(dbgTag, func, info);
    }

    SnmpTargetLcd targetLcd = null;

    String dbgTag = "SnmpProxyReader";
}
