/*
 * Maps the proxy objects group, whose only registered arc, 2, is the proxy table. The group has no
 * scalar variables, so the scalar get, set and check methods only throw. Request handling is
 * handed to the object server. registerTableNodes builds the table meta, creates its entry node
 * and registers the table with the MIB. Until it runs, getTable returns null.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibGroup;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpMibTable;
import com.sun.management.snmp.agent.SnmpStandardMetaServer;
import com.sun.management.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;

/**
 * This class is used for map the <CODE>SnmpProxyObjects</CODE> group.
 * <p>
 */
public class SnmpProxyObjectsMeta extends SnmpMibGroup implements Serializable, SnmpStandardMetaServer {

  /**
   * Constructor for the metadata associated to SnmpProxyObjects.
   * @param myMib     The SnmpMib related to this metadata object.
   * @param objserv   The object server handling get/set for this group.
   */
  public SnmpProxyObjectsMeta(SnmpMib myMib, SnmpStandardObjectServer objserv) {
    objectserver = objserv ;

    try {
      // Declares arc 2 to the group. Only the message of an IllegalAccessException survives the
      // rethrow.
      registerObject(2);

    }
    catch (java.lang.IllegalAccessException e) {
      throw new RuntimeException(e.getMessage());
    }

  }

  @Override
  public SnmpValue get(long var, Object data) throws SnmpStatusException {
    switch((int)var)   {

    case 2: // SnmpProxyTable
      // Arc 2 is a table, not a scalar instance, so there is no value to return here.
      throw new SnmpStatusException(SnmpStatusException.noSuchInstance) ;

    default:
      throw new SnmpStatusException(SnmpStatusException.noSuchObject) ;
    }
  }
  @Override
  public SnmpValue set(SnmpValue x, long var, Object data) throws SnmpStatusException {
    switch((int)var)   {

    case 2: // SnmpProxyTable
      // The group has no writable scalar, so every id, including the table arc, is notWritable.
      throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable) ;

    default:
      throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable) ;
    }
  }
  @Override
  public void check(SnmpValue x, long var, Object data) throws SnmpStatusException {
    switch((int)var)   {

    case 2: // SnmpProxyTable
      throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable) ;

    default:
      throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable) ;
    }
  }
  protected  void setInstance(SnmpProxyObjectsMBean node) {
    this.node = node;
  }

  @Override
  public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
    objectserver.get(this,req,depth);
  }
  @Override
  public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
    objectserver.set(this,req,depth);
  }
  @Override
  public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
    objectserver.check(this,req,depth);
  }

  /**
   * Every id gives false, including 2, since the table is reported through isTable.
   */
  public boolean isVariable(long var) {
    switch((int)var)   {

    default:
      return false;
    }
  }

  /**
   * Every id gives false, since no scalar in this group can be read.
   */
  public boolean isReadable(long var) {
    switch((int)var)   {

    default:
      return false;
    }
  }

  /**
   * The table arc has no scalar attribute name.
   */
  public String getAttributeName(long pos) throws SnmpStatusException {
    switch((int)pos) {

      case 2:
        {
          throw new SnmpStatusException(SnmpStatusException.noSuchInstance) ;
        }

      default:
        throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }

  }

 public boolean isTable(long var) {
   switch((int)var)   {

   case 2: return true;
   default: return false;
   }
 }

 /**
  * Returns null for arc 2 until registerTableNodes has set the field.
  */
 public SnmpMibTable getTable(long var) {
   switch((int)var)   {
   case 2: return tableSnmpProxyTable;
   default: return null;
   }
 }

  /**
   * The order matters. The entry node must exist before the table serves rows, and the MIB
   * registration exposes the table under "SnmpProxyTable". A null from the creation method skips
   * both steps.
   */
  public void registerTableNodes(SnmpMib mib , MBeanServer server) {
    tableSnmpProxyTable = createSnmpProxyTableMetaNode("SnmpProxyTable", "SnmpProxyObjects", mib, server);
    if (tableSnmpProxyTable != null) {
      tableSnmpProxyTable.registerEntryNode(mib , server);
      mib.registerTableMeta( "SnmpProxyTable", tableSnmpProxyTable );
    }
  }

  /**
   * Overridable creation step. groupName, objname and server are not used by this version.
   */
  protected SnmpProxyTableMeta
    createSnmpProxyTableMetaNode(String groupName, String objname, SnmpMib mib, MBeanServer server) {
    return new SnmpProxyTableMeta(mib, objectserver) ;
  }

  protected SnmpProxyObjectsMBean node;
  protected  SnmpStandardObjectServer objectserver = null ;
  protected SnmpProxyTableMeta tableSnmpProxyTable = null;
}
