/*
 * Turns the tokens of one notifyEntry line into an SnmpNotificationData: the file reader calls
 * rowBegin, then treatToken for each token in order, then rowEnd, which passes the filled object
 * to SnmpNotificationReader.rowRead. The same object is reused for every row, so the reader must
 * copy it.
 */
package com.sun.management.snmp.rfc2573.internal.notification;

import com.sun.management.internal.snmp.SnmpPersistRowFileConsumer;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationData;

/**
 * Fills one reused SnmpNotificationData per row and hands it to the reader when the row ends.
 */
class NotificationConsumer implements SnmpPersistRowFileConsumer {

    NotificationConsumer(SnmpNotificationReader reader) {
	this.reader = reader;
    }

    // Token indexes within a notify entry.
    final static int NOTIFY_NAME    = 0;
    final static int NOTIFY_TAG     = 1;
    final static int NOTIFY_TYPE    = 2;
    final static int STORAGE_TYPE   = 3;

    // Work object
    SnmpNotificationData notif = new SnmpNotificationData();

    SnmpNotificationReader reader = null;

    /**
     * Resetting to type 1 and storage 3 gives a row with fewer than four tokens the defaults
     * instead of the previous row's values.
     */
    void reset() {
	notif.notifyName = null;
	notif.notifyTag = null;
	notif.notifyType = 1;
	notif.notifyStorage = 3;
    }

    public Object rowBegin(String row, 
			   int lineNumber) {
	reset();
	return notif;
    }

    public void rowEnd(Object data, 
		       String rowStr, 
		       int lineNumber) throws Exception {
	reader.rowRead((SnmpNotificationData) data, rowStr, lineNumber);
    }

    public void treatToken(String row, 
			   int lineNumber,
			   String token, 
			   int indexToken,
			   Object data,
			   boolean bbad) 
	throws Exception {
	
	SnmpNotificationData notif = (SnmpNotificationData)data;
	if (bbad || notif == null) {
	    throw new Exception("Badly formed notify entry. Line [" + 
				lineNumber + "], data ["+ row +"]");
	}
	// A non-numeric type or storage becomes a plain Exception carrying the line, and the file
	// reader then drops the whole row.
	try {
	    switch (indexToken) {
		case NOTIFY_NAME:
		    notif.notifyName = token;
		    break;
		case NOTIFY_TAG:
		    notif.notifyTag = token;
		    break;
		case NOTIFY_TYPE:
		    notif.notifyType = Integer.parseInt(token);
		    break;
		case STORAGE_TYPE:
		    notif.notifyStorage = Integer.parseInt(token);
		    break;
		// Tokens past the fourth are ignored.
		default:
		    break;
	    } 
	} catch (NumberFormatException e) {
	    throw new Exception(e.getMessage() + " Line :"+ lineNumber + 
				".\n Row : ["+ row  +"]");
	}
    }
}
