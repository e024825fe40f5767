/*
 * Loads one params row at a time into a single reused SnmpParamsData work object and hands each
 * finished row to SnmpParamsReader. rowBegin clears the work object and returns it, treatToken
 * fills the field chosen by the token's position, and rowEnd passes the object to reader.rowRead,
 * which stores a clone. The clone matters because the same object is overwritten by the next row.
 */
package com.sun.management.snmp.rfc2573.internal.target;

import com.sun.management.internal.snmp.SnmpPersistRowFileConsumer;
import com.sun.management.snmp.rfc2573.target.SnmpParamsData;

class ParamsConsumer implements SnmpPersistRowFileConsumer {

    ParamsConsumer(SnmpParamsReader reader) {
	this.reader = reader;
    }

    // Token indexes within a params entry.
    final static int PARAMS_NAME   = 0;
    final static int MPM           = 1;
    final static int SECURITY_MODEL= 2;
    final static int SECURITY_NAME = 3;
    final static int SECURITY_LEVEL= 4;
    final static int STORAGE_TYPE  = 5;

    // Work object
    SnmpParamsData params = new SnmpParamsData();

    SnmpParamsReader reader = null;

    /**
     * Fields missing from a row keep these values: -1 for security model and level, 0 for mpm and
     * storage type.
     */
    void reset() {
	params.paramsName = null;
	params.mpm = 0;
	params.securityModel = -1; 
	params.securityName = null;
	params.securityLevel = -1; 
	params.storageType = 0;
    }

    public Object rowBegin(String row, 
			    int lineNumber) {
	reset();
	return params;
    }

    public void rowEnd(Object data, 
		       String rowStr, 
		       int lineNumber) throws Exception {
	SnmpParamsData params = (SnmpParamsData) data;
	reader.rowRead(params, rowStr, lineNumber);
    }

    public void treatToken(String row, 
			    int lineNumber,
			    String token, 
			    int indexToken,
			    Object data,
			    boolean bbad) 
	throws Exception {
	
	SnmpParamsData params = (SnmpParamsData)data;
	// A token the row reader marked bad, or a null work object, rejects the whole row with the
	// line number and raw row text.
	if (bbad || params == null) {
	    throw new Exception("Badly formed param entry. Line [" + 
				lineNumber + "], data ["+ row +"]");
	}
	try {
	    switch (indexToken) {
		case PARAMS_NAME:
		    params.paramsName = token;
		    break;
		case MPM:
		    params.mpm = Integer.parseInt(token);
		    break;
		case SECURITY_MODEL:
		    params.securityModel = Integer.parseInt(token);
		    break;
		case SECURITY_NAME:
		    params.securityName = token;
		    break;
		case SECURITY_LEVEL:
		    params.securityLevel = Integer.parseInt(token);
		    break;
		case STORAGE_TYPE:
		    params.storageType = Integer.parseInt(token);
		    break;
		// Tokens past index 5 are ignored, so extra columns do not fail a row.
		default:
		    break;
	    } 
	} catch (NumberFormatException e) {
	    throw new Exception(e.getMessage() + " Line :"+ lineNumber + 
					".\n Row : ["+ row  +"]");
	}
    }
}
