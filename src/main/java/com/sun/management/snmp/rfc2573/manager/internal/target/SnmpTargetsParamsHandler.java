/*
 * Builds SNMP set requests that create or destroy rows in an agent's parameters and target address
 * tables. Each row is found by appending the name's length and the name's OID form to a column
 * OID, so the same name string always gives the same row index. setParams and setTarget send every
 * column value plus a createAndGo row status in one request, while removeParams and removeTarget
 * send only a destroy row status. All four then share the same wait-and-check sequence. Every
 * trace and debug call is guarded by the helpers at the end.
 */
package com.sun.management.snmp.rfc2573.manager.internal.target;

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
import com.sun.management.snmp.rfc2573.internal.SnmpIpDomainsAddress;

/**
 * Creates and deletes rows in the agent's target tables, each with a single set request. Every
 * method blocks until the reply or the default peer's timeout. It throws SnmpStatusException on
 * timeout or on a nonzero error status; setTarget throws wrongValue (index 2) before sending when
 * the address can't be encoded for its domain.
 */
public class SnmpTargetsParamsHandler {
    
    /**
     * Class name passed to Trace by the two-argument trace and debug helpers; it is static but not
     * final, so reassigning it changes the tag on every later message.
     */
    static String dbgTag = "SnmpTargetsParamsHandler";
    
    /**
     * Sends one set request with five column values and a createAndGo row status for the row keyed
     * by param.paramsName, then blocks for the reply. The param object is only read. A null
     * paramsName fails before anything is sent.
     */
    public static void setParams(SnmpSession session, SnmpParamsData param) throws SnmpStatusException {
        SnmpVarBindList list = new SnmpVarBindList();
        SnmpString s = new SnmpString(param.paramsName);
        SnmpVarBind varBind;
        
        // Row index shared by every column: the name length as one sub-identifier, then nameOid.
        // For paramsName "ab", size is 2, so each column OID ends in .2 followed by the
        // sub-identifiers of nameOid. size counts Java chars from String.length(), not encoded
        // bytes.
        SnmpOid nameOid = s.toOid();
        long size = param.paramsName.length();
        
        /*
         * mpm  oid=.1.3.6.1.6.3.12.1.3.1.[coloum id].[paramsName.lenght.paramsName.expandToOid()]
         */
        SnmpOid mpmTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.3.1.2");
        SnmpInt mpm = new SnmpInt(param.mpm);
        
        // append changes the OID it is called on, which is why each column starts from its own new
        // SnmpOid while the same nameOid is appended to each one.
        mpmTargetOid.append(size);
        mpmTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setParams",mpmTargetOid.toString());
        // The order of addVarBind calls fixes the 1-based positions that an agent's error index
        // refers to: mpm 1, securityModel 2, securityName 3, securityLevel 4, storageType 5 and
        // rowStatus 6.
        varBind = new SnmpVarBind(mpmTargetOid,mpm);
        list.addVarBind(varBind);
        
        /*
         * securityModel
         */
        SnmpOid securityModelTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.3.1.3");
        SnmpInt sm = new SnmpInt(param.securityModel);
        securityModelTargetOid.append(size);
        securityModelTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setParams",securityModelTargetOid.toString());
        varBind = new SnmpVarBind(securityModelTargetOid,sm);
        list.addVarBind(varBind);
        
        
        /*
         * securityName
         */
        SnmpOid securityNameTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.3.1.4");
        SnmpString snmpSn = new SnmpString(param.securityName);
        securityNameTargetOid.append(size);
        securityNameTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setParams",securityNameTargetOid.toString());
        varBind = new SnmpVarBind(securityNameTargetOid,snmpSn);
        list.addVarBind(varBind);
        
        /*
         * securityLevel
         */
        SnmpOid securityLevelTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.3.1.5");
        SnmpInt level = new SnmpInt(param.securityLevel);
        securityLevelTargetOid.append(size);
        securityLevelTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setParams",securityLevelTargetOid.toString());
        varBind = new SnmpVarBind(securityLevelTargetOid,level);
        list.addVarBind(varBind);
        
        /*
         * storageType
         */
        SnmpOid storageTypeTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.3.1.6");
        // storageType is sent as given; a fresh SnmpParamsData holds 0 here, unlike the -1 in its
        // other int fields.
        SnmpInt type = new SnmpInt(param.storageType);
        storageTypeTargetOid.append(size);
        storageTypeTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setParams",storageTypeTargetOid.toString());
        varBind = new SnmpVarBind(storageTypeTargetOid,type);
        list.addVarBind(varBind);
        
        //ALWAYS USE createAndGo
        /*
         * rowStatus
         */
        SnmpOid rowStatusTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.3.1.7");
        rowStatusTargetOid.append(size);
        rowStatusTargetOid.append(nameOid);
        
        // The row status travels in the same request as the column values, so the row is created
        // with them in a single set.
        EnumRowStatus rowStatus = new EnumRowStatus("createAndGo");
        if (isDebugOn())
            debug("setParams",rowStatusTargetOid.toString());
        varBind = new SnmpVarBind(rowStatusTargetOid,rowStatus.toSnmpValue());
        list.addVarBind(varBind);
        // Sends the whole list as one set request; nothing reaches the agent before this point, so
        // an exception thrown above leaves the agent untouched.
        SnmpRequest req = session.snmpSetRequest(null, list);

        // Blocks for at most the default peer's timeout; false means no reply arrived in that
        // time.
        boolean complete = req.waitForCompletion(session.getDefaultPeer().getTimeout());
        
        if (!complete) {
            if (isTraceOn())
                trace("register", "Request timed out: check reachability of agent.\n");
            
            // A missing reply is reported as noSuchObject with error index 0 rather than as a
            // separate timeout exception.
            throw new SnmpStatusException(SnmpStatusException.noSuchObject, 0);
        }
        
        // Check return status.
        int status = req.getErrorStatus();
        
        if (status != 0) {
            if (isTraceOn()) {
                trace("register", "************* Error status = " + SnmpRequest.snmpErrorToString(status));
                trace("register", "Error index = " + req.getErrorIndex());
            }
            
            // The agent's status and index are rethrown unchanged; for example, a rejected
            // securityLevel arrives as index 4.
            throw new SnmpStatusException(status, req.getErrorIndex());
        } else {
            // Display resulting varbind
            if (isDebugOn()) {
                // The response list is read only when debug output is on; on success the method
                // returns nothing.
                SnmpVarBindList list2 = req.getResponseVarBindList();
                debug("register", "Result: \n" + list2.varBindListToString());
            }
        }
        
    }
    
    /**
     * Destroys the parameters row keyed by paramName with a single-varbind set under the same
     * index scheme as setParams, so the name must match the one used at creation exactly. A
     * nonzero error index from the agent refers to that one varbind.
     */
    public static void removeParams(SnmpSession session, String paramName) throws SnmpStatusException {
        SnmpVarBindList list = new SnmpVarBindList();
        SnmpString s = new SnmpString(paramName);
        SnmpVarBind varBind;
        
        SnmpOid nameOid = s.toOid();
        long size = paramName.length();
        
        //ALWAYS USE destroy
        /*
         * rowStatus
         */
        SnmpOid rowStatusTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.3.1.7");
        rowStatusTargetOid.append(size);
        rowStatusTargetOid.append(nameOid);
        
        // Only the row status is sent; no column values go with destroy.
        EnumRowStatus rowStatus = new EnumRowStatus("destroy");
        if (isDebugOn())
            debug("removeParams",rowStatusTargetOid.toString());
        varBind = new SnmpVarBind(rowStatusTargetOid,rowStatus.toSnmpValue());
        list.addVarBind(varBind);
        SnmpRequest req = session.snmpSetRequest(null, list);

        boolean complete = req.waitForCompletion(session.getDefaultPeer().getTimeout());
        
        if (!complete) {
            if (isTraceOn())
                trace("register", "Request timed out: check reachability of agent.\n");
            
            throw new SnmpStatusException(SnmpStatusException.noSuchObject, 0);
        }
        
        // Check return status.
        int status = req.getErrorStatus();
        
        if (status != 0) {
            if (isTraceOn()) {
                trace("register", "************* Error status = " + SnmpRequest.snmpErrorToString(status));
                trace("register", "Error index = " + req.getErrorIndex());
            }
            
            throw new SnmpStatusException(status, req.getErrorIndex());
        } else {
            // Display resulting varbind
            if (isDebugOn()) {
                SnmpVarBindList list2 = req.getResponseVarBindList();
                debug("register", "Result: \n" + list2.varBindListToString());
            }
        }
        
    }
    
    
    /**
     * Sends domain, address, timeout, retry, tags, params, storageType and a createAndGo row
     * status, in that order, for the row keyed by target.targetName, then blocks for the reply.
     * The address is encoded locally from domain and address before anything is sent.
     */
    public static void setTarget(SnmpSession session, SnmpTargetData target) throws SnmpStatusException {
        
        SnmpVarBindList list = new SnmpVarBindList();
        
        SnmpString s = new SnmpString(target.targetName);
        SnmpVarBind varBind;
        
        SnmpOid nameOid = s.toOid();
        
        // Same length-then-name index as setParams under the target entry prefix; for targetName
        // "t1", each column OID ends in .2 followed by the sub-identifiers of nameOid.
        long size = target.targetName.length();
        
        /*
         * domain
         * oid=.1.3.6.1.6.3.12.1.2.1.[coloum id].[targetName.lenght.targetName.expandToOid()]
         */
        SnmpOid domainTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.2");
        // The domain String is parsed as an OID for this column and is also passed unchanged to
        // SnmpIpDomainsAddress below, so it has to work in both forms.
        SnmpOid d = new SnmpOid(target.domain);
        
        domainTargetOid.append(size);
        domainTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setTargets",domainTargetOid.toString());
        varBind = new SnmpVarBind(domainTargetOid,d);
        list.addVarBind(varBind);
        
        /*
         * address
         */
        SnmpOid addressTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.3");
        SnmpIpDomainsAddress sida = null;
        try {
            // Any failure to encode the address, whatever its type, becomes wrongValue with index
            // 2. That is the address varbind's position in the list, so callers see the same shape
            // as if the agent had rejected that column.
            sida = new SnmpIpDomainsAddress(target.domain, target.address);
        } catch (Exception e) {
            throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue, 2);
        }
        // The encoded form from getMibAddress, not target.address itself, is what goes into the
        // request.
        SnmpString as = new SnmpString(sida.getMibAddress());
        
        addressTargetOid.append(size);
        addressTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setTargets",addressTargetOid.toString());
        varBind = new SnmpVarBind(addressTargetOid,as);
        list.addVarBind(varBind);
        
        /*
         * timeout
         */
        SnmpOid timeoutTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.4");
        // timeout and retry are sent as given, with no range check here; a fresh SnmpTargetData
        // holds -1 for both.
        SnmpInt timeout = new SnmpInt(target.timeout);
        timeoutTargetOid.append(size);
        timeoutTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setTargets",timeoutTargetOid.toString());
        varBind = new SnmpVarBind(timeoutTargetOid,timeout);
        list.addVarBind(varBind);
        
        /*
         * retry
         */
        SnmpOid retryTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.5");
        SnmpInt retry = new SnmpInt(target.retry);
        retryTargetOid.append(size);
        retryTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setTargets",retryTargetOid.toString());
        varBind = new SnmpVarBind(retryTargetOid,retry);
        list.addVarBind(varBind);
        
        
        /*
         * tags
         */
        SnmpOid tagsTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.6");
        SnmpString tags = new SnmpString(target.tags);
        tagsTargetOid.append(size);
        tagsTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setTargets",tagsTargetOid.toString());
        varBind = new SnmpVarBind(tagsTargetOid,tags);
        list.addVarBind(varBind);
        
        /*
         * params
         */
        SnmpOid paramsTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.7");
        // params is written as a plain octet string value, not OID-encoded like the row name in
        // the index.
        SnmpString params = new SnmpString(target.params);
        paramsTargetOid.append(size);
        paramsTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setTargets",paramsTargetOid.toString());
        varBind = new SnmpVarBind(paramsTargetOid,params);
        list.addVarBind(varBind);
        
        /*
         * storageType
         */
        SnmpOid storageTypeTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.8");
        SnmpInt type = new SnmpInt(target.storageType);
        storageTypeTargetOid.append(size);
        storageTypeTargetOid.append(nameOid);
        
        if (isDebugOn())
            debug("setParams",storageTypeTargetOid.toString());
        varBind = new SnmpVarBind(storageTypeTargetOid,type);
        list.addVarBind(varBind);
        
        //ALWAYS USE createAndGo
        /*
         * rowStatus
         */
        SnmpOid rowStatusTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.9");
        // This table's row status is column 9, against column 7 in the parameters table;
        // removeTarget uses this same OID prefix to reach the row.
        rowStatusTargetOid.append(size);
        rowStatusTargetOid.append(nameOid);
        
        EnumRowStatus rowStatus = new EnumRowStatus("createAndGo");
        if (isDebugOn())
            debug("setParams",rowStatusTargetOid.toString());
        varBind = new SnmpVarBind(rowStatusTargetOid,rowStatus.toSnmpValue());
        list.addVarBind(varBind);
        
        SnmpRequest req = session.snmpSetRequest(null, list);

        // Same wait and status handling as setParams; here the error index counts eight varbinds,
        // from domain at 1 to rowStatus at 8.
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
            
            // An address encoding failure never reaches this point, since it throws before the
            // request is built.
            throw new SnmpStatusException(status, req.getErrorIndex());
        } else {
            // Display resulting varbind
            if (isDebugOn()) {
                SnmpVarBindList list2 = req.getResponseVarBindList();
                debug("register", "Result: \n" + list2.varBindListToString());
            }
        }
        
    }
    
    /**
     * Destroys the target row keyed by name with a single destroy varbind under the same column 9
     * OID that setTarget uses, then waits and checks the reply like the other three methods. A
     * null name fails before anything is sent.
     */
    public static void removeTarget(SnmpSession session, String name) throws SnmpStatusException {
        
        SnmpVarBindList list = new SnmpVarBindList();
        
        SnmpString s = new SnmpString(name);
        SnmpVarBind varBind;
        
        SnmpOid nameOid = s.toOid();
        long size = name.length();
        
        //ALWAYS USE destroy
        /*
         * rowStatus
         */
        SnmpOid rowStatusTargetOid = new SnmpOid("1.3.6.1.6.3.12.1.2.1.9");
        rowStatusTargetOid.append(size);
        rowStatusTargetOid.append(nameOid);
        
        EnumRowStatus rowStatus = new EnumRowStatus("destroy");
        if (isDebugOn())
            debug("removeTargets",rowStatusTargetOid.toString());
        varBind = new SnmpVarBind(rowStatusTargetOid,rowStatus.toSnmpValue());
        list.addVarBind(varBind);
        SnmpRequest req = session.snmpSetRequest(null, list);

        boolean complete = req.waitForCompletion(session.getDefaultPeer().getTimeout());
        
        if (!complete) {
            if (isTraceOn())
                trace("register", "Request timed out: check reachability of agent.\n");
            
            throw new SnmpStatusException(SnmpStatusException.noSuchObject, 0);
        }
        
        // Check return status.
        int status = req.getErrorStatus();
        
        if (status != 0) {
            if (isTraceOn()) {
                trace("register", "************* Error status = " + SnmpRequest.snmpErrorToString(status));
                trace("register", "Error index = " + req.getErrorIndex());
            }
            
            throw new SnmpStatusException(status, req.getErrorIndex());
        } else {
            // Display resulting varbind
            if (isDebugOn()) {
                SnmpVarBindList list2 = req.getResponseVarBindList();
                debug("register", "Result: \n" + list2.varBindListToString());
            }
        }
        
    }
    
    /**
     * Calls Trace.isSelected with arguments 1 and 64; every trace call above is guarded by it, so
     * message strings are built only when it returns true.
     */
    static boolean isTraceOn() {
        return Trace.isSelected(1, 64);
    }
    
    /**
     * Passes the same 1 and 64 to Trace.send that isTraceOn checks, so the level that is tested
     * and the level that is sent always match.
     */
    static void trace(String className, String methodName, String msg) {
        Trace.send(1, 64, className, methodName, msg);
    }
    
    static void trace(String methodName, String msg) {
        trace(dbgTag, methodName, msg);
    }
   
    /**
     * Same check with 2 in place of 1; every debug call is guarded by it, which also keeps
     * getResponseVarBindList from being called when debug output is off.
     */
    static boolean isDebugOn() {
        return Trace.isSelected(2, 64);
    }
    
    static void debug(String className, String methodName, String msg) {
        Trace.send(2, 64, className, methodName, msg);
    }
    
    static void debug(String className, String methodName, Throwable e) {
        Trace.send(2, 64, className, methodName, e);
    }
    
    static void debug(String methodName, String msg) {
        debug(dbgTag, methodName, msg);
    }
    
    static void debug(String methodName, Throwable e) {
        debug(dbgTag, methodName, e);
    }
    
}
