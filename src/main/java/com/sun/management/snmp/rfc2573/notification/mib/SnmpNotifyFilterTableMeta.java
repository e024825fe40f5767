/*
 * Exposes the notify filter table to the SNMP agent through one shared SnmpNotifyFilterEntryMeta,
 * pointed at a different row MBean for each call. Row lookups use getEntry, and the setInstance
 * call and the delegation that follows sit in one block synchronized on the table, so two requests
 * cannot interleave on the shared metadata. registerEntryNode builds the metadata and has to run
 * before any per-row method. addEntry accepts only SnmpNotifyFilterEntryMBean rows, and row
 * creation goes through the factory.
 */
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

public class SnmpNotifyFilterTableMeta extends SnmpMibTable 
        implements Serializable
{
    /**
     * Shared across all rows; the row it serves is whatever setInstance last installed.
     */
    private SnmpNotifyFilterEntryMeta node;
    protected SnmpStandardObjectServer objectserver;

    public SnmpNotifyFilterTableMeta(SnmpMib myMib, SnmpStandardObjectServer objserv) {
	super(myMib);
        objectserver=objserv;
    }

    // GENERATE NODE CREATION
    protected SnmpNotifyFilterEntryMeta createSnmpNotifyFilterEntryMetaNode(
                                                            String entryOid, 
                                                            String groupOid, 
                                                            SnmpMib myMib,
                                                            MBeanServer server) {
       return new SnmpNotifyFilterEntryMeta(myMib, objectserver);
    }

    public void createNewEntry( SnmpMibSubRequest req,
                                SnmpOid rowOid, int depth) throws SnmpStatusException {
        // Row creation is delegated to the factory; with none configured the request fails with
        // noAccess.
        if (factory!=null) factory.createNewEntry(req,rowOid,depth,this);
        else throw new SnmpStatusException(SnmpStatusException.snmpRspNoAccess);
    }

    public boolean isRegistrationRequired() {
        return false;
    }
   
    // GENERATE NODE REGISTRATION
    public void registerEntryNode(SnmpMib myMib, MBeanServer server)
    {         
        // Until this runs node is null, so the table must be registered before it serves requests.
        node = createSnmpNotifyFilterEntryMetaNode("SnmpNotifyFilterEntry", 
                                      "SnmpNotifyFilterTable", 
                                      myMib,
                                      server);
    }

    public synchronized void addEntry(SnmpOid rowOid, 
                                      ObjectName objname, Object entry) throws SnmpStatusException {
        // Checked on insertion so that the casts in the per-row methods hold for every stored
        // entry.
        if (!(entry instanceof SnmpNotifyFilterEntryMBean)) 
            throw new ClassCastException("Entries for Table \"SnmpNotifyFilterTable\" must implement the \"SnmpNotifyFilterEntryMBean\" interface.");   
        super.addEntry(rowOid, objname, entry);
    } 

    // GENERATE ROWSTATUS
    public boolean isRowStatus(SnmpOid var, long id, Object data) {
        // The row status of this table lives in column 5.
        return (id == 5);
    }
    public boolean hasRowStatus() {return true;}
    public SnmpValue setRowStatus(SnmpOid row, int p, Object data) throws SnmpStatusException {
        SnmpNotifyFilterEntryMBean inst=(SnmpNotifyFilterEntryMBean) getEntry(row);
        synchronized(this) {
            node.setInstance(inst);
            return node.setRowStatus(p,data);
        }
    }
    public boolean isRowReady(SnmpOid row, Object data) throws SnmpStatusException {
        SnmpNotifyFilterEntryMBean inst=(SnmpNotifyFilterEntryMBean) getEntry(row);
        synchronized(this) {
            node.setInstance(inst);
            return node.isRowReady(data);
        }
    }
    public int mapRowStatus(SnmpOid row, SnmpVarBind rstat, Object data) throws SnmpStatusException {
        SnmpNotifyFilterEntryMBean inst=null;
        // A lookup failure is swallowed and the metadata gets a null instance, so a status value
        // for a row about to be created can still be validated.
        try {
            inst=(SnmpNotifyFilterEntryMBean) getEntry(row);
        } catch (SnmpStatusException x) {
            inst=null;
        }
        synchronized(this) {
            node.setInstance(inst);
            return node.mapRowStatus(rstat,data);
        }
    }
    public int getRowStatus(SnmpOid row, Object data) throws SnmpStatusException {
        SnmpNotifyFilterEntryMBean inst=(SnmpNotifyFilterEntryMBean) getEntry(row);
        synchronized(this) {
            node.setInstance(inst);
            return node.getRowStatus(data);
        }
    }

    // GENERATE GET/SET
    public void get(SnmpMibSubRequest req, SnmpOid row, int depth)
        throws SnmpStatusException {
        SnmpNotifyFilterEntryMBean inst=(SnmpNotifyFilterEntryMBean)getEntry(row);
        synchronized(this) {
            node.setInstance(inst);
            node.get(req,depth);
        }
    }

    public void set(SnmpMibSubRequest req, SnmpOid row, int depth)
        throws SnmpStatusException {
        // There is nothing to apply for an empty sub-request, and returning first avoids the row
        // lookup.
        if (req.getSize() == 0) return;
        SnmpNotifyFilterEntryMBean inst=(SnmpNotifyFilterEntryMBean)getEntry(row);
        synchronized(this) {
            node.setInstance(inst);
            node.set(req,depth);
        }
    }

    public void check(SnmpMibSubRequest req, SnmpOid row, int depth)
        throws SnmpStatusException {
        // Same early return as in set, so the check phase also skips the lookup for an empty
        // request.
        if (req.getSize() == 0) return;
        SnmpNotifyFilterEntryMBean inst=(SnmpNotifyFilterEntryMBean)getEntry(row);
        synchronized(this) {
            node.setInstance(inst);
            node.check(req,depth);
        }
    }

    // GENERATE VARIABLE NAVIGATION
    public void validateVarEntryId(SnmpOid row, long id, Object data) 
        throws SnmpStatusException {
	node.validateVarId(id,data);
    }

    public boolean isReadableEntryId(SnmpOid row, long id, Object data) 
        throws SnmpStatusException {
        // The metadata decides readability per column id, not per row.
        return node.isReadable(id);
    }

    public long getNextVarEntryId(SnmpOid row, long id, Object data) 
        throws SnmpStatusException {
        // Loops until it finds a readable column id, asking the metadata for the next id after
        // each unreadable one.
        long nextid = node.getNextVarId(id,data);
        while (!isReadableEntryId(row,nextid,data)) 
            nextid = node.getNextVarId(nextid,data);
        return nextid;
    }

}
