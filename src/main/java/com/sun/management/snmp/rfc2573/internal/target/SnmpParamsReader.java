/*
 * Keeps the table of params entries loaded from a file through SnmpPersistRowFileReader, keyed by
 * params name. The constructor attaches a ParamsConsumer that parses each row and calls rowRead,
 * which stores a clone. The public add and remove methods change the table and then call
 * flushInFile to write the table back to the file.
 */
package com.sun.management.snmp.rfc2573.internal.target;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.rfc2573.internal.SnmpPersistRowFileReader;
import com.sun.management.snmp.rfc2573.target.SnmpParamsData;

import java.util.Enumeration;

class SnmpParamsReader extends SnmpPersistRowFileReader {

    public SnmpParamsReader(String fileName) {
	super(fileName, "paramsEntry");
	// The consumer holds a reference to this reader so that its rowEnd can call rowRead.
	init(new ParamsConsumer(this));
    }

    // params lcd interface
    public SnmpParamsData getParams(String paramsName) {
	return (SnmpParamsData) getObject(paramsName);
    }

    public Enumeration getParams() {
	return getObjects();
    }

    // for ParamsConsumer
    void rowRead(SnmpParamsData data, 
		    String row, 
		    int lineNumber) throws Exception {

	// add params
	addParams((SnmpParamsData) data.clone());
    }

    /**
     * Stores the entry under its paramsName without writing the file, so loading rows does not
     * rewrite the file it is reading.
     */
    void addParams(SnmpParamsData data) {
	putObject(data.paramsName, data);
    }

    void removeParams(String name) throws IllegalArgumentException {
	removeObject(name);
	// Writes the table back to the file after removal, so the deletion persists.
	flushInFile();
    }

    void addParams(String paramsName, // snmpTargetParamsName 
		    int mpm,          // snmpTargetParamsMPModel 
		    int securityModel,// snmpTargetParamsSecurityModel
		    String securityName,
		    int securityLevel,
		    int storage) {         // snmpTargetParamsStorageType
	
	// A fresh object is built for each call, so the stored entry is never shared with a caller or
	// with the consumer's work object.
	SnmpParamsData data = new SnmpParamsData();
	
	data.paramsName = paramsName;
	data.mpm = mpm;
	data.securityModel = securityModel;
	data.securityName = securityName;
	data.securityLevel = securityLevel;
	data.storageType = storage;

	addParams(data);
	// Persists the table after the new entry is stored.
	flushInFile();
    }

    // trace/debug

    boolean isTraceOn() {
	// Trace output uses level 1 and debug output uses level 2, both under the same selector 64.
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

    String dbgTag = "SnmpParamsReader";
}
