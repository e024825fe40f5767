/*
 * Serves the three columns of a notify filter profile row over SNMP by translating between SNMP
 * values and calls on one entry MBean. The table metadata installs the row's MBean with
 * setInstance and then calls the request-level get, set or check. These hand the sub-request to
 * the shared object server, which works back through the per-column methods here. Column 3 holds
 * the row status, so the row-status helpers reuse the column 3 get and set paths.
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

public class SnmpNotifyFilterProfileEntryMeta extends SnmpMibEntry
     implements Serializable, SnmpStandardMetaServer {

    /**
     * The row MBean currently being served, replaced on each call by setInstance; the table
     * metadata sets it and uses it inside one synchronized block.
     */
    protected SnmpNotifyFilterProfileEntryMBean node;

    public SnmpNotifyFilterProfileEntryMeta(SnmpMib myMib, SnmpStandardObjectServer objectserver) {
        this.objectserver=objectserver;
        // Column ids 3, 2 and 1 (row status, storage type, name); sorting puts them in ascending
        // order {1, 2, 3}, the order used when stepping from one column to the next.
        varList = new int[3];
        varList[0] = 3;
        varList[1] = 2;
        varList[2] = 1;
        SnmpMibNode.sort(varList);
    }

    // GENERATE GET VARIABLE
    public SnmpValue get(long var, Object data) throws SnmpStatusException {
        // The column id picks the attribute; ids outside 1 to 3 answer noSuchInstance rather than
        // a value.
        switch((int)var) {
        case 1:
        return new SnmpString(node.getSnmpNotifyFilterProfileName());
        case 2:
        return new SnmpInt(node.getSnmpNotifyFilterProfileStorType());
        case 3:
        return new SnmpInt(node.getSnmpNotifyFilterProfileRowStatus());
        default:
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
    }

    // GENERATE SET VARIABLE
    public SnmpValue set(SnmpValue value, long var, Object data)
         throws SnmpStatusException {
        switch((int)var) {
        case 1: /* Write-Create SnmpString */
            // A value of the wrong SNMP type is rejected with wrongType before the MBean is
            // touched. After a successful write the attribute is read back, so the response
            // carries what the MBean holds rather than the request value.
            if (value instanceof SnmpString) {
        // SETTING WRITABLE/SETTABLE NO CHECK ATTRIBUTE
        node.setSnmpNotifyFilterProfileName(((SnmpString)value).toString());
                return new SnmpString(node.getSnmpNotifyFilterProfileName());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 2: /* Write-Create EnumSnmpNotifyFilterProfileStorType */
            if (value instanceof SnmpInt) {
        // SETTING SETTABLE CHECKING ATTRIBUTE FOR ENUMERATED
        try {
        // Building the enum throws IllegalArgumentException for an integer that is not one of its
        // values; this becomes wrongValue, so the manager gets an SNMP error instead of a runtime
        // exception.
        node.setSnmpNotifyFilterProfileStorType(new EnumSnmpNotifyFilterProfileStorType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
                return new SnmpInt(node.getSnmpNotifyFilterProfileStorType());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 3: /* Write-Create EnumSnmpNotifyFilterProfileRowStatus */
            if (value instanceof SnmpInt) {
        // SETTING SETTABLE CHECKING ATTRIBUTE FOR ENUMERATED
        try {
        node.setSnmpNotifyFilterProfileRowStatus(new EnumSnmpNotifyFilterProfileRowStatus(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
                return new SnmpInt(node.getSnmpNotifyFilterProfileRowStatus());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        default:
            // Any column not listed, including ids beyond 3, is refused as not writable.
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }

    // GENERATE CHECK VARIABLE
    public void check(SnmpValue value, long var, Object data) throws SnmpStatusException {
        switch((int)var) {
        case 1: /* Write-Create SnmpString */
            if (value instanceof SnmpString) {
        // CHECKING CHECKABLE ATTRIBUTE
        node.checkSnmpNotifyFilterProfileName(((SnmpString)value).toString());
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        // Each case ends with break; without it a valid column 1 string would fall into the column
        // 2 type test and fail with wrongType.
        break;
        case 2: /* Write-Create EnumSnmpNotifyFilterProfileStorType */
            if (value instanceof SnmpInt) {
        // CHECKING ENUMERATED CHECKABLE ATTRIBUTE
        try {
        // Same enum validation as in set, but only the MBean's check method is called, so nothing
        // changes during this phase.
        node.checkSnmpNotifyFilterProfileStorType(new EnumSnmpNotifyFilterProfileStorType(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        case 3: /* Write-Create EnumSnmpNotifyFilterProfileRowStatus */
            if (value instanceof SnmpInt) {
        // CHECKING ENUMERATED CHECKABLE ATTRIBUTE
        try {
        node.checkSnmpNotifyFilterProfileRowStatus(new EnumSnmpNotifyFilterProfileRowStatus(((SnmpInt)value).toInteger()));
        }
        catch(IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
            }
            }
            else
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        break;
        default:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }

    protected void setInstance(SnmpNotifyFilterProfileEntryMBean inst) {
        node=inst;
    }

    // GENERATE SET/GET METHODS
    public void get(SnmpMibSubRequest req, int depth)
            throws SnmpStatusException {
        // Delegates the whole sub-request to the shared object server, passing this metadata so it
        // can reach the per-column methods.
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
        // All three columns exist and, per isReadable, all are readable; any other id is not a
        // variable of this entry.
        switch((int)var) {
        case 1:
        return true;
        case 2:
        return true;
        case 3:
        return true;
        default:
            return false;
        }
    }

    // GENERATE IS READABLE
    public boolean isReadable(long var) {
        switch((int)var) {
        case 1:
        return true;
        case 2:
        return true;
        case 3:
        return true;
        default:
            return false;
        }
    }

    // GENERATE GET ATTRIBUTE NAME
    public String getAttributeName(long pos) throws SnmpStatusException {
        switch((int)pos) {
        case 1:
        return "SnmpNotifyFilterProfileName";
        case 2:
        return "SnmpNotifyFilterProfileStorType";
        case 3:
        return "SnmpNotifyFilterProfileRowStatus";
        default:
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
    }

    // GENERATE ROWSTATUS METHODS
    public long getRowStatusId() {
        return 3;
    }
    public String getRowStatusName() {
        return new String("SnmpNotifyFilterProfileRowStatus");
    }

    protected int mapRowStatus(SnmpVarBind row, Object data) throws SnmpStatusException {
        // Checks run in order. A missing value gives inconsistentValue, a non-integer gives
        // wrongType, and an integer outside the RowStatus values gives inconsistentValue. For
        // example, 4 (createAndGo) passes and is returned as 4.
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
        // Reads column 3 through get and wraps it in a varbind so that the stored value passes the
        // same validation in mapRowStatus.
        SnmpValue p = get(3,data);
        SnmpVarBind var = new SnmpVarBind();
    var.setSnmpValue(p);
        return mapRowStatus(var,data);
    }
    public SnmpValue setRowStatus(int p, Object data) throws SnmpStatusException {
        // Goes through the column 3 set path, so an unknown status code fails with wrongValue just
        // as a manager's write would.
        return set(new SnmpInt(p),3,data);
    }
    public boolean isRowReady(Object data) throws SnmpStatusException {
        // Every row is reported ready; the data argument is not consulted.
        return true;
    }

    /**
     * The null initializer runs before the constructor body, so the delegating methods see the
     * constructor's assignment.
     */
    protected SnmpStandardObjectServer objectserver = null;

}
