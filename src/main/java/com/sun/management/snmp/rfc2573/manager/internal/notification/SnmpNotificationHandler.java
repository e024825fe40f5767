package com.sun.management.snmp.rfc2573.manager.internal.notification;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.EnumRowStatus;
import com.sun.management.snmp.SnmpInt;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.manager.SnmpRequest;
import com.sun.management.snmp.manager.SnmpSession;

/**
 * Creates and deletes rows in the agent's notify table, each with a single set request. Every
 * method blocks until the reply or the default peer's timeout. It throws SnmpStatusException on
 * timeout or on a nonzero error status.
 */
public class SnmpNotificationHandler {
    
    static String dbgTag = "SnmpNotificationHandler";
    
    /**
     * Sends every column of a notify row, plus rowStatus createAndGo, in one set request.
     * notif.notifyName must be non-null because its length forms part of the row index.
     */
    public static void setNotif(SnmpSession session, SnmpNotificationData notif) throws SnmpStatusException {
        SnmpVarBindList list = new SnmpVarBindList();
        SnmpOid nameOid = new SnmpString(notif.notifyName).toOid();
        long size = notif.notifyName.length();
        
        addVarBind(list, "setNotif", 2, size, nameOid, new SnmpString(notif.notifyTag));
        addVarBind(list, "setNotif", 3, size, nameOid, new SnmpInt(notif.notifyType));
        addVarBind(list, "setNotif", 4, size, nameOid, new SnmpInt(notif.notifyStorage));
        //ALWAYS USE createAndGo
        addVarBind(list, "setNotif", 5, size, nameOid, new EnumRowStatus("createAndGo").toSnmpValue());
        
        sendSet(session, list);
    }
    
    /**
     * Deletes a notify row by setting only its rowStatus to destroy.
     */
    public static void removeNotif(SnmpSession session, String notifyName) throws SnmpStatusException {
        SnmpVarBindList list = new SnmpVarBindList();
        SnmpOid nameOid = new SnmpString(notifyName).toOid();
        
        //ALWAYS USE destroy
        addVarBind(list, "removeNotif", 5, notifyName.length(), nameOid, new EnumRowStatus("destroy").toSnmpValue());
        
        sendSet(session, list);
    }
    
    /**
     * Adds one column of the row, at 1.3.6.1.6.3.13.1.1.1.column.size.name.
     */
    static void addVarBind(SnmpVarBindList list, String method, int column, long size, SnmpOid nameOid, SnmpValue value) {
        SnmpOid oid = new SnmpOid("1.3.6.1.6.3.13.1.1.1." + column);
        oid.append(size);
        oid.append(nameOid);
        if (isDebugOn())
            debug(method, oid.toString());
        list.addVarBind(new SnmpVarBind(oid, value));
    }
    
    static void sendSet(SnmpSession session, SnmpVarBindList list) throws SnmpStatusException {
        SnmpRequest req = session.snmpSetRequest(null, list);

        boolean complete = req.waitForCompletion(session.getDefaultPeer().getTimeout());
        
        if (!complete) {
            if (isTraceOn())
                trace("register", "Request timed out: check reachability of agent.");
            
            throw new SnmpStatusException(SnmpStatusException.noSuchObject, 0);
        }
        
        // Check return status.
        int status = req.getErrorStatus();
        
        if (status != 0) {
            if (isTraceOn()) {
                trace("register", "Error status = " + SnmpRequest.snmpErrorToString(status));
                trace("register", "Error index = " + req.getErrorIndex());
            }
            
            throw new SnmpStatusException(status, req.getErrorIndex());
        } else if (isDebugOn()) {
            SnmpVarBindList list2 = req.getResponseVarBindList();
            debug("register", "Result: \n" + list2.varBindListToString());
        }
    }
    
    static boolean isTraceOn() {
        return Trace.isSelected(1, 64);
    }
    
    static void trace(String className, String methodName, String msg) {
        Trace.send(1, 64, className, methodName, msg);
    }
    
    static void trace(String methodName, String msg) {
        trace(dbgTag, methodName, msg);
    }
   
    static boolean isDebugOn() {
        return Trace.isSelected(2, 64);
    }
    
    static void debug(String className, String methodName, String msg) {
        Trace.send(2, 64, className, methodName, msg);
    }
    
    static void debug(String methodName, String msg) {
        debug(dbgTag, methodName, msg);
    }
    
}
