/*
 * Keeps the filter table, whose rows are keyed by two index parts: a profile name string and a
 * subtree OID. It converts between entry MBeans, SnmpIndex values, row OIDs and JMX object names.
 * Its createNewEntry path decodes both parts from the row OID, builds the entry, names and
 * registers it as an MBean when a server is present, and adds it to the table meta. Every builder
 * and parser here handles the first part with SnmpString helpers and the second with SnmpOid
 * helpers, in that order, so any change must keep that layout.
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
// This class maintains SnmpNotifyFilterTable in SnmpNotifyObjects.
//
public class TableSnmpNotifyFilterTable extends SnmpTableSupport implements Serializable {
    /**
     * Constructs a <CODE>TableSnmpNotifyFilterTable</CODE>
     * associated with the MIB object <CODE>mib</CODE>.
     */
    public TableSnmpNotifyFilterTable(SnmpMib mib) {
        super(mib);
    }

    /**
     * Constructs a <CODE>TableSnmpNotifyFilterTable</CODE>
     * associated with the MIB object <CODE>mib</CODE>.
     */
    public TableSnmpNotifyFilterTable(SnmpMib mib, MBeanServer server) {
        this(mib);
        // Left null by the one-argument constructor, in which case rows are neither named nor
        // registered as MBeans.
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
        SnmpOid k1      = null;

        try {
            k0 = 
                (SnmpOid)key.elementAt(0);
            // A row OID that holds only the first component fails here and is mapped to wrongValue
            // below.
            k1 = 
                (SnmpOid)key.elementAt(1);

            ObjectName objname = null;
            if (server != null) objname =
                                    buildNameFromIndex(index);

            // The profile name is decoded back to its string, while the subtree is passed on as
            // the dotted text of its OID.
            mbean = 
                createSnmpNotifyFilterEntryMBean(req, rowOid,depth,objname,entry,
                                                 k0.toOctetString(),
                                                 k1.toString());
            
            // Registration comes before addEntry, so a rejected MBean leaves the row out of the
            // table.
            if (server != null) server.registerMBean(mbean,objname);
            entry.addEntry(rowOid,objname,mbean);
        }
        catch (SnmpStatusException x) {
            // Forward exception from user code
            //
            throw x;
        }
        catch (ArrayIndexOutOfBoundsException x) {
            // An index with fewer than two components ends here as wrongValue.
            throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        catch (Exception x) {
            // Any other failure is reported with only its message.
            throw new SnmpStatusException(x.getMessage());
        }
    }

    protected SnmpMibTable getRegisteredTableMeta(SnmpMib mib) {
        // This name must match the one under which SnmpNotifyObjectsMeta.registerTableNodes
        // registers this table's meta.
        return mib.getRegisteredTableMeta("SnmpNotifyFilterTable");
    }

    public void removeEntryCb(int pos, SnmpOid row,
                              ObjectName objname, Object entry,SnmpMibTable aSnmpTable)
        throws SnmpStatusException {
        try {
            super.removeEntryCb(pos,row,objname,entry,aSnmpTable);
            // Unregistering follows the base callback and is skipped when there is no server or no
            // name. Exceptions from either step are caught and dropped.
            if (server != null && objname != null) 
                server.unregisterMBean(objname);
        } catch (Exception e) {
        }
    }
    /**
     * Both index parts come from the entry's profile name and subtree, so both must be set before
     * the entry is added or removed.
     */
    public  synchronized void addEntry(SnmpNotifyFilterEntryMBean value) throws SnmpStatusException {
        super.addEntry(buildSnmpIndex(value), value);
    }
    public  synchronized void addEntry(SnmpNotifyFilterEntryMBean value, 
                                       ObjectName objname) 
        throws SnmpStatusException {
        super.addEntry(buildSnmpIndex(value), objname, value);
    }
    public  synchronized SnmpNotifyFilterEntryMBean[] getEntries() {
        Object[] entries = getBasicEntries();
        SnmpNotifyFilterEntryMBean[] e = new SnmpNotifyFilterEntryMBean[entries.length];
        System.arraycopy(entries, 0, e, 0, entries.length);
        return e;
    }
    public  void removeEntry(SnmpNotifyFilterEntryMBean value) throws SnmpStatusException {
        super.removeEntry(buildSnmpIndex(value), value);
    }
    public ObjectName buildNameFromIndex(SnmpIndex index) 
        throws SnmpStatusException {
        Vector  key    = index.getComponents();
        SnmpOid k0     = null;
        String  sk0    = null;
        SnmpOid k1     = null;
        String  sk1    = null;
        StringBuffer stb = new StringBuffer();
        stb.append("TableSnmpNotifyFilterTable").
            append(":name=").
            append("com.sun.management.snmp.rfc2573.notification.mib").
            append(".").
            append("SnmpNotifyFilterEntry");
        try {

            k0 = 
                (SnmpOid)key.elementAt(0);

            sk0 = k0.toOctetString().toString();

            stb.append(",SnmpNotifyFilterProfileName=").
                append(sk0);

            k1 = 
                (SnmpOid)key.elementAt(1);

            sk1 = k1.toString().toString();

            stb.append(",SnmpNotifyFilterSubtree=").
                append(sk1);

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
    /**
     * The profile name goes in through SnmpString and the subtree text through SnmpOid, which
     * gives the two components in the order every other method here expects.
     */
    public SnmpIndex buildSnmpIndex( SnmpNotifyFilterEntryMBean x)
        throws SnmpStatusException  {
        SnmpOid[] snmpOids = new SnmpOid[2];
        SnmpOid   result = null;
        SnmpValue v;

        v = new SnmpString(x.getSnmpNotifyFilterProfileName());
        result = v.toOid();

        snmpOids[0] = result;
        v = new SnmpOid(x.getSnmpNotifyFilterSubtree());
        result = v.toOid();

        snmpOids[1] = result;
        return new SnmpIndex(snmpOids );
        
    }
    public SnmpOid buildOidFromIndex( SnmpIndex index)
        throws SnmpStatusException  {
        SnmpOid snmpOid = new SnmpOid();
        // Exactly two components are accepted. Anything else gives noSuchObject.
        if(index.getNbComponents() != 2) {
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }
        try {
            Vector key = index.getComponents(); {
            SnmpOid val = 
                (SnmpOid)key.elementAt(0);
            // The first part is appended in its string form and the second as a plain OID, so the
            // row OID is the profile name followed by the subtree.
            SnmpString.appendToOid(val, snmpOid);
        }{
            SnmpOid val = 
                (SnmpOid)key.elementAt(1);
            SnmpOid.appendToOid(val, snmpOid);
        }}
        catch (ArrayIndexOutOfBoundsException x) {
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }

        return snmpOid;
    }
    /**
     * key1 must be the subtree as dotted OID text. The result equals what buildOidFromIndex gives
     * for an index built from the same two values.
     */
    public SnmpOid buildOidFromIndexVal( String key0, String key1)
        throws SnmpStatusException  {
        SnmpOid snmpOid = new SnmpOid();
        
        try {{
            SnmpOid val = new SnmpString(key0).toOid();
            SnmpString.appendToOid(val, snmpOid);
        }{
            SnmpOid val = new SnmpOid(key1).toOid();
            SnmpOid.appendToOid(val, snmpOid);
        }}
        catch (ArrayIndexOutOfBoundsException x) {
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }

        return snmpOid;
    }
    /**
     * Parses the profile name starting at pos, uses nextOid to find where that string part ends,
     * and then reads the subtree OID from that point.
     */
    public SnmpIndex buildSnmpIndex( long[] oid, int pos)
        throws SnmpStatusException  {
        SnmpOid[] snmpOids = new SnmpOid[2];
        int ind = pos;
        snmpOids[0] = SnmpString.toOid( oid, ind);
        ind = SnmpString.nextOid( oid, ind);
        snmpOids[1] = SnmpOid.toOid( oid, ind);
        return new SnmpIndex(snmpOids );
    }
    /**
     * Fills only the two index fields, and stores the subtree as its dotted text.
     */
    public Object createSnmpNotifyFilterEntryMBean(SnmpMibSubRequest req, 
                                                            SnmpOid rowOid, 
                                                            int depth,
                                                            ObjectName mbname, 
                                                            SnmpMibTable entry, 
                                                            String k0, 
                                                            String k1) 
        throws SnmpStatusException {
        SnmpNotifyFilterEntry mbean = 
            new  SnmpNotifyFilterEntry(theMib);
        
        mbean.SnmpNotifyFilterProfileName = k0;
        mbean.SnmpNotifyFilterSubtree = k1;
        
        return mbean;
    }
    /**
     * Set only by the two-argument constructor; while it is null, createNewEntry builds no name
     * and registers nothing.
     */
    protected MBeanServer server;
}
