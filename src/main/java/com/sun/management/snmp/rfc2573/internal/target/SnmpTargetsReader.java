/*
 * Keeps the table of target entries, keyed by target name, that is loaded from a file through
 * SnmpPersistRowFileReader and a TargetsConsumer. Each target holds a resolved SnmpParamsData
 * taken from the params reader, so the params reader must already hold its entries before targets
 * are read or added. Rows loaded from the file are added without a write, while addTarget and
 * removeTarget call flushInFile so that their changes persist.
 */
package com.sun.management.snmp.rfc2573.internal.target;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.rfc2573.internal.SnmpAddressFactory;
import com.sun.management.snmp.rfc2573.internal.SnmpPersistRowFileReader;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;

import java.util.Enumeration;

class SnmpTargetsReader extends SnmpPersistRowFileReader {

    public SnmpTargetsReader(
                                SnmpEngine engine,
				SnmpAddressFactory addrFactory,
				SnmpPeerFactory factory,
				SnmpParamsReader params,
				String fileName) {
	// The fields below are assigned before init, because init installs a consumer that reaches
	// addressFactory and params through this reader.
	super(fileName, "targetsEntry");
	this.factory = factory;
	this.addressFactory = addrFactory;
	this.params = params;
	this.engine = engine;
	init(new TargetsConsumer(this, engine, factory));
    }

    // targets lcd interface
    public SnmpTargetData getTarget(String targetName) {
	return (SnmpTargetData) getObject(targetName);
    }

    public Enumeration getTargets() {
	return getObjects();
    }

    void removeTarget(String name) throws IllegalArgumentException {
	removeObject(name);
	flushInFile();
    }

    public void addTarget(String targetName, // snmpTargetAddrName 
			    String domain,   // snmpTargetAddrTDomain 
			    Byte[] address,  // snmpTargetAddrTAddress
			    int timeout,     // snmpTargetAddrTimeout 
			    int retry,       // snmpTargetAddrRetryCount 
			    String tags,     // snmpTargetAddrTagList 
			    String params,   // snmpTargetAddrParams
			    int storage)     // snmpTargetAddrStorageType
	throws IllegalArgumentException {

	// Each target is built with the same engine and peer factory that the consumer's work object
	// uses.
	SnmpTargetData target = new SnmpTargetData(engine, factory);

	target.targetName = targetName;
	target.domain = domain;
	// A domain or address the factory rejects becomes an IllegalArgumentException before anything
	// is stored.
	try {
	    target.address = addressFactory.createAddress(domain, address);
	} catch(Exception exception) {
	    throw new IllegalArgumentException("Domain problem : " + 
					       exception.getMessage());
	}
	target.timeout = timeout;
	target.retry = retry;
	target.tags = tags;
	// The params name is resolved to the stored params object at once, so a target holds the
	// object, not the name.
	target.params = this.params.getParams(params);
	// referenced parameters must exist in the SnmpParamsTable.
	if (target.params == null) {
	    if (isDebugOn()) {
		debug("addTarget", "WARNING. TARGET NOT CREATED. "+
		      "Referenced parameter [" + params + "] " +
		      "is not found.");
	    }
	    throw new IllegalArgumentException("Referenced parameter [" + 
					       params + "] is not found.");
	}

	target.storageType = storage;
	// The target is stored only after every check passes, and the file is written afterwards.
	addTarget(target);
	flushInFile();
    }

    void addTarget(SnmpTargetData target) 
	throws IllegalArgumentException {
	// Stores under targetName without writing the file; used directly when rows are loaded.
	putObject(target.targetName, target);
    }

    // for targets consumer := adding a new object.
    void rowRead(SnmpTargetData data, String row, int lineNumber) throws Exception  {
	try {
	    // The consumer reuses one work object for every row, so a clone is stored.
	    addTarget((SnmpTargetData) data.clone());
	} catch(Exception e) {
	    // A failed row is skipped and loading goes on; the reason is visible only when debug
	    // tracing is on.
	    if (isDebugOn()) 
		debug("rowRead", e.getMessage() + 
		      " Line : "+ lineNumber + " Row :"+ row);
	}
    }

    // trace/debug
    boolean isTraceOn() {
	return Trace.isSelected(1, 64);
    }

    void trace(String clz, String func, String info) {
	Trace.send(1, 64, clz, func, info);
    }

    void trace(String func, String info) {
	trace(dbgTag, func, info);
    }

    boolean isDebugOn() {
	return Trace.isSelected(2, 64);
    }

    void debug(String clz, String func, String info) {
	Trace.send(2, 64, clz, func, info);
    }

    void debug(String clz, String func, Throwable e) {
	Trace.send(2, 64, clz, func, e);
    }

    void debug(String func, String info) {
	debug(dbgTag, func, info);
    }

    void debug(String func, Throwable e) {
	debug(dbgTag, func, e);
    }    

    /**
     * Used to resolve params names when rows are loaded and when targets are added.
     */
    SnmpParamsReader params = null;
    SnmpPeerFactory factory = null;
    SnmpAddressFactory addressFactory = null;
    SnmpEngine engine = null;

    String dbgTag = "SnmpTargetsReader";
}
