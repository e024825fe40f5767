/*
 * Holds the metadata for the proxy table and sends per-row requests to a single shared
 * SnmpProxyEntryMeta. Each row operation first looks up the row's MBean by OID. It then locks this
 * table, points the shared entry meta at that row and delegates, so two threads cannot swap rows
 * in the middle of a call. Row creation goes to the factory if one is set, and is refused
 * otherwise. Column 9 is treated as the row status.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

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
 * This class is used for representing "SnmpProxyTable" table meta data.
 * <p>
 */
public class SnmpProxyTableMeta extends SnmpMibTable implements Serializable {

  /**
   * Passed on to the entry meta so it sends its requests to the same object server.
   */
  protected SnmpStandardObjectServer objectserver;
 /**
  * Constructor for the metadata associated to SnmpProxyTable.
  * @param myMib The SnmpMib related to this metadata object.
  */
  public SnmpProxyTableMeta(SnmpMib myMib, SnmpStandardObjectServer objserv) {
    super(myMib);
    objectserver = objserv;
  }

  /**
   * groupName, objname and server are not used by this version.
   */
  protected  SnmpProxyEntryMeta
      createSnmpProxyEntryMetaNode(String groupName, String objname, SnmpMib mib, MBeanServer server) {
      return new SnmpProxyEntryMeta(mib, objectserver );
  }

  /**
   * Delegates row creation to the factory; without one, creation is refused.
   */
  public void createNewEntry(SnmpMibSubRequest req,  SnmpOid rowOid, int depth) throws SnmpStatusException {
    if(factory != null) {
      factory.createNewEntry(req,rowOid,depth,this);
    } else {
      throw new SnmpStatusException(SnmpStatusException.snmpRspNoAccess);
    }
  }
  /**
   * Returns false, so rows need no registration.
   */
  public boolean isRegistrationRequired() {
    return false;
  }
  /**
   * Must run before any row operation, since every delegating method dereferences node.
   */
  public void registerEntryNode(SnmpMib mib, MBeanServer server) {
    node = createSnmpProxyEntryMetaNode("SnmpProxyEntry", "SnmpProxyTable", mib, server);
  }

  /**
   * Refuses any entry that does not implement SnmpProxyEntryMBean before storing it, since every
   * later lookup casts to that interface.
   */
  public synchronized void addEntry(SnmpOid rowOid, ObjectName objname, Object meta) throws SnmpStatusException {
      if( meta instanceof SnmpProxyEntryMBean== false)
	  throw new java.lang.ClassCastException ("Entries for Table \"SnmpProxyTable\" must implement the \"SnmpProxyEntryMBean\" interface." );
	super.addEntry( rowOid,  objname,  meta );
  }
  public boolean isRowStatus(SnmpOid rowOid, long var, Object data) {
    // Only column 9 is the row status, whatever the row.
    return (var == 9);
  }
  public boolean hasRowStatus(){
    return  true;
  }

  public SnmpValue setRowStatus(SnmpOid rowOid, int x, Object data) throws SnmpStatusException {
    // The row is looked up before locking, and getEntry's SnmpStatusException, such as for an
    // unknown row, ends the call before the lock is taken.
    SnmpProxyEntryMBean nodeRef = (SnmpProxyEntryMBean)getEntry(rowOid);
    synchronized(this) {
      node.setInstance(nodeRef);
      return node.setRowStatus(x, data);
    }
  }

  public boolean isRowReady(SnmpOid rowOid, Object data) throws SnmpStatusException {
    SnmpProxyEntryMBean nodeRef = (SnmpProxyEntryMBean)getEntry(rowOid);
    synchronized(this) {
      node.setInstance(nodeRef);
      return node.isRowReady(data);
    }
  }
  public int mapRowStatus(SnmpOid rowOid, SnmpVarBind val, Object data) throws SnmpStatusException {
    // A failed lookup leaves the row null rather than failing. The entry meta's mapRowStatus reads
    // only the varbind, so a status can be mapped for a row that does not exist yet.
    SnmpProxyEntryMBean nodeRef = null;
    try {
      nodeRef = (SnmpProxyEntryMBean)getEntry(rowOid);
    } catch (SnmpStatusException e) {
      nodeRef = null;
    }
    synchronized(this) {
      node.setInstance(nodeRef);
      return node.mapRowStatus(val, data);
    }
  }

  public int getRowStatus(SnmpOid rowOid, Object data) throws SnmpStatusException {
    SnmpProxyEntryMBean nodeRef = (SnmpProxyEntryMBean)getEntry(rowOid);
    synchronized(this) {
      node.setInstance(nodeRef);
      return node.getRowStatus(data);
    }
  }

  public void get(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
    SnmpProxyEntryMBean nodeRef = (SnmpProxyEntryMBean)getEntry(rowOid);
    synchronized(this) {
      node.setInstance(nodeRef);
      node.get(req, depth);
    }
  }
  public void set(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
   // An empty subrequest returns before any lookup or locking.
   if (req.getSize() == 0) return;  // nothing to do in this group.
    SnmpProxyEntryMBean nodeRef = (SnmpProxyEntryMBean)getEntry(rowOid);
    synchronized(this) {
      node.setInstance(nodeRef);
      node.set(req, depth);
    }
  }
  public void check(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
   if (req.getSize() == 0) return;  // nothing to do in this group.
    SnmpProxyEntryMBean nodeRef = (SnmpProxyEntryMBean)getEntry(rowOid);
    synchronized(this) {
      node.setInstance(nodeRef);
      node.check(req, depth);
    }
  }
 /**
  * Validation and readability depend only on the column id, so the same answer holds for every
  * row.
  */
 public void validateVarEntryId(SnmpOid rowOid, long var, Object data) throws SnmpStatusException {
   node.validateVarId(var, data);
 }
 public boolean isReadableEntryId(SnmpOid rowOid, long var, Object data) throws SnmpStatusException {
       return node.isReadable(var);
 }
 /**
  * Steps through the entry's column ids until isReadable accepts one. Column 1, which it rejects,
  * is thus never returned.
  */
 public long getNextVarEntryId(SnmpOid rowOid, long var, Object data) throws SnmpStatusException {
    var = node.getNextVarId(var, data);
    while (isReadableEntryId(rowOid, var, data) == false)
      var = node.getNextVarId(var, data);
   return var;
  }
  /**
   * One entry meta shared by all rows. Its current row is only valid while this table is locked.
   */
  private SnmpProxyEntryMeta node;
}
