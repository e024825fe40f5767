package com.sun.management.snmp.rfc2573.notification.mib;

import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpMibTable;
import com.sun.management.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.ObjectName;

//
// This class is used to represent MIB table "SnmpNotifyTable".
//


public class SnmpNotifyTableMeta extends SnmpMibTable implements Serializable {

    //-------------------------------------------------------------------
    // CONSTRUCTORS
    //-------------------------------------------------------------------



    public SnmpNotifyTableMeta(SnmpMib myMib, SnmpStandardObjectServer objserv) {
        super(myMib);
        // This is kept so the entry meta node made in registerEntryNode shares the same object
        // server.
        objectserver = objserv;
    }



    protected SnmpNotifyEntryMeta createSnmpNotifyEntryMetaNode(String name,
                                                                String group,
                                                                SnmpMib myMib,
                                                                MBeanServer server) {
        return new SnmpNotifyEntryMeta(myMib, objectserver);
    }

    
    protected SnmpStandardObjectServer objectserver;
    

    public void createNewEntry(SnmpMibSubRequest req, SnmpOid rowOId, int depth) 
        throws SnmpStatusException {
        // Creating a row needs a factory. Without one, the request fails with noAccess and no row
        // is added.
        if (factory != null)
            factory.createNewEntry(req, rowOId, depth, this);
        else throw new SnmpStatusException(SnmpStatusException.snmpRspNoAccess);
    }

   
    /**
     * This method returns the indicator whether you need to register 
     * each entry node in the server MBean server.
     */
    public boolean isRegistrationRequired() {
        // Rows are kept in the table only, never as separate MBeans in the server.
        return false;
    }



    /**
     * Every row-status and event method dereferences node. So this must run, through
     * SnmpNotifyObjectsMeta.registerTableNodes, before the first request reaches the table.
     */
    public void registerEntryNode(SnmpMib myMib, MBeanServer server) {
        // Create new SnmpNotifyEntryMeta node
        //
        node = createSnmpNotifyEntryMetaNode("SnmpNotifyEntry",
                                             "SnmpNotifyTable",
                                             myMib, server);
    }


    
    public synchronized void addEntry(SnmpOid oid,
                                      ObjectName name,
                                      Object entry) 
        throws SnmpStatusException {
        // Checking the type on insertion lets the unchecked casts after getEntry succeed for every
        // stored row.
        if (!(entry instanceof SnmpNotifyEntryMBean)) {
            throw new ClassCastException("Entries for Table \"SnmpNotifyTable\" must implement the \"SnmpNotifyEntryMBean\" interface.");
        }
        super.addEntry(oid, name, entry);
    }

    


    /**
     * All rows share one entry meta node, and each access rebinds it with setInstance. The
     * rebinding and the call after it must therefore stay together inside the table lock, or a
     * concurrent request could act on the wrong row.
     */
    private SnmpNotifyEntryMeta node;
    

    //-------------------------------------------------------------------
    // ROW STATUS HANDLING
    //-------------------------------------------------------------------

    
    public boolean isRowStatus(SnmpOid var, long id, Object userData) {
         // Column 5 is the RowStatus column of this table.
         return (id== 5);
     }

    
    public boolean hasRowStatus() {
        return true;
    }


    
    /**
     * Set the specified RowStatus value for the specified table entry.
     * @param var The OID of the SNMP table row whose RowStatus value 
     *            should be set.
     * @param x An integer giving the new RowStatus value to be 
     *          set.
     * @param userData An arbitrary object which can be used to pass context 
     *                 information to this method.
     */    
    public SnmpValue setRowStatus(SnmpOid var, int x, Object userData) 
        throws SnmpStatusException {
        // The row lookup happens outside the lock. A missing row propagates as an
        // SnmpStatusException before the shared node is touched.
        SnmpNotifyEntryMBean entry= (SnmpNotifyEntryMBean)getEntry(var);
        // Get lock on table
        //
        synchronized(this) {
            node.setInstance(entry);
            return node.setRowStatus(x, userData);
        }
    }


    /**
     * Check if the specified table entry is ready.
     * @param var The OID of the SNMP table row to check for readiness.
     * @param userData An arbitrary object which can be used to pass context 
     *                 information to this method.
     * @return true if the entry is ready; false otherwise.
     */
    public boolean isRowReady(SnmpOid var, Object userData) 
        throws SnmpStatusException {
        SnmpNotifyEntryMBean entry= (SnmpNotifyEntryMBean)getEntry(var);
        // Get lock on table
        //
        synchronized(this) {
            node.setInstance(entry);
            return node.isRowReady(userData);
        }
    }



    /**
     * Returns an integer status value which indicates which 
     * RowStatus value has been conveyed within the given variable binding.
     * The entry may not exist yet, in which case the node is
     * given a null entry.
     * @param userData An arbitrary object which can be used to pass context 
     *                 information to this method.
     */
    public int mapRowStatus(SnmpOid var, SnmpVarBind x, Object userData) 
        throws SnmpStatusException {
        // Unlike the other accessors, a missing row is not an error here. A RowStatus value may be
        // what creates the row, so the node is bound to null and left to decide.
        SnmpNotifyEntryMBean entry = null;
        try {
            entry= (SnmpNotifyEntryMBean)getEntry(var);
        }
        catch(SnmpStatusException sx) {
            entry = null;
        }
        synchronized(this) {
            node.setInstance(entry);
            return node.mapRowStatus(x, userData);
        }
    }


    /**
     * This method returns the current value of RowStatus variable.
     * @param var The OID of the SNMP table row whose RowStatus value 
     *            should be returned.
     * @param userData An arbitrary object which can be used to pass context 
     *                 information to this method.
     */
    public int getRowStatus(SnmpOid var, Object userData) 
        throws SnmpStatusException {
        SnmpNotifyEntryMBean entry= (SnmpNotifyEntryMBean)getEntry(var);
        // Get lock on table
        //
        synchronized(this) {
            node.setInstance(entry);
            return node.getRowStatus(userData);
        }
    }


    //-------------------------------------------------------------------
    // TABLE EVENTS
    //-------------------------------------------------------------------

    public void get(SnmpMibSubRequest req, SnmpOid var, int depth) 
        throws SnmpStatusException { 
        SnmpNotifyEntryMBean entry= (SnmpNotifyEntryMBean)getEntry(var);
        // Get lock on table
        //
        synchronized(this) {
            node.setInstance(entry);
            node.get(req, depth);
        }
    }

    public void set(SnmpMibSubRequest req, SnmpOid var,int depth) 
        throws SnmpStatusException { 
        // Nothing to do for an empty subrequest
        //
        if (req.getSize() == 0) return;
        // An empty subrequest returns before this lookup, so it never needs the row to exist.
        SnmpNotifyEntryMBean entry= (SnmpNotifyEntryMBean)getEntry(var);
        // Get lock on table
        //
        synchronized(this) {
            node.setInstance(entry);
            node.set(req, depth);
        }
    }

    public void check(SnmpMibSubRequest req, SnmpOid var,int depth) 
        throws SnmpStatusException { 
        // This is the same early return as set, so check and set agree on empty subrequests.
        if (req.getSize() == 0) return;
        SnmpNotifyEntryMBean entry= (SnmpNotifyEntryMBean)getEntry(var);
        // Get lock on table
        //
        synchronized(this) {
            node.setInstance(entry);
            node.check(req, depth);
        }
    }

    public void validateVarEntryId(SnmpOid var,long id, Object userData) 
        throws SnmpStatusException { 
        // This uses the shared node without rebinding or locking. Only the column id is checked,
        // never the row.
        node.validateVarId(id,userData);
    }

    public boolean isReadableEntryId(SnmpOid var,long id, Object userData) 
        throws SnmpStatusException {
        return node.isReadable(id);
    }

    public long getNextVarEntryId(SnmpOid var,long id, Object userData) 
        throws SnmpStatusException {
        // Unreadable columns are skipped so a getNext never stops on one. The loop ends only when
        // a readable column is found or getNextVarId throws.
        long nextId= node.getNextVarId(id,userData);
        while (! isReadableEntryId(var,nextId,userData))
            nextId= node.getNextVarId(nextId,userData);
        return nextId;
    }

}
