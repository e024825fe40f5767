/*
 * Translates SNMP requests on notify-table rows into calls on an SnmpNotifyEntryMBean.
 * Sub-requests are handed to the shared SnmpStandardObjectServer together with this meta, which as
 * an SnmpStandardMetaServer supplies the per-column get, set and check methods. Those methods
 * convert between SnmpString or SnmpInt and the row's String or enum types, and they report bad
 * input as SNMP error codes. The row-status methods give the table framework column 5 as a plain
 * int. The node field is shared state: setInstance must point it at the target row before any
 * per-column call, or those calls fail with NullPointerException.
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
 * Per-row column handler for the notify table. Column 1 is the notify name (the index, not
 * readable), column 2 the tag, column 3 the type, column 4 the storage type and column 5 the row
 * status. One instance serves every row, and the row is chosen by setInstance.
 */
public class SnmpNotifyEntryMeta extends SnmpMibEntry
     implements Serializable, SnmpStandardMetaServer {

    /**
     * This is the current target row, replaced on each setInstance, so the meta holds one row at a
     * time.
     */
    protected SnmpNotifyEntryMBean node;

    public SnmpNotifyEntryMeta(SnmpMib myMib, SnmpStandardObjectServer objectserver) {
        this.objectserver=objectserver;
        // Column 1 is the index and is left out of the list.
        varList = new int[4];
        // Column ids go in from 5 down to 2, and SnmpMibNode.sort then orders them.
        varList[0] = 5;
        varList[1] = 4;
        varList[2] = 3;
        varList[3] = 2;
        SnmpMibNode.sort(varList);
    }

    // GENERATE GET VARIABLE
    public SnmpValue get(long var, Object data) throws SnmpStatusException {
        switch((int)var) {
        case 1:
            // The index is never returned, in line with isReadable rejecting column 1.
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        case 2:
        // The tag is returned as an SnmpString; the enum columns below are wrapped as SnmpInt
        // values.
        return new SnmpString(node.getSnmpNotifyTag());
        case 3:
        return new SnmpInt(node.getSnmpNotifyType());
        case 4:
        return new SnmpInt(node.getSnmpNotifyStorageType());
        case 5:
        return new SnmpInt(node.getSnmpNotifyRowStatus());
        default:
            // Ids below 1 or above 5 also report noSuchInstance.
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
    }

    // GENERATE SET VARIABLE
    public SnmpValue set(SnmpValue value, long var, Object data)
         throws SnmpStatusException {
        switch((int)var) {
        case 2: /* Write-Create SnmpString */
            // Each writable column first checks the SNMP value class: an SnmpString for the tag
            // and an SnmpInt for the three enum columns; anything else is wrongType.
            if (value instanceof SnmpString) {
        // SETTING WRITABLE/SETTABLE NO CHECK ATTRIBUTE
        node.setSnmpNotifyTag(((SnmpString)value).toString());
                // The reply is read back from the row, so it shows what the row kept, not the
                // value that was sent.
                return new SnmpString(node.getSnmpNotifyTag());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 3: /* Write-Create EnumSnmpNotifyType */
            if (value instanceof SnmpInt) {
        // SETTING SETTABLE CHECKING ATTRIBUTE FOR ENUMERATED
        try {
        node.setSnmpNotifyType(new EnumSnmpNotifyType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    // A code the enum rejects, such as 3, which the type table does not hold,
                    // becomes wrongValue.
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
                return new SnmpInt(node.getSnmpNotifyType());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 4: /* Write-Create EnumSnmpNotifyStorageType */
            if (value instanceof SnmpInt) {
        // SETTING SETTABLE CHECKING ATTRIBUTE FOR ENUMERATED
        try {
        node.setSnmpNotifyStorageType(new EnumSnmpNotifyStorageType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
                return new SnmpInt(node.getSnmpNotifyStorageType());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 5: /* Write-Create EnumSnmpNotifyRowStatus */
            if (value instanceof SnmpInt) {
        // SETTING SETTABLE CHECKING ATTRIBUTE FOR ENUMERATED
        try {
        // On SnmpNotifyEntryImpl this write reaches the LCD only for active. Setting 6 (destroy)
        // passes here but is ignored there, so the reply is the row's previous status, for example
        // 1.
        node.setSnmpNotifyRowStatus(new EnumSnmpNotifyRowStatus(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
                return new SnmpInt(node.getSnmpNotifyRowStatus());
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
        // Validates like set but stores nothing: a wrong value class gives wrongType, a code the
        // enum constructor rejects gives wrongValue, and then the row's check method runs.
        switch((int)var) {
        case 2: /* Write-Create SnmpString */
            if (value instanceof SnmpString) {
        // CHECKING CHECKABLE ATTRIBUTE
        node.checkSnmpNotifyTag(((SnmpString)value).toString());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        // break ends a successful check; every failure has already thrown.
        break;
        case 3: /* Write-Create EnumSnmpNotifyType */
            if (value instanceof SnmpInt) {
        // CHECKING ENUMERATED CHECKABLE ATTRIBUTE
        try {
        node.checkSnmpNotifyType(new EnumSnmpNotifyType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        case 4: /* Write-Create EnumSnmpNotifyStorageType */
            if (value instanceof SnmpInt) {
        // CHECKING ENUMERATED CHECKABLE ATTRIBUTE
        try {
        node.checkSnmpNotifyStorageType(new EnumSnmpNotifyStorageType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        case 5: /* Write-Create EnumSnmpNotifyRowStatus */
            if (value instanceof SnmpInt) {
        // CHECKING ENUMERATED CHECKABLE ATTRIBUTE
        try {
        node.checkSnmpNotifyRowStatus(new EnumSnmpNotifyRowStatus(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        default:
            // Column 1 and unknown ids cannot be written, so check refuses them the same way set
            // does.
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }

    /**
     * Must be called for the target row before the per-column methods run; the sub-request methods
     * below do not call it themselves.
     */
    protected void setInstance(SnmpNotifyEntryMBean inst) {
        node=inst;
    }

    // GENERATE SET/GET METHODS
    public void get(SnmpMibSubRequest req, int depth)
            throws SnmpStatusException {
        // Each sub-request entry point hands this meta to the object server as its
        // SnmpStandardMetaServer, with the per-column work in the long-id methods above.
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
        // Column 1 counts as a variable of the entry even though it can be neither read nor
        // written; no id outside 1 to 5 does.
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
        // A missing value is rejected as inconsistentValue, a non-integer as wrongType, and an
        // integer outside EnumRowStatus's valid set as inconsistentValue.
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
        // Reads column 5 through get and wraps it in a varbind, so the same checks in mapRowStatus
        // apply before the int code is returned.
        SnmpValue p = get(5,data);
        SnmpVarBind var = new SnmpVarBind();
    var.setSnmpValue(p);
        return mapRowStatus(var,data);
    }
    public SnmpValue setRowStatus(int p, Object data) throws SnmpStatusException {
        // Goes through set on column 5, so it behaves like an SNMP write, including the LCD call
        // on SnmpNotifyEntryImpl rows.
        return set(new SnmpInt(p),5,data);
    }
    public boolean isRowReady(Object data) throws SnmpStatusException {
        // Every row is reported ready, whatever its columns hold.
        return true;
    }

    /**
     * Stays null until the constructor stores the server passed in; the three sub-request methods
     * rely on it.
     */
    protected SnmpStandardObjectServer objectserver = null;

}
