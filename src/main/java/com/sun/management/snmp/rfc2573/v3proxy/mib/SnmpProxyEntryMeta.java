/*
 * Maps SNMP variables of a proxy table row, by column id 1 to 9, onto an SnmpProxyEntryMBean. A
 * single instance serves every row: the table meta calls setInstance with the row's MBean just
 * before each operation. The object server then walks the subrequest and calls back get, set or
 * check with one column id at a time. These methods convert SnmpInt and SnmpString values to and
 * from the MBean's enum, String and Byte[] types. Column 9 carries the row status, and the row
 * status helpers at the end route through get and set on that column.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.EnumRowStatus;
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

public class SnmpProxyEntryMeta extends SnmpMibEntry implements Serializable, SnmpStandardMetaServer
{

  /**
   * myMib is not used here. varList holds only the columns 2 to 9, so column 1 is left out of the
   * list.
   */
  public SnmpProxyEntryMeta(SnmpMib myMib, SnmpStandardObjectServer objserv)
  {
    objectserver =  objserv;
    varList  = new int[8];
    // Filled in descending order; the sort below puts the list in ascending order, 2 through 9.
    varList[0] = 9;
    varList[1] = 8;
    varList[2] = 7;
    varList[3] = 6;
    varList[4] = 5;
    varList[5] = 4;
    varList[6] = 3;
    varList[7] = 2;
    // Sort varList
    //
    SnmpMibNode.sort(varList);
  }

  /**
   * node must already have been set by setInstance, since every readable case reads from it.
   */
  public SnmpValue get(long var, Object data) throws SnmpStatusException
  {
    switch((int)var)   {

    case 1: // SnmpProxyName
      // Column 1 is declared but not readable (isReadable returns false for it), so a read of it
      // reports noSuchInstance instead of a value.
      throw new SnmpStatusException(SnmpStatusException.noSuchInstance) ;

    case 9: // SnmpProxyRowStatus
      return new SnmpInt(node.getSnmpProxyRowStatus());

    case 8: // SnmpProxyStorageType
      return new SnmpInt(node.getSnmpProxyStorageType());

    case 7: // SnmpProxyMultipleTargetOut
      return new SnmpString(node.getSnmpProxyMultipleTargetOut());

    case 6: // SnmpProxySingleTargetOut
      return new SnmpString(node.getSnmpProxySingleTargetOut());

    case 5: // SnmpProxyTargetParamsIn
      return new SnmpString(node.getSnmpProxyTargetParamsIn());

    case 4: // SnmpProxyContextName
      return new SnmpString(node.getSnmpProxyContextName());

    case 3: // SnmpProxyContextEngineID
      return new SnmpString(node.getSnmpProxyContextEngineID());

    case 2: // SnmpProxyType
      return new SnmpInt(node.getSnmpProxyType());

    default:
      // Any id outside 1 to 9 is not a column of this entry.
      throw new SnmpStatusException(SnmpStatusException.noSuchObject) ;
    }
  }
  /**
   * Each case checks the SNMP type, converts the value, writes it to the row, then reads it back,
   * so the response shows what the row actually stored.
   */
  public SnmpValue set(SnmpValue x, long var, Object data) throws SnmpStatusException
  {
    switch((int)var)   {

    case 9: // SnmpProxyRowStatus
      if (x instanceof SnmpInt) {
        try {
          // The enum constructor throws IllegalArgumentException for an integer that is not one of
          // its values, for example an SnmpInt 99 when 99 is not defined. That is reported as
          // wrongValue, whereas a non-integer value gives wrongType.
          node.setSnmpProxyRowStatus(new EnumSnmpProxyRowStatus(((SnmpInt) x).toInteger()));
        } catch (IllegalArgumentException e)  {
          throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        return new SnmpInt(node.getSnmpProxyRowStatus());
      } else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }

    case 8: // SnmpProxyStorageType
      if (x instanceof SnmpInt) {
        try {
          node.setSnmpProxyStorageType(new EnumSnmpProxyStorageType(((SnmpInt) x).toInteger()));
        } catch (IllegalArgumentException e)  {
          throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        return new SnmpInt(node.getSnmpProxyStorageType());
      } else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }

    case 7: // SnmpProxyMultipleTargetOut
      if (x instanceof SnmpString) {
        // toByte gives the octets as Byte[], the type the MBean's octet string columns use.
        node.setSnmpProxyMultipleTargetOut(((SnmpString) x).toByte());
        return new SnmpString(node.getSnmpProxyMultipleTargetOut());
      } else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }

    case 6: // SnmpProxySingleTargetOut
      if (x instanceof SnmpString) {
        node.setSnmpProxySingleTargetOut(((SnmpString) x).toString());
        return new SnmpString(node.getSnmpProxySingleTargetOut());
      } else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }

    case 5: // SnmpProxyTargetParamsIn
      if (x instanceof SnmpString) {
        node.setSnmpProxyTargetParamsIn(((SnmpString) x).toString());
        return new SnmpString(node.getSnmpProxyTargetParamsIn());
      } else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }

    case 4: // SnmpProxyContextName
      if (x instanceof SnmpString) {
        node.setSnmpProxyContextName(((SnmpString) x).toString());
        return new SnmpString(node.getSnmpProxyContextName());
      } else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }

    case 3: // SnmpProxyContextEngineID
      if (x instanceof SnmpString) {
        node.setSnmpProxyContextEngineID(((SnmpString) x).toByte());
        return new SnmpString(node.getSnmpProxyContextEngineID());
      } else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }

    case 2: // SnmpProxyType
      if (x instanceof SnmpInt) {
        try {
          node.setSnmpProxyType(new EnumSnmpProxyType(((SnmpInt) x).toInteger()));
        } catch (IllegalArgumentException e)  {
          throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        return new SnmpInt(node.getSnmpProxyType());
      } else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }

    default:
      // Column 1 and unknown ids both land here, so the name cannot be written.
      throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable) ;
    }
  }
  /**
   * Runs the same type checks and conversions as set but calls the MBean's check methods, so
   * nothing is written. A case that passes breaks out and returns normally.
   */
  public void check(SnmpValue x, long var, Object data) throws SnmpStatusException
  {
    switch((int)var)   {

    case 9: // SnmpProxyRowStatus
      if (x instanceof SnmpInt) {
        try {
          node.checkSnmpProxyRowStatus(new EnumSnmpProxyRowStatus(((SnmpInt) x).toInteger()));
        } catch (IllegalArgumentException e)  {
          throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        }
      else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }
      break;

    case 8: // SnmpProxyStorageType
      if (x instanceof SnmpInt) {
        try {
          node.checkSnmpProxyStorageType(new EnumSnmpProxyStorageType(((SnmpInt) x).toInteger()));
        } catch (IllegalArgumentException e)  {
          throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        }
      else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }
      break;

    case 7: // SnmpProxyMultipleTargetOut
      if (x instanceof SnmpString) {
        node.checkSnmpProxyMultipleTargetOut(((SnmpString) x).toByte());
        }
      else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }
      break;

    case 6: // SnmpProxySingleTargetOut
      if (x instanceof SnmpString) {
        node.checkSnmpProxySingleTargetOut(((SnmpString) x).toString());
        }
      else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }
      break;

    case 5: // SnmpProxyTargetParamsIn
      if (x instanceof SnmpString) {
        node.checkSnmpProxyTargetParamsIn(((SnmpString) x).toString());
        }
      else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }
      break;

    case 4: // SnmpProxyContextName
      if (x instanceof SnmpString) {
        node.checkSnmpProxyContextName(((SnmpString) x).toString());
        }
      else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }
      break;

    case 3: // SnmpProxyContextEngineID
      if (x instanceof SnmpString) {
        node.checkSnmpProxyContextEngineID(((SnmpString) x).toByte());
        }
      else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }
      break;

    case 2: // SnmpProxyType
      if (x instanceof SnmpInt) {
        try {
          node.checkSnmpProxyType(new EnumSnmpProxyType(((SnmpInt) x).toInteger()));
        } catch (IllegalArgumentException e)  {
          throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
        }
        }
      else {
        throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
      }
      break;

    default:
      throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable) ;
    }
  }
  /**
   * Called by the table meta inside its lock, so the row chosen here stays in place until the
   * delegated call finishes.
   */
  protected  void setInstance(SnmpProxyEntryMBean node) {
    this.node = node;
  }

  /**
   * The object server iterates the subrequest's varbinds and calls back get(long, Object) for each
   * column id.
   */
  public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
    objectserver.get(this,req,depth);
  }
  public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
    objectserver.set(this,req,depth);
  }
  public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
    objectserver.check(this,req,depth);
  }

  /**
   * Ids 1 to 9 exist as columns, including the name, which cannot be read or written.
   */
  @Override
  public boolean isVariable(long var) {
    switch((int)var)   {

    case 1: // SnmpProxyName
      return true ;

    case 2: // SnmpProxyType
      return true ;

    case 3: // SnmpProxyContextEngineID
      return true ;

    case 4: // SnmpProxyContextName
      return true ;

    case 5: // SnmpProxyTargetParamsIn
      return true ;

    case 6: // SnmpProxySingleTargetOut
      return true ;

    case 7: // SnmpProxyMultipleTargetOut
      return true ;

    case 8: // SnmpProxyStorageType
      return true ;

    case 9: // SnmpProxyRowStatus
      return true ;

    default:
      return false;
    }
  }

  /**
   * Excludes column 1, so getNext traversal in the table meta skips over the name column.
   */
  @Override
  public boolean isReadable(long var) {
    switch((int)var)   {

    case 9: // SnmpProxyRowStatus
      return true ;

    case 8: // SnmpProxyStorageType
      return true ;

    case 7: // SnmpProxyMultipleTargetOut
      return true ;

    case 6: // SnmpProxySingleTargetOut
      return true ;

    case 5: // SnmpProxyTargetParamsIn
      return true ;

    case 4: // SnmpProxyContextName
      return true ;

    case 3: // SnmpProxyContextEngineID
      return true ;

    case 2: // SnmpProxyType
      return true ;

    default:
      return false;
    }
  }

  /**
   * Gives the MBean attribute name for each column id, including column 1. Any other id is
   * noSuchObject.
   */
  public String getAttributeName(long pos) throws SnmpStatusException {
    switch((int)pos) {

    case 1:
      {
        return "SnmpProxyName";
      }

    case 9:
      {
        return "SnmpProxyRowStatus";
      }

    case 8:
      {
        return "SnmpProxyStorageType";
      }

    case 7:
      {
        return "SnmpProxyMultipleTargetOut";
      }

    case 6:
      {
        return "SnmpProxySingleTargetOut";
      }

    case 5:
      {
        return "SnmpProxyTargetParamsIn";
      }

    case 4:
      {
        return "SnmpProxyContextName";
      }

    case 3:
      {
        return "SnmpProxyContextEngineID";
      }

    case 2:
      {
        return "SnmpProxyType";
      }

    default:
      throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }
  }
  /**
   * Column 9 is the row status. The table meta's isRowStatus tests the same id.
   */
  public long getRowStatusId() {
    return 9 ;
  }

  public String getRowStatusName() {
    return new String("SnmpProxyRowStatus");
  }

  /**
   * Does not consult node, so it works even when no row exists yet. A null value or an integer
   * that EnumRowStatus rejects gives inconsistentValue, and any non-integer gives wrongType.
   */
  protected int mapRowStatus(SnmpVarBind val, Object data) throws SnmpStatusException {
    SnmpValue v = val.getSnmpValue();
    if (v == null)
      throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue);
    else if (v instanceof SnmpInt)  {
      int state = ((SnmpInt)v).intValue();
      if (EnumRowStatus.isValidValue(state))
        return state;
      else
        throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue);
    }
    else  {
      throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
    }
  }

  /**
   * Reads column 9 through get, wraps the value in a varbind and validates it with mapRowStatus. A
   * stored status that is not a valid RowStatus code therefore surfaces as inconsistentValue.
   */
  public int getRowStatus(Object data) throws SnmpStatusException  {
    SnmpValue val = get(9, data);
    SnmpVarBind var = new SnmpVarBind();
    var.setSnmpValue(val);
    return mapRowStatus(var, data);
  }

  public SnmpValue setRowStatus(int x, Object data) throws SnmpStatusException  {
    // Goes through set so the new status gets the same type and enum checks as a request would.
    return set(new SnmpInt(x), 9, data);
  }

  public boolean isRowReady(Object data) throws SnmpStatusException {
    // No column is required before a row counts as ready.
    return true;
  }

  /**
   * The current row. It is replaced on every call through the table meta and is null until the
   * first setInstance.
   */
  protected SnmpProxyEntryMBean node;
  protected SnmpStandardObjectServer objectserver = null;
}
