/*
 * Keeps the filter-profile table, whose rows are keyed by one string index, the target params
 * name. It converts between entry MBeans, SnmpIndex values, row OIDs and JMX object names. A
 * remote row creation goes through createNewEntry: the row OID becomes an index, its single
 * component is decoded into the string key, createSnmpNotifyFilterProfileEntryMBean builds the
 * entry, and the row is added to the table meta. When an MBeanServer was given, each new row also
 * gets a name from buildNameFromIndex and is registered under it, and removeEntryCb unregisters it
 * again.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.agent.SnmpIndex;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpMibTable;
import com.sun.management.snmp.agent.SnmpTableSupport;

import java.io.Serializable;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.ObjectName;

//
// This class maintains SnmpNotifyFilterProfileTable in SnmpNotifyObjects.
//
public class TableSnmpNotifyFilterProfileTable extends SnmpTableSupport implements Serializable {
    /**
     * Constructs a <CODE>TableSnmpNotifyFilterProfileTable</CODE>
     * associated with the MIB object <CODE>mib</CODE>.
     */
    public TableSnmpNotifyFilterProfileTable(SnmpMib mib) {
        super(mib);
    }

    /**
     * Constructs a <CODE>TableSnmpNotifyFilterProfileTable</CODE>
     * associated with the MIB object <CODE>mib</CODE>.
     */
    public TableSnmpNotifyFilterProfileTable(SnmpMib mib, MBeanServer server) {
        this(mib);
        // With the one-argument constructor this field stays null, and rows are then neither named
        // nor registered as MBeans.
        this.server = server;
    }

    /**
     * Creates an entry in the table.
     */
    public void createNewEntry(SnmpMibSubRequest req, 
                               SnmpOid rowOid, 
                               int depth,
                               SnmpMibTable entry) 
        throws SnmpStatusException {
        SnmpIndex index = buildSnmpIndex(rowOid);
        Object   mbean  = null;
        Vector   key    = index.getComponents();
        SnmpOid k0      = null;

        try {
            // The first index component is the encoded string key; toOctetString turns it back
            // into the string that is stored in the new entry.
            k0 = 
                (SnmpOid)key.elementAt(0);

            ObjectName objname = null;
            if (server != null) objname =
                                    buildNameFromIndex(index);

            mbean = 
                createSnmpNotifyFilterProfileEntryMBean(req, rowOid,depth,objname,entry,
                                                        k0.toOctetString());
            
            // Registration comes before addEntry, so if the server rejects the MBean the exception
            // ends the call and the row is never added.
            if (server != null) server.registerMBean(mbean,objname);
            entry.addEntry(rowOid,objname,mbean);
        }
        catch (SnmpStatusException x) {
            // Forward exception from user code
            //
            throw x;
        }
        catch (ArrayIndexOutOfBoundsException x) {
            // A row OID without the expected index component ends here as wrongValue.
            throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        catch (Exception x) {
            // Any other failure, such as an ObjectName or registration error, is reported with
            // only its message.
            throw new SnmpStatusException(x.getMessage());
        }
    }

    /**
     * This name must match the one that SnmpNotifyObjectsMeta.registerTableNodes passes to
     * registerTableMeta, or no meta is found.
     */
    protected SnmpMibTable getRegisteredTableMeta(SnmpMib mib) {
        return mib.getRegisteredTableMeta("SnmpNotifyFilterProfileTable");
    }

    public void removeEntryCb(int pos, SnmpOid row,
                              ObjectName objname, Object entry,SnmpMibTable aSnmpTable)
        throws SnmpStatusException {
        try {
            super.removeEntryCb(pos,row,objname,entry,aSnmpTable);
            // The MBean is unregistered only after the base callback succeeds, and only when both
            // a server and a name exist. Any exception from either step is caught and dropped, so
            // the caller sees no failure.
            if (server != null && objname != null) 
                server.unregisterMBean(objname);
        } catch (Exception e) {
        }
    }
    /**
     * The row index comes from the entry's SnmpTargetParamsName, so that value must be set before
     * the entry is added or removed.
     */
    public  synchronized void addEntry(SnmpNotifyFilterProfileEntryMBean value) throws SnmpStatusException {
        super.addEntry(buildSnmpIndex(value), value);
    }
    public  synchronized void addEntry(SnmpNotifyFilterProfileEntryMBean value, 
                                       ObjectName objname) 
        throws SnmpStatusException {
        super.addEntry(buildSnmpIndex(value), objname, value);
    }
    /**
     * Returns a new typed array copied from the base entries, so changing the returned array does
     * not change the table.
     */
    public  synchronized SnmpNotifyFilterProfileEntryMBean[] getEntries() {
        Object[] entries = getBasicEntries();
        SnmpNotifyFilterProfileEntryMBean[] e = new SnmpNotifyFilterProfileEntryMBean[entries.length];
        System.arraycopy(entries, 0, e, 0, entries.length);
        return e;
    }
    public  void removeEntry(SnmpNotifyFilterProfileEntryMBean value) throws SnmpStatusException {
        super.removeEntry(buildSnmpIndex(value), value);
    }
    /**
     * For the key abc the name is
     * TableSnmpNotifyFilterProfileTable:name=com.sun.management.snmp.rfc2573.notification.mib.SnmpNotifyFilterProfileEntry,SnmpTargetParamsName=abc.
     * A key that is not a legal ObjectName value makes the ObjectName constructor throw, and that
     * error is rethrown as an SnmpStatusException carrying its message.
     */
    public ObjectName buildNameFromIndex(SnmpIndex index) 
        throws SnmpStatusException {
        Vector  key    = index.getComponents();
        SnmpOid k0     = null;
        String  sk0    = null;
        StringBuffer stb = new StringBuffer();
        stb.append("TableSnmpNotifyFilterProfileTable").
            append(":name=").
            append("com.sun.management.snmp.rfc2573.notification.mib").
            append(".").
            append("SnmpNotifyFilterProfileEntry");
        try {

            k0 = 
                (SnmpOid)key.elementAt(0);

            sk0 = k0.toOctetString().toString();

            stb.append(",SnmpTargetParamsName=").
                append(sk0);

            ObjectName objname = new ObjectName(stb.toString());
            return objname;
        }
        catch (ArrayIndexOutOfBoundsException x) {
            throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        catch (Exception x) {
            throw new SnmpStatusException(x.getMessage());
        }
    }
    public SnmpIndex buildSnmpIndex( SnmpNotifyFilterProfileEntryMBean x)
        throws SnmpStatusException  {
        SnmpOid[] snmpOids = new SnmpOid[1];
        SnmpOid   result = null;
        SnmpValue v;

        v = new SnmpString(x.getSnmpTargetParamsName());
        result = v.toOid();

        snmpOids[0] = result;
        return new SnmpIndex(snmpOids );
        
    }
    public SnmpOid buildOidFromIndex( SnmpIndex index)
        throws SnmpStatusException  {
        SnmpOid snmpOid = new SnmpOid();
        // Exactly one component is accepted. Anything else gives noSuchObject.
        if(index.getNbComponents() != 1) {
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }
        try {
            SnmpOid val = 
                (SnmpOid)index.getComponents().elementAt(0);
            SnmpString.appendToOid(val, snmpOid);
        }
        catch (ArrayIndexOutOfBoundsException x) {
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }

        return snmpOid;
    }
    /**
     * Gives the same row OID as buildOidFromIndex applied to the index of an entry whose key is
     * key0, without needing an entry.
     */
    public SnmpOid buildOidFromIndexVal( String key0)
        throws SnmpStatusException  {
        SnmpOid snmpOid = new SnmpOid();
        
        try {
            SnmpOid val = new SnmpString(key0).toOid();
            SnmpString.appendToOid(val, snmpOid);
        }
        catch (ArrayIndexOutOfBoundsException x) {
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }

        return snmpOid;
    }
    /**
     * Reads a single string-encoded index component from oid, starting at pos. The index has one
     * component, which is the count buildOidFromIndex requires.
     */
    public SnmpIndex buildSnmpIndex( long[] oid, int pos)
        throws SnmpStatusException  {
        SnmpOid[] snmpOids = new SnmpOid[1];

        snmpOids[0] = SnmpString.toOid( oid, pos);
        return new SnmpIndex(snmpOids );
    }
    /**
     * Only the index field is filled, from k0, the decoded key.
     */
    public Object createSnmpNotifyFilterProfileEntryMBean(SnmpMibSubRequest req, 
                                                            SnmpOid rowOid, 
                                                            int depth,
                                                            ObjectName mbname, 
                                                            SnmpMibTable entry, 
                                                            String k0) 
        throws SnmpStatusException {
        SnmpNotifyFilterProfileEntry mbean = 
            new  SnmpNotifyFilterProfileEntry(theMib);
        
        mbean.SnmpTargetParamsName = k0;
        
        return mbean;
    }
    /**
     * Set only by the two-argument constructor; while it is null, rows are not named or
     * registered.
     */
    protected MBeanServer server;
}
