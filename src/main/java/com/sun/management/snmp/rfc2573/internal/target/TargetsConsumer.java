/*
 * Loads each targets row into a single reused SnmpTargetData work object and hands the finished
 * row to SnmpTargetsReader. rowBegin resets and returns the work object, treatToken fills the
 * field chosen by the token's position, and rowEnd passes the object to reader.rowRead, which
 * stores a clone. Address parsing and params lookup go through the reader's address factory and
 * params reader.
 */
package com.sun.management.snmp.rfc2573.internal.target;

import com.sun.management.internal.snmp.SnmpPersistRowFileConsumer;
import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;

class TargetsConsumer implements SnmpPersistRowFileConsumer {

    TargetsConsumer(SnmpTargetsReader reader, 
			SnmpEngine engine,
			SnmpPeerFactory factory) {
	// One work object, built with the engine and peer factory, serves every row.
	targets = new SnmpTargetData(engine, factory);
	this.reader = reader;
    }

    // Token indexes within a targets entry.
    final static int TARGETS_NAME    = 0;
    final static int DOMAIN          = 1;
    final static int ADDRESS         = 2;
    final static int TIMEOUT         = 3;
    final static int RETRY           = 4;
    final static int TAGS            = 5;
    final static int PARAMS          = 6;
    final static int STORAGE_TYPE    = 7;

    // Work object
    SnmpTargetData targets = null;

    SnmpTargetsReader reader = null;

    /**
     * The peer references are cleared too, so no value from the previous row is carried into the
     * next clone.
     */
    void reset() {
	targets.targetName = null; // snmpTargetAddrName 
	targets.domain = null ;   // snmpTargetAddrTDomain 
	targets.address = null;  // snmpTargetAddrTAddress
	targets.timeout = -1;     // snmpTargetAddrTimeout 
	targets.retry = -1;       // snmpTargetAddrRetryCount 
	targets.tags = null;     // snmpTargetAddrTagList 
	targets.params = null;   // snmpTargetAddrParams
	targets.storageType = -1;     // snmpTargetAddrStorageType
	targets.authoritativePeer = null;
	targets.nonAuthoritativePeer = null;
    }

    public Object rowBegin(String row, 
			    int lineNumber)  {
	reset();
	return targets;
    }

    public void rowEnd(Object data, 
		       String rowStr, 
		       int lineNumber) throws Exception {
	SnmpTargetData target = (SnmpTargetData) data;
	reader.rowRead(target,rowStr, lineNumber);
    }

    public void treatToken(String row, 
			    int lineNumber,
			    String token, 
			    int indexToken,
			    Object data,
			    boolean bbad)
	throws Exception {
	
	SnmpTargetData targets = (SnmpTargetData)data;
	// A token marked bad, or a null work object, rejects the whole row.
	if (bbad || targets == null) {
	    throw new Exception("Badly formed param entry. Line [" + 
				lineNumber + "], data ["+ row +"]");
	}
	switch (indexToken) {
	case TARGETS_NAME:
	    targets.targetName = token;
	    break;
	case DOMAIN:
	    targets.domain = token;
	    break;
	case ADDRESS:
	    // Parses the address with the domain set by the DOMAIN token; if that token has not been
	    // handled yet, the domain is still null from reset.
	    targets.address = reader.
		addressFactory.createAddress(targets.domain, token);
	    break;
	case TIMEOUT:
	    // A NumberFormatException is not wrapped here, so the message carries no line number,
	    // unlike in ParamsConsumer.
	    targets.timeout = Integer.parseInt(token);
	    break;
	case RETRY:
	    targets.retry = Integer.parseInt(token);
	    break;
	case TAGS:
	    targets.tags = token;
	    break;
	case PARAMS:
	    // The params reader must already hold this name, which is why readConfiguration loads the
	    // params file first.
	    targets.params = reader.params.getParams(token);
	    // referenced parameters must exist in the SnmpParamsTable.
	    if (targets.params == null) {
		throw new 
		    IllegalArgumentException("WARNING. TARGET NOT CREATED. "+
					     "Referenced parameter ["+
					     token + "] is not found." +
					     " Line :"+ lineNumber + ".\n" +
					     " Row : [" + row + "]");
	    }
	    break;
	case STORAGE_TYPE:
	    targets.storageType = Integer.parseInt(token);
	    break;
	// Tokens past index 7 are ignored.
	default:
	    break;
	} 
    }
}
