/*
 * Keeps the notify table rows in an SnmpTableSupport with a single string index, which is the
 * notify name encoded as an OID. When an MBeanServer is given, each row is also registered as an
 * MBean under a name built from that index. createNewEntry handles rows created over SNMP: it
 * decodes the index, builds the name, gets the row object from createSnmpNotifyEntryMBean,
 * registers it and then adds it to the meta table. removeEntryCb unregisters the MBean. addEntry
 * lets local code insert rows whose index is derived from getSnmpNotifyName. Subclasses replace
 * createSnmpNotifyEntryMBean to supply their own row type.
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
// This class maintains SnmpNotifyTable in SnmpNotifyObjects.
//
public class TableSnmpNotifyTable extends SnmpTableSupport implements Serializable {
    /**
     * Constructs a <CODE>TableSnmpNotifyTable</CODE>
     * associated with the MIB object <CODE>mib</CODE>.
     */
    public TableSnmpNotifyTable(SnmpMib mib) {
        super(mib);
    }

    /**
     * Constructs a <CODE>TableSnmpNotifyTable</CODE>
     * associated with the MIB object <CODE>mib</CODE>.
     */
    public TableSnmpNotifyTable(SnmpMib mib, MBeanServer server) {
        // With the one-argument constructor server stays null, which turns off all MBean
        // registration in this class.
        this(mib);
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
        // The index has one component. An empty index makes elementAt(0) throw
        // ArrayIndexOutOfBoundsException, which is reported as wrongValue.
        SnmpIndex index = buildSnmpIndex(rowOid);
        Object   mbean  = null;
        Vector   key    = index.getComponents();
        SnmpOid k0      = null;

        try {
            k0 = 
                (SnmpOid)key.elementAt(0);

            ObjectName objname = null;
            if (server != null) objname =
                                    buildNameFromIndex(index);

            // k0.toOctetString() turns the index OID back into the notify name that the new row
            // object receives.
            mbean = 
                createSnmpNotifyEntryMBean(req, rowOid,depth,objname,entry,
                                                        k0.toOctetString());
            
            // Registration happens before addEntry, so if registration fails the row is never
            // added to the table.
            if (server != null) server.registerMBean(mbean,objname);
            entry.addEntry(rowOid,objname,mbean);
        }
        catch (SnmpStatusException x) {
            // Forward exception from user code
            //
            throw x;
        }
        catch (ArrayIndexOutOfBoundsException x) {
            throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        catch (Exception x) {
            // Other failures, such as a malformed ObjectName or a registration error, become an
            // SnmpStatusException carrying only the message.
            throw new SnmpStatusException(x.getMessage());
        }
    }

    /**
     * The name must match the one under which the MIB registered the table's meta.
     */
    protected SnmpMibTable getRegisteredTableMeta(SnmpMib mib) {
        return mib.getRegisteredTableMeta("SnmpNotifyTable");
    }

    public void removeEntryCb(int pos, SnmpOid row,
                              ObjectName objname, Object entry,SnmpMibTable aSnmpTable)
        throws SnmpStatusException {
        // Any exception from the superclass or from unregistering is swallowed, so row removal
        // never fails back to the caller.
        try {
            super.removeEntryCb(pos,row,objname,entry,aSnmpTable);
            if (server != null && objname != null) 
                server.unregisterMBean(objname);
        } catch (Exception e) {
        }
    }
    /**
     * Both addEntry forms derive the index from the row's getSnmpNotifyName, so a row with a
     * duplicate name collides with an existing entry.
     */
    public  synchronized void addEntry(SnmpNotifyEntryMBean value) throws SnmpStatusException {
        super.addEntry(buildSnmpIndex(value), value);
    }
    public  synchronized void addEntry(SnmpNotifyEntryMBean value, 
                                       ObjectName objname) 
        throws SnmpStatusException {
        super.addEntry(buildSnmpIndex(value), objname, value);
    }
    /**
     * Returns a fresh array, so callers cannot change the table's contents through it.
     */
    public  synchronized SnmpNotifyEntryMBean[] getEntries() {
        Object[] entries = getBasicEntries();
        SnmpNotifyEntryMBean[] e = new SnmpNotifyEntryMBean[entries.length];
        System.arraycopy(entries, 0, e, 0, entries.length);
        return e;
    }
    public ObjectName buildNameFromIndex(SnmpIndex index) 
        throws SnmpStatusException {
        Vector  key    = index.getComponents();
        SnmpOid k0     = null;
        String  sk0    = null;
        StringBuffer stb = new StringBuffer();
        stb.append("TableSnmpNotifyTable").
            append(":name=").
            append("com.sun.management.snmp.rfc2573.notification.mib").
            append(".").
            append("SnmpNotifyEntry");
        try {

            k0 = 
                (SnmpOid)key.elementAt(0);

            // For notify name n the result is
            // TableSnmpNotifyTable:name=com.sun.management.snmp.rfc2573.notification.mib.SnmpNotifyEntry,SnmpNotifyName=n.
            // A name containing a character such as a comma or equals sign makes ObjectName throw,
            // which is reported through its message.
            sk0 = k0.toOctetString().toString();

            stb.append(",SnmpNotifyName=").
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
    public SnmpIndex buildSnmpIndex( SnmpNotifyEntryMBean x)
        throws SnmpStatusException  {
        SnmpOid[] snmpOids = new SnmpOid[1];
        SnmpOid   result = null;
        SnmpValue v;

        // The name is encoded as a string OID with SnmpString. buildSnmpIndex(long[], int) decodes
        // the same encoding from a request OID.
        v = new SnmpString(x.getSnmpNotifyName());
        result = v.toOid();

        snmpOids[0] = result;
        return new SnmpIndex(snmpOids );
        
    }
    public SnmpOid buildOidFromIndex( SnmpIndex index)
        throws SnmpStatusException  {
        SnmpOid snmpOid = new SnmpOid();
        // Exactly one component is required, and any other count gives noSuchObject.
        if(index.getNbComponents() != 1) {
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }
        try {
            SnmpOid val = 
                (SnmpOid)index.getComponents().elementAt(0);
            // appendToOid writes the string-encoded component onto the empty snmpOid, giving the
            // row's OID suffix.
            SnmpString.appendToOid(val, snmpOid);
        }
        catch (ArrayIndexOutOfBoundsException x) {
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }

        return snmpOid;
    }
    public SnmpIndex buildSnmpIndex( long[] oid, int pos)
        throws SnmpStatusException  {
        SnmpOid[] snmpOids = new SnmpOid[1];

        // Decodes the string index starting at position pos in the request OID.
        snmpOids[0] = SnmpString.toOid( oid, pos);
        return new SnmpIndex(snmpOids );
    }
    public Object createSnmpNotifyEntryMBean(SnmpMibSubRequest req, 
                                                            SnmpOid rowOid, 
                                                            int depth,
                                                            ObjectName mbname, 
                                                            SnmpMibTable entry, 
                                                            String k0) 
        throws SnmpStatusException {
        SnmpNotifyEntry mbean = 
            new  SnmpNotifyEntry(theMib);
        
        // Only the index name is set here, and all other columns keep the defaults of a new
        // SnmpNotifyEntry.
        mbean.SnmpNotifyName = k0;
        
        return mbean;
    }
    protected MBeanServer server;
}
