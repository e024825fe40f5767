/*
 * Builds and sends SNMP set requests that create or destroy one row of a proxy table on the agent
 * reached through a session. setProxy turns each field of a SnmpProxyData into a varbind, adds a
 * createAndGo row status, and sends them all in a single set. Each varbind's OID is a column under
 * a fixed entry root plus an index made from the proxy name. removeProxy sends only a destroy row
 * status for the same index. Both block until a response arrives or the peer's timeout passes, and
 * raise SnmpStatusException on timeout or agent error.
 */
package com.sun.management.snmp.rfc2573.manager.internal.v3proxy;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.EnumRowStatus;
import com.sun.management.snmp.SnmpInt;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.manager.SnmpRequest;
import com.sun.management.snmp.manager.SnmpSession;

public class SnmpProxyHandler {

    public static void setProxy(SnmpSession session,SnmpProxyData proxy) throws SnmpStatusException {

	SnmpVarBindList varList 	= new SnmpVarBindList();
	String s			= null;

	SnmpOid oidName			= null;
	SnmpInt intVal			= null;
	SnmpOid internalOid		= null;
	SnmpString strVal 		= null;
	long len 			= 0;
	//ROWSTATUS
	EnumRowStatus rowStatus	        = null;
	SnmpOid rowStatusOid 	        = null;
	SnmpRequest respPdu		= null;
	SnmpVarBindList rsvbl		= null;
	int errstat			= 0;

	// Each column OID is this root plus a column number; the row index appended after it is the
	// proxy name's length followed by the name's OID form.
	final String proxyTableRootOid 		= "1.3.6.1.6.3.14.1.2.1";

	// Entry Oids

	final String cntxtNameOid		= proxyTableRootOid+".4";
	final String paramsInOid 		= proxyTableRootOid+".5";
	final String singleTargetOutOid 	= proxyTableRootOid+".6";
	final String multipleTargetOutOid 	= proxyTableRootOid+".7";
	final String storageTypeOid 		= proxyTableRootOid+".8";
	final String rowStatusOidStr 		= proxyTableRootOid+".9";
	final String typeOidStr			= proxyTableRootOid+".2";
	final String engineOidStr		= proxyTableRootOid+".3";

	strVal 	= new SnmpString (proxy.proxyName);

	oidName	= strVal.toOid();

	// proxyName must not be null, since length() is called on it; len is its character count and
	// becomes the first index arc.
	len 	= proxy.proxyName.length ();


	//TYPE
	intVal		= new SnmpInt (proxy.type);
	// Every column repeats one pattern: a fresh SnmpOid from the column string, then len and
	// oidName appended, so all varbinds address the same row.
	internalOid 	=  new SnmpOid (typeOidStr);
	// For a proxy named "ab", len is 2, so the type varbind's OID is the root, then .2 for the
	// column, .2 for the length, then the arcs of oidName.
	internalOid.append (len);
	internalOid.append (oidName);

	if (isDebugOn ()) {
	    s = internalOid.toString ();
	    debug ("setProxy", s);
	}

	varList.addVarBind (new SnmpVarBind (internalOid, intVal));


	//ENGINEID
	internalOid 		= new SnmpOid (engineOidStr);

	if (isDebugOn ())
	    debug ("setProxy", "Engine Id : "+proxy.contextEngineId);

	// contextEngineId must not be null. Everything up to and including the first 'x' is cut from
	// its string form, so "0x0102" becomes "0102". With no 'x', indexOf gives -1 and the whole
	// string is kept. HexToChar then turns the hex digits into the character string sent as the
	// value.
	String hexEngineId = proxy.contextEngineId.toString();
	hexEngineId=hexEngineId.substring(hexEngineId.indexOf('x')+1);
	String engineIdBytes = SnmpString.HexToChar (hexEngineId);
	if (isDebugOn ())
	    debug ("setProxy", "Engine Id : Hexa string is : "+hexEngineId);
	strVal = new SnmpString (engineIdBytes);
	internalOid.append (len);
	internalOid.append (oidName);

	if (isDebugOn ())
	    debug ("setProxy", internalOid.toString());

	varList.addVarBind (new SnmpVarBind (internalOid, strVal));
	//CONTEXT NAME
        internalOid       = new SnmpOid (cntxtNameOid);
	strVal		  = new SnmpString (proxy.contextName);
        internalOid.append (len);
        internalOid.append (oidName);

	if (isDebugOn ())
	    debug ("setProxy", internalOid.toString());

        varList.addVarBind (new SnmpVarBind (internalOid, strVal));

	//PARAMS IN
        internalOid       = new SnmpOid (paramsInOid);
	strVal		  = new SnmpString (proxy.paramsIn);
        internalOid.append (len);
        internalOid.append (oidName);

	if (isDebugOn ())
	    debug ("setProxy", internalOid.toString());

        varList.addVarBind (new SnmpVarBind (internalOid, strVal));

	//SINGLE TARGET OUT
        internalOid       = new SnmpOid (singleTargetOutOid);
	strVal		  = new SnmpString (proxy.singleOut);
        internalOid.append (len);
        internalOid.append (oidName);

	if (isDebugOn ())
	    debug ("setProxy", internalOid.toString());

        varList.addVarBind (new SnmpVarBind (internalOid, strVal));

	//MULTIPLE 	TARGET OUT
        internalOid       = new SnmpOid (multipleTargetOutOid);
	strVal		  = new SnmpString (proxy.multipleOut);
        internalOid.append (len);
        internalOid.append (oidName);

	if (isDebugOn ())
	    debug ("setProxy", internalOid.toString());

        varList.addVarBind (new SnmpVarBind (internalOid, strVal));

	//STORAGE TYPE
        internalOid       = new SnmpOid (storageTypeOid);
	intVal		  = new SnmpInt (proxy.storageType);
        internalOid.append (len);
        internalOid.append (oidName);

	if (isDebugOn ())
	    debug ("setProxy", internalOid.toString());

        varList.addVarBind (new SnmpVarBind (internalOid, intVal));

	//ROWSTATUS
        internalOid       = new SnmpOid (rowStatusOidStr);
        internalOid.append (len);
        internalOid.append (oidName);

        //Create a new Row
        rowStatus = new EnumRowStatus ("createAndGo");
        rowStatusOid = internalOid;

	if (isDebugOn ())
	    debug ("setProxy", internalOid.toString());

        // createAndGo travels in the same set as the column values, so the agent receives the new
        // row and all its values in one request.
        varList.addVarBind (new SnmpVarBind (rowStatusOid, rowStatus.toSnmpValue()));

    /*snmpRequest*/
        respPdu = session.snmpSetRequest (null, varList);

	// A timeout is reported as noSuchObject with error index 0, so callers can tell it apart from an
	// agent error.
	if (!respPdu.waitForCompletion (session.getDefaultPeer ().getTimeout ()) ) {
	    if (isTraceOn ()) {
		trace ("register", "Request timed out: check reachability of agent.\n");
	    }
	    throw new SnmpStatusException (SnmpStatusException.noSuchObject, 0);
	}

	// A nonzero error status is rethrown with the agent's own status and error index, so callers
	// can locate the failing varbind.
	errstat = respPdu.getErrorStatus ();
	if (errstat != 0) {
	    if (isTraceOn ()) {
		trace ("register", "************* Error status = " +
		SnmpRequest.snmpErrorToString (errstat));
		trace ("register", "Error index = " + respPdu.getErrorIndex ());
	    }
	    throw new SnmpStatusException (errstat, respPdu.getErrorIndex ());
	}

	// The response varbinds are fetched only to be logged when debugging is on; nothing is
	// returned on success.
	if (isDebugOn ()) {
	    rsvbl = respPdu.getResponseVarBindList ();
	    debug ("register", "Result: \n"+rsvbl.varBindListToString ());
	}
    }

    /**
     * Deletes the named row by sending a single destroy row status at the same name-derived index
     * setProxy uses; proxyName must not be null. Timeout and error handling match setProxy.
     */
    public static void removeProxy(SnmpSession session,String proxyName) throws SnmpStatusException {

	SnmpVarBindList varList 	= new SnmpVarBindList();

	SnmpOid oidName			= null;
	SnmpOid internalOid		= null;
	SnmpString p_name 		= null;
	long len 			= 0;
	//ROWSTATUS
	EnumRowStatus rowStatus	        = null;
	SnmpOid rowStatusOid 	        = null;
	SnmpRequest respPdu		= null;
	SnmpVarBindList rsvbl		= null;
	int errstat			= 0;

	final String proxyTableRootOid 		= "1.3.6.1.6.3.14.1.2.1";
	final String rowStatusOidStr 		= proxyTableRootOid+".9";

	p_name 	= new SnmpString (proxyName);

	oidName	= p_name.toOid();

	len 	= proxyName.length ();



//      ROWSTATUS
        internalOid       = new SnmpOid (rowStatusOidStr);
        internalOid.append (len);
        internalOid.append (oidName);

        //Remove a Row
        rowStatus = new EnumRowStatus ("destroy");
        rowStatusOid = internalOid;


	if (isDebugOn ())
	    debug ("removeProxy", internalOid.toString ());

        varList.addVarBind (new SnmpVarBind (rowStatusOid, rowStatus.toSnmpValue ()));


	respPdu = session.snmpSetRequest (null, varList);


	if (!respPdu.waitForCompletion (session.getDefaultPeer ().getTimeout ()) ) {
	    if (isTraceOn ()) {
		trace ("register", "Request timed out: check reachability of agent.\n");
	    }
	    throw new SnmpStatusException (SnmpStatusException.noSuchObject, 0);
	}

	errstat = respPdu.getErrorStatus ();
	if (errstat != 0) {
	   if (isTraceOn ()) {
	       trace ("register", "************* Error status = " +
		   SnmpRequest.snmpErrorToString (errstat));
		   trace ("register", "Error index = " + respPdu.getErrorIndex ());
	   }
	   throw new SnmpStatusException (errstat, respPdu.getErrorIndex ());
	}

	if (isDebugOn ()) {
	    rsvbl = respPdu.getResponseVarBindList ();
	    debug ("register", "Result: \n"+rsvbl.varBindListToString ());
	}
    }



    // TRACES & DEBUG
    //---------------
    static boolean isTraceOn() {
	// Trace uses level 1 and debug level 2. The send helpers below do not test these flags
	// themselves, so callers check isTraceOn or isDebugOn first, which also skips building message
	// strings.
	return Trace.isSelected(1, 64);
    }

    static void trace(String clz, String func, String info) {
	Trace.send(1, 64, clz, func, info);
    }

    static void trace(String func, String info) {
	trace(dbgTag, func, info);
    }

    static boolean isDebugOn() {
	return Trace.isSelected(2, 64);
    }

    static void debug(String clz, String func, String info) {
	Trace.send(2, 64, clz, func, info);
    }

    static void debug(String clz, String func, Throwable t) {
	Trace.send(2, 64, clz, func, t);
    }

    static void debug(String func, String info) {
	debug(dbgTag, func, info);
    }

    static void debug(String func, Throwable t) {
	debug(dbgTag, func, t);
    }

    /**
     * Passed as the class argument by the two-argument trace and debug overloads.
     */
    static String dbgTag = "SnmpProxyHandler";

}
