package com.sun.management.snmp.rfc2573.target.mib;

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

/**
 * The class is used for representing the SNMP metadata defining the "SnmpTargetAddrTable" table.
 */
public class  SnmpTargetAddrTableMeta extends SnmpMibTable implements Serializable {


    /**
     * Constructor for the metadata associated to "SnmpTargetAddrTable".
     * @param objserv The object server handling the table's access methods.
     */
    public SnmpTargetAddrTableMeta(SnmpMib myMib, SnmpStandardObjectServer objserv)  {
        // Rows are reached only through one shared entry meta, which is created in
        // registerEntryNode.
        super(myMib);
        objectserver = objserv;
    }

    /**
     * Only myMib and objectserver are used, so every entry meta built here shares this table's
     * object server. A subclass may override this to return an entry meta with its own isRowReady.
     */
    protected SnmpTargetAddrEntryMeta createSnmpTargetAddrEntryMetaNode(String className,
                                                                String groupName,
                                                                SnmpMib myMib,
                                                                MBeanServer server)
    {
        return new SnmpTargetAddrEntryMeta(myMib,objectserver);
    }

    public void createNewEntry(SnmpMibSubRequest req, SnmpOid rowOid, int depth)
        throws SnmpStatusException
    {
        // Without a factory, rows cannot be created remotely and the request is refused with
        // noAccess.
        if (factory != null) factory.createNewEntry(req, rowOid, depth, this);
        else throw new SnmpStatusException(SnmpStatusException.snmpRspNoAccess);
    }

    public void registerEntryNode(SnmpMib myMib, MBeanServer server) 
    {
        // A single entry meta serves every row. This must run before any row access, because the
        // methods below dereference node.
        node = createSnmpTargetAddrEntryMetaNode("SnmpTargetAddrEntry", "SnmpTargetAddrTable", myMib, server);
        
    }


    /**
    * Adds an entry in the table.
    * The entry must implement the <CODE>SnmpTargetAddrEntryMBean</CODE> interface.
    *
    * @param rowoid The row oid
    * @param name The name of an MBean representing the row (can be null).
    * @param entry The object added in this table.
    */
    public synchronized void addEntry(SnmpOid rowoid, ObjectName name, Object entry) 
            throws SnmpStatusException {
        // Refusing other types here lets the later casts of getEntry results to
        // SnmpTargetAddrEntryMBean hold.
        if (entry instanceof SnmpTargetAddrEntryMBean == false) {
            throw new ClassCastException("Entries for Table \"SnmpTargetAddrTable\" must implement the \"SnmpTargetAddrEntryMBean\" interface.");
        }
        super.addEntry(rowoid,name,entry);
    }

    /**
     * Checks if specified varId is the entry row status variable
     * @param rowOid The row oid.
     * @param  varid   A variable identifier.
     * @param data a handback passed from the caller
     * @return true if <CODE>varid</CODE> is an RowStatus accessor.
     */
    public boolean isRowStatus(SnmpOid rowOid, long varid, Object data) {
	// 9 is snmpTargetAddrRowStatus.
	return (varid == 9);
    }

    public boolean hasRowStatus() {
        return true;
    }


    /**
     * Sets the row status.
     * @param rowOid The row oid.
     * @param  state   the new RowStatus value to set.
     * @param data a handback passed from the caller
     * @return the new state (as a SnmpValue).
     * @exception SnmpStatusException The specified variable identifier is not valid.
     */
    public SnmpValue setRowStatus(SnmpOid rowOid, int state, Object data) 
       throws SnmpStatusException {
       // The row is looked up outside the lock. setInstance and the call that uses it must stay in
       // one synchronized block, because node is shared by all rows.
       SnmpTargetAddrEntryMBean entry = (SnmpTargetAddrEntryMBean) getEntry(rowOid);
	SnmpValue value;
        synchronized(this) {
           node.setInstance(entry);
	   value = node.setRowStatus(state, data);
        }
	return value;
    }


    /**
     * Checks if the row is ready for being activated.
     * @return true if ready to be active
     */
    public boolean isRowReady(SnmpOid rowoid, Object data) 
       throws SnmpStatusException { 
        SnmpTargetAddrEntryMBean entry = (SnmpTargetAddrEntryMBean) getEntry(rowoid);
	boolean res;
        synchronized(this) {
           node.setInstance(entry);
	   res = node.isRowReady(data);
        }
	return res;
    }


    public int mapRowStatus(SnmpOid rowOid, SnmpVarBind statusObj, Object data) throws SnmpStatusException {
        SnmpTargetAddrEntryMBean entry = null;
        try {
            // A row that does not exist yet, as during creation, yields a null instance. This is
            // harmless because the entry meta's mapRowStatus reads only the varbind.
            entry = (SnmpTargetAddrEntryMBean) getEntry(rowOid);
        } catch (SnmpStatusException x) {
            entry = null; // OK we can deal with null entries ...
        }
        int res; 
        synchronized(this) {
        node.setInstance(entry);
        res = node.mapRowStatus(statusObj, data);
        }
        return res;
    }

    /**
     * Gets the value of a set of variables of the given row,
     * through the entry metadata node.
     * @param req The sub-request object.
     * @param rowOid The row oid.
     * @param depth Depth of the OID used to create the subreq object.
     * @exception SnmpStatusException An error occured when trying to access the MIB node.
     */
    public void get(SnmpMibSubRequest req, SnmpOid rowOid, int depth) 
        throws SnmpStatusException {
        SnmpTargetAddrEntryMBean entry = (SnmpTargetAddrEntryMBean) getEntry(rowOid);
        synchronized(this)  {
            node.setInstance(entry);
            node.get(req,depth);
        }
    }


    /**
     * Sets the value of a set of variables of the given row,
     * through the entry metadata node.
     * @param req The sub-request object.
     * @param rowOid The row oid.
     * @param depth Depth of the OID used to create the subreq object.
     * @exception SnmpStatusException An error occured when trying to access the MIB node.
     */
    public void set(SnmpMibSubRequest req, SnmpOid rowOid, int depth)
        throws SnmpStatusException {
        
        // An empty sub-request returns before the row lookup, so it raises no lookup error and
        // takes no lock.
        if (req.getSize()==0) return;
        SnmpTargetAddrEntryMBean entry = (SnmpTargetAddrEntryMBean) getEntry(rowOid);
        synchronized(this)  {
            node.setInstance(entry);
            node.set(req,depth);
        }
    }


    /**
     * Checks if the sub-request can be set on the given row,
     * through the entry metadata node.
     * @param req The sub-request object.
     * @param rowOid The row oid.
     * @param depth Depth of the OID used to create the subreq object.
     * @exception SnmpStatusException An error occured when trying to access the MIB node.
     */
    public void check(SnmpMibSubRequest req, SnmpOid rowOid, int depth) 
        throws SnmpStatusException  {
        // An empty sub-request returns before the row lookup, so it raises no lookup error and
        // takes no lock.
        if (req.getSize()==0) return;
        SnmpTargetAddrEntryMBean entry = (SnmpTargetAddrEntryMBean) getEntry(rowOid);
        synchronized(this)    {
           node.setInstance(entry);
           node.check(req,depth);
        }
    }


    public  void validateVarEntryId(SnmpOid rowOid, long varid, Object userdata) 
        throws SnmpStatusException {
        node.validateVarId(varid, userdata);
    }


    public boolean isReadableEntryId(SnmpOid rowOid, long varid, Object userData) 
        throws SnmpStatusException {
        return node.isReadable(varid);
    }


    public long getNextVarEntryId(SnmpOid rowOid, long varid, Object userData) 
        throws SnmpStatusException {
        // This keeps stepping past unreadable arcs. isReadable ignores the row, so every row skips
        // the same arcs.
        long next = node.getNextVarId(varid, userData);
        while (isReadableEntryId(rowOid,next,userData) == false) {
            next = node.getNextVarId(next, userData);
        }
        return next;
    }


    protected SnmpStandardObjectServer objectserver;

    //
    // intra-group node
    //

    private SnmpTargetAddrEntryMeta node;
};
