/*
 * Maps the column ids of one notify filter row onto the row object held in node. get wraps getter
 * results as SnmpString or SnmpInt. set converts the incoming value, calls the setter and returns
 * the value read back. check applies the same type and enum checks but only calls check methods.
 * The request-level get, set and check hand the whole sub-request to objectserver, which is given
 * this meta so it can call back into the per-column methods. node is shared by all rows, so
 * setInstance must select the right row before any of these calls, and row status handling goes
 * through the same column-5 paths.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.EnumRowStatus;
import com.sun.management.snmp.SnmpDefinitions;
import com.sun.management.snmp.SnmpInt;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibEntry;
import com.sun.management.snmp.agent.SnmpMibNode;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpStandardMetaServer;
import com.sun.management.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

/**
 * Per-row column handler for the notify filter table. Column 1 is the subtree (part of the index,
 * not readable), column 2 the mask, column 3 the type, column 4 the storage type and column 5 the
 * row status. One instance serves every row, and the row is chosen by setInstance.
 */
public class SnmpNotifyFilterEntryMeta extends SnmpMibEntry
     implements Serializable, SnmpStandardMetaServer {

    /**
     * Holds the row currently served. It is null until setInstance is called, and every per-column
     * method dereferences it.
     */
    protected SnmpNotifyFilterEntryMBean node;

    /**
     * varList holds the columns the framework may visit, and sorting keeps them in ascending id
     * order: 2, 3, 4, 5.
     */
    public SnmpNotifyFilterEntryMeta(SnmpMib myMib, SnmpStandardObjectServer objectserver) {
        this.objectserver=objectserver;
        // Column 1 is the index and is left out of the list.
        varList = new int[4];
        varList[0] = 5;
        varList[1] = 4;
        varList[2] = 3;
        varList[3] = 2;
        SnmpMibNode.sort(varList);
    }

    // GENERATE GET VARIABLE
    public SnmpValue get(long var, Object data) throws SnmpStatusException {
        // Column 1 and unknown ids both answer noSuchInstance, so the index subtree is never
        // returned as a value.
        switch((int)var) {
        case 1:
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        case 2:
        return new SnmpString(node.getSnmpNotifyFilterMask());
        case 3:
        // Enumerated columns are returned as SnmpInt carrying the enum's integer value.
        return new SnmpInt(node.getSnmpNotifyFilterType());
        case 4:
        return new SnmpInt(node.getSnmpNotifyFilterStorageType());
        case 5:
        return new SnmpInt(node.getSnmpNotifyFilterRowStatus());
        default:
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
    }

    // GENERATE SET VARIABLE
    public SnmpValue set(SnmpValue value, long var, Object data)
         throws SnmpStatusException {
        switch((int)var) {
        case 2: /* Write-Create SnmpString */
            if (value instanceof SnmpString) {
        // SETTING WRITABLE/SETTABLE NO CHECK ATTRIBUTE
        node.setSnmpNotifyFilterMask(((SnmpString)value).toByte());
                // The response is read back from node rather than echoing the request, so it
                // reports whatever the setter actually stored.
                return new SnmpString(node.getSnmpNotifyFilterMask());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 3: /* Write-Create EnumSnmpNotifyFilterType */
            if (value instanceof SnmpInt) {
        // SETTING SETTABLE CHECKING ATTRIBUTE FOR ENUMERATED
        try {
        // A non-integer value gives wrongType before this point. An integer outside the enum makes
        // the constructor throw IllegalArgumentException, which becomes wrongValue, and the setter
        // is not called.
        node.setSnmpNotifyFilterType(new EnumSnmpNotifyFilterType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
                return new SnmpInt(node.getSnmpNotifyFilterType());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 4: /* Write-Create EnumSnmpNotifyFilterStorageType */
            if (value instanceof SnmpInt) {
        // SETTING SETTABLE CHECKING ATTRIBUTE FOR ENUMERATED
        try {
        node.setSnmpNotifyFilterStorageType(new EnumSnmpNotifyFilterStorageType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
                return new SnmpInt(node.getSnmpNotifyFilterStorageType());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 5: /* Write-Create EnumSnmpNotifyFilterRowStatus */
            if (value instanceof SnmpInt) {
        // SETTING SETTABLE CHECKING ATTRIBUTE FOR ENUMERATED
        try {
        // Any integer the enum accepts goes straight to the setter. This method applies no
        // row-state transition rules of its own.
        node.setSnmpNotifyFilterRowStatus(new EnumSnmpNotifyFilterRowStatus(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
                return new SnmpInt(node.getSnmpNotifyFilterRowStatus());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        default:
            // The index column 1 and unknown ids are refused as not writable.
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }

    // GENERATE CHECK VARIABLE
    public void check(SnmpValue value, long var, Object data) throws SnmpStatusException {
        // Uses the same type checks and error codes as set, so a request gets the same error in
        // both phases. Only check methods are called, so the row is not changed here.
        switch((int)var) {
        case 2: /* Write-Create SnmpString */
            if (value instanceof SnmpString) {
        // CHECKING CHECKABLE ATTRIBUTE
        node.checkSnmpNotifyFilterMask(((SnmpString)value).toByte());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        case 3: /* Write-Create EnumSnmpNotifyFilterType */
            if (value instanceof SnmpInt) {
        // CHECKING ENUMERATED CHECKABLE ATTRIBUTE
        try {
        node.checkSnmpNotifyFilterType(new EnumSnmpNotifyFilterType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        case 4: /* Write-Create EnumSnmpNotifyFilterStorageType */
            if (value instanceof SnmpInt) {
        // CHECKING ENUMERATED CHECKABLE ATTRIBUTE
        try {
        node.checkSnmpNotifyFilterStorageType(new EnumSnmpNotifyFilterStorageType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        case 5: /* Write-Create EnumSnmpNotifyFilterRowStatus */
            if (value instanceof SnmpInt) {
        // CHECKING ENUMERATED CHECKABLE ATTRIBUTE
        try {
        node.checkSnmpNotifyFilterRowStatus(new EnumSnmpNotifyFilterRowStatus(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        default:
            // Column 1 and unknown ids are not writable, as in set.
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }

    /**
     * Selects the row that the per-column methods read and write.
     */
    protected void setInstance(SnmpNotifyFilterEntryMBean inst) {
        node=inst;
    }

    // GENERATE SET/GET METHODS
    public void get(SnmpMibSubRequest req, int depth)
            throws SnmpStatusException {
        // objectserver receives this meta so it can call back into the per-column get for each
        // requested variable.
        objectserver.get(this,req,depth);
    }

    public void set(SnmpMibSubRequest req, int depth)
            throws SnmpStatusException {
        objectserver.set(this,req,depth);
    }

    public void check(SnmpMibSubRequest req, int depth)
            throws SnmpStatusException {
        objectserver.check(this,req,depth);
    }

    // GENERATE IS VARIABLE
    public boolean isVariable(long var) {
        // Column 1 counts as a variable even though isReadable refuses it, so the index column is
        // recognised but cannot be read.
        switch((int)var) {
        case 1:
        return true;
        case 2:
        return true;
        case 3:
        return true;
        case 4:
        return true;
        case 5:
        return true;
        default:
            return false;
        }
    }

    // GENERATE IS READABLE
    public boolean isReadable(long var) {
        // The index column 1 is not readable.
        switch((int)var) {
        case 2:
        return true;
        case 3:
        return true;
        case 4:
        return true;
        case 5:
        return true;
        default:
            return false;
        }
    }

    // GENERATE ROWSTATUS METHODS
    protected int mapRowStatus(SnmpVarBind row, Object data) throws SnmpStatusException {
        // A missing value gives inconsistentValue and a non-integer gives wrongType. An integer
        // that EnumRowStatus rejects gives inconsistentValue, and a valid integer is returned
        // unchanged.
        SnmpValue p = row.getSnmpValue();
        if (p == null)
            throw new SnmpStatusException(SnmpDefinitions.snmpRspInconsistentValue);
        if (!(p instanceof SnmpInt))
            throw new SnmpStatusException(SnmpDefinitions.snmpRspWrongType);
        else {
            int i = ((SnmpInt)p).intValue();
            if (!EnumRowStatus.isValidValue(i))
                throw new SnmpStatusException(SnmpDefinitions.snmpRspInconsistentValue);
            return i;
        }
    }
    public int getRowStatus(Object data) throws SnmpStatusException {
        // Reads column 5 through get and wraps it in a varbind only so that mapRowStatus can
        // validate it. A stored status outside EnumRowStatus therefore surfaces as
        // inconsistentValue.
        SnmpValue p = get(5,data);
        SnmpVarBind var = new SnmpVarBind();
    var.setSnmpValue(p);
        return mapRowStatus(var,data);
    }
    public SnmpValue setRowStatus(int p, Object data) throws SnmpStatusException {
        // Goes through set's column-5 path, so p must build an EnumSnmpNotifyFilterRowStatus or
        // wrongValue is thrown.
        return set(new SnmpInt(p),5,data);
    }
    public boolean isRowReady(Object data) throws SnmpStatusException {
        // Always reports the row as ready, whatever columns have been filled.
        return true;
    }

    /**
     * The null initializer runs before the constructor body, so the value assigned in the
     * constructor is the one that stays.
     */
    protected SnmpStandardObjectServer objectserver = null;

}
