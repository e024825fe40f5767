package com.sun.management.snmp.rfc2573.internal;

import com.sun.jdmk.trace.Trace;
import com.sun.management.internal.snmp.SnmpPersistRowFileConsumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;

/**
 * Table of rows kept by name and persisted one row a line as entryName=token,token,... Blank lines
 * and lines starting with # are skipped. A row's toString() is its token list.
 */
public class SnmpPersistRowFileReader {

    public SnmpPersistRowFileReader(String fileName, String entryName) {
	this.fileName = fileName;
	this.entryName = entryName;
    }

    /**
     * Reads the file through the consumer. A missing file is an empty table. A row for which the
     * consumer throws is dropped; the rest still load.
     */
    public synchronized void init(SnmpPersistRowFileConsumer consumer) {
	if (!new File(fileName).exists()) {
	    if (isDebugOn())
		debug("init", "No file [" + fileName + "], empty table.");
	    return;
	}
	BufferedReader in = null;
	try {
	    in = new BufferedReader(new FileReader(fileName));
	    String line;
	    int lineNumber = 0;
	    while ((line = in.readLine()) != null) {
		lineNumber++;
		String row = line.trim();
		if (row.length() == 0 || row.startsWith("#"))
		    continue;
		if (!row.startsWith(entryName + "=")) {
		    if (isDebugOn())
			debug("init", "Skipped line " + lineNumber + " [" + row + "]");
		    continue;
		}
		String[] tokens = row.substring(entryName.length() + 1).split(",", -1);
		try {
		    Object data = consumer.rowBegin(row, lineNumber);
		    for (int i = 0; i < tokens.length; i++) {
			String token = tokens[i].trim();
			consumer.treatToken(row, lineNumber, token, i, data, false);
		    }
		    consumer.rowEnd(data, row, lineNumber);
		} catch (Exception e) {
		    if (isDebugOn())
			debug("init", "Row dropped. Line " + lineNumber + " [" + row + "] : " + e);
		}
	    }
	} catch (IOException e) {
	    if (isDebugOn())
		debug("init", e);
	} finally {
	    try {
		if (in != null)
		    in.close();
	    } catch (IOException e) {
	    }
	}
    }

    public synchronized Object getObject(String key) {
	return table.get(key);
    }

    /**
     * A snapshot of the rows, in the order they were first added.
     */
    public synchronized Enumeration getObjects() {
	return Collections.enumeration(new ArrayList(table.values()));
    }

    public synchronized void putObject(String key, Object row) {
	table.put(key, row);
    }

    public synchronized void removeObject(String key) {
	table.remove(key);
    }

    /**
     * Writes every row back to the file, replacing its content.
     */
    public synchronized void flushInFile() {
	PrintWriter out = null;
	try {
	    out = new PrintWriter(new FileWriter(fileName));
	    for (Object row : table.values())
		out.println(entryName + "=" + row);
	} catch (IOException e) {
	    if (isDebugOn())
		debug("flushInFile", e);
	} finally {
	    if (out != null)
		out.close();
	}
    }

    // trace/debug

    boolean isDebugOn() {
	return Trace.isSelected(2, 64);
    }

    void debug(String func, String info) {
	Trace.send(2, 64, dbgTag, func, info);
    }

    void debug(String func, Throwable e) {
	Trace.send(2, 64, dbgTag, func, e);
    }

    LinkedHashMap table = new LinkedHashMap();
    String fileName = null;
    String entryName = null;
    String dbgTag = "SnmpPersistRowFileReader";
}
