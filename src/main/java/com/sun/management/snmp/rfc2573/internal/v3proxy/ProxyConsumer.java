/*
 * Turns the tokens of one proxyEntry line into an SnmpAgentProxy: the file reader calls rowBegin,
 * treatToken for each token by position, then rowEnd, which passes the object to
 * SnmpProxyReader.rowRead. One work object serves every row, so the reader stores a clone.
 */
package com.sun.management.snmp.rfc2573.internal.v3proxy;

import com.sun.management.internal.snmp.SnmpPersistRowFileConsumer;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpAgentProxy;

/**
 * Fills one reused SnmpAgentProxy per row and hands it to the reader when the row ends.
 */
class ProxyConsumer implements SnmpPersistRowFileConsumer {

    ProxyConsumer(SnmpProxyReader reader) {
	this.reader = reader;
	// Reads reader.targetLcd, so SnmpProxyReader must set that field before it creates this
	// consumer.
	proxy = new SnmpAgentProxy(reader.targetLcd);
    }

    // Token indexes within a proxy entry.
    final static int PROXY_NAME         = 0;
    final static int TYPE               = 1;
    final static int CONTEXT_ENGINE_ID  = 2;
    final static int CONTEXT_NAME       = 3;
    final static int PARAMS_IN          = 4;
    final static int SINGLE_TARGET_OUT  = 5;
    final static int MULTIPLE_TARGET_OUT= 6;
    final static int STORAGE_TYPE       = 7;

    // Work object
    SnmpAgentProxy proxy = null;

    SnmpProxyReader reader = null;

    /**
     * Every field is reset so that a row with fewer than eight tokens gets null, type 1 and
     * storage 3 rather than what the previous row left.
     */
    void reset() {
	proxy.proxyName = null;
	proxy.type = 1;
	proxy.contextEngineId = null;
	proxy.contextName = null;
	proxy.paramsIn = null;
	proxy.singleTargetOut = null;
	proxy.multipleTargetOut = null;
	proxy.storageType = 3;
    }

    public Object rowBegin(String row, 
			   int lineNumber) {
	reset();
	return proxy;
    }

    public void rowEnd(Object data, 
		       String rowStr, 
		       int lineNumber) throws Exception {
	reader.rowRead((SnmpAgentProxy) data, rowStr, lineNumber);
    }

    public void treatToken(String row, 
			   int lineNumber,
			   String token, 
			   int indexToken,
			   Object data,
			   boolean bbad) 
	throws Exception {
	
	SnmpAgentProxy proxy = (SnmpAgentProxy)data;
	if (bbad || proxy == null) {
	    throw new Exception("Badly formed proxy entry. Line [" + 
				lineNumber + "], data ["+ row +"]");
	}
	try {
	    switch (indexToken) {
		case PROXY_NAME:
		    proxy.proxyName = token;
		    break;
		case TYPE:
		    proxy.type = Integer.parseInt(token);
		    break;
		case CONTEXT_ENGINE_ID:
		    // Anything createEngineId throws is not rewrapped here; the file reader still catches
		    // it and drops the row.
		    proxy.contextEngineId = SnmpEngineId.createEngineId(token);
		    break;
		case CONTEXT_NAME:
		    proxy.contextName = token;
		    break;
		case PARAMS_IN:
		    proxy.paramsIn = token;
		    break;
		case SINGLE_TARGET_OUT:
		    proxy.singleTargetOut = token;
		    break;
		case MULTIPLE_TARGET_OUT:
		    proxy.multipleTargetOut = token;
		    break;
		case STORAGE_TYPE:
		    proxy.storageType = Integer.parseInt(token);
		    break;
		// Tokens beyond index 7 are ignored.
		default:
		    break;
	    } 
	} catch (NumberFormatException e) {
	    // Only NumberFormatException from the type and storage columns is wrapped with the line
	    // number and row text.
	    throw new Exception(e.getMessage() + " Line :"+ lineNumber + 
				".\n Row : ["+ row  +"]");
	}
    }
}
