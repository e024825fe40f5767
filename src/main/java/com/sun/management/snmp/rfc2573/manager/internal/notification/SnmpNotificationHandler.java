package com.sun.management.snmp.rfc2573.manager.internal.notification;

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
        SnmpString s = new SnmpString(notif.notifyName);
        SnmpVarBind varBind;
        
        SnmpOid nameOid = s.toOid();
        long size = notif.notifyName.length();
        
        /*
         * tag  oid=.1.3.6.1.6.3.13.1.1.1.[coloum id].[notifyName.lenght.notifyName.expandToOid()]
         */
        SnmpOid tagOid = new SnmpOid("1.3.6.1.6.3.13.1.1.1.2");
        SnmpString tag = new SnmpString(notif.notifyTag);
        tagOid.append(size);
        tagOid.append(nameOid);
        
        if (isDebugOn())
            debug("setNotif",tagOid.toString());
        varBind = new SnmpVarBind(tagOid,tag);
        list.addVarBind(varBind);
        
        /*
         * type
         */
        SnmpOid typeOid = new SnmpOid("1.3.6.1.6.3.13.1.1.1.3");
        SnmpInt type = new SnmpInt(notif.notifyType);
        typeOid.append(size);
        typeOid.append(nameOid);
        
        if (isDebugOn())
            debug("setNotif",typeOid.toString());
        varBind = new SnmpVarBind(typeOid,type);
        list.addVarBind(varBind);
        
        /*
         * storageType
         */
        SnmpOid storageTypeOid = new SnmpOid("1.3.6.1.6.3.13.1.1.1.4");
        SnmpInt storage = new SnmpInt(notif.notifyStorage);
        storageTypeOid.append(size);
        storageTypeOid.append(nameOid);
        
        if (isDebugOn())
            debug("setNotif",storageTypeOid.toString());
        varBind = new SnmpVarBind(storageTypeOid,storage);
        list.addVarBind(varBind);
        
        //ALWAYS USE createAndGo
        /*
         * rowStatus
         */
        SnmpOid rowStatusOid = new SnmpOid("1.3.6.1.6.3.13.1.1.1.5");
        rowStatusOid.append(size);
        rowStatusOid.append(nameOid);
        
        EnumRowStatus rowStatus = new EnumRowStatus("createAndGo");
        if (isDebugOn())
            debug("setNotif",rowStatusOid.toString());
        varBind = new SnmpVarBind(rowStatusOid,rowStatus.toSnmpValue());
        list.addVarBind(varBind);
        
        sendSet(session, list);
    }
    
    /**
     * Deletes a notify row by setting only its rowStatus to destroy.
     */
    public static void removeNotif(SnmpSession session, String notifyName) throws SnmpStatusException {
        SnmpVarBindList list = new SnmpVarBindList();
        SnmpString s = new SnmpString(notifyName);
        
        SnmpOid nameOid = s.toOid();
        long size = notifyName.length();
        
        //ALWAYS USE destroy
        SnmpOid rowStatusOid = new SnmpOid("1.3.6.1.6.3.13.1.1.1.5");
        rowStatusOid.append(size);
        rowStatusOid.append(nameOid);
        
        EnumRowStatus rowStatus = new EnumRowStatus("destroy");
        if (isDebugOn())
            debug("removeNotif",rowStatusOid.toString());
        list.addVarBind(new SnmpVarBind(rowStatusOid,rowStatus.toSnmpValue()));
        
        sendSet(session, list);
    }
    
    static void sendSet(SnmpSession session, SnmpVarBindList list) throws SnmpStatusException {
        SnmpRequest req = session.snmpSetRequest(null, list);

        boolean complete = req.waitForCompletion(session.getDefaultPeer().getTimeout());
        
        if (!complete) {
            if (isTraceOn())
                trace("register", "Request timed out: check reachability of agent.");
            
            throw new SnmpStatusException(224, 0);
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
