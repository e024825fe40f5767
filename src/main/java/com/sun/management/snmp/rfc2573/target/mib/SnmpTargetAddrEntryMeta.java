package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.EnumRowStatus;
import com.sun.management.snmp.SnmpInt;
import com.sun.management.snmp.SnmpOid;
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

/**
 * The class is used for representing the SNMP metadata of "SnmpTargetAddrEntry" objects.
 * It describes an entry in the snmpTargetAddrTable.
 */
public class  SnmpTargetAddrEntryMeta extends SnmpMibEntry
  implements Serializable, SnmpStandardMetaServer {


    /**
     * Constructor for the "SnmpTargetAddrEntry" metadata.
     * The access to the variables is done through the
     * "SnmpTargetAddrEntryMBean" object set with setInstance.
     * @param objserv The object server handling the object's access methods.
     */
    public SnmpTargetAddrEntryMeta(SnmpMib myMib, SnmpStandardObjectServer objserv)  {
        // Arc 1, the index column, is not readable and is left out of varList.
        objectserver = objserv;
        varList = new int[8];
        varList[0] = 9;
        varList[1] = 8;
        varList[2] = 7;
        varList[3] = 6;
        varList[4] = 5;
        varList[5] = 4;
        varList[6] = 3;
        varList[7] = 2;
        SnmpMibNode.sort(varList);
    }


    /**
     * Extracts the value of the scalar variable from the entry.
     * @exception SnmpStatusException The specified variable identifier is not valid
     *                               or the variable is not readable.
     */
    public SnmpValue get(long var, Object userData) throws SnmpStatusException {
        switch((int)var) {
        case 1:
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance); // should not happen
        case 2:
            return new SnmpOid(node.getSnmpTargetAddrTDomain());
        case 3:
            return new SnmpString(node.getSnmpTargetAddrTAddress());
        case 4:
            return new SnmpInt(node.getSnmpTargetAddrTimeout());
        case 5:
            return new SnmpInt(node.getSnmpTargetAddrRetryCount());
        case 6:
            return new SnmpString(node.getSnmpTargetAddrTagList());
        case 7:
            return new SnmpString(node.getSnmpTargetAddrParams());
        case 8:
            return new SnmpInt(node.getSnmpTargetAddrStorageType());
        case 9:
            return new SnmpInt(node.getSnmpTargetAddrRowStatus());
        default:
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }
    }


    /**
     * Sets the value of the scalar variable of the entry to "osValue"
     * object.
     * @exception SnmpStatusException The specified variable identifier is not valid.
     */
    public SnmpValue set(SnmpValue osValue, long var, Object userData) throws SnmpStatusException {
        switch((int)var) {
        case 1:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable); // first arc of INDEX
        case 2: // SnmpTargetAddrTDomain
            if (osValue instanceof SnmpOid) {
                node.setSnmpTargetAddrTDomain(((SnmpOid) osValue).toString());
                return new SnmpOid(node.getSnmpTargetAddrTDomain());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 3: // SnmpTargetAddrTAddress
            if (osValue instanceof SnmpString) {
                node.setSnmpTargetAddrTAddress(((SnmpString) osValue).toByte());
                return new SnmpString(node.getSnmpTargetAddrTAddress());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 4: // SnmpTargetAddrTimeout
            if (osValue instanceof SnmpInt) {
                node.setSnmpTargetAddrTimeout(((SnmpInt) osValue).toInteger());
                return new SnmpInt(node.getSnmpTargetAddrTimeout());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 5: // SnmpTargetAddrRetryCount
            if (osValue instanceof SnmpInt) {
                node.setSnmpTargetAddrRetryCount(((SnmpInt) osValue).toInteger());
                return new SnmpInt(node.getSnmpTargetAddrRetryCount());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 6: // SnmpTargetAddrTagList
            if (osValue instanceof SnmpString) {
                node.setSnmpTargetAddrTagList(((SnmpString) osValue).toByte());
                return new SnmpString(node.getSnmpTargetAddrTagList());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 7: // SnmpTargetAddrParams
            if (osValue instanceof SnmpString) {
                node.setSnmpTargetAddrParams(((SnmpString) osValue).toString());
                return new SnmpString(node.getSnmpTargetAddrParams());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 8: // SnmpTargetAddrStorageType
            if (osValue instanceof SnmpInt) {
                try {
                    node.setSnmpTargetAddrStorageType(new EnumSnmpTargetAddrStorageType(((SnmpInt) osValue).toInteger()));
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
                return new SnmpInt(node.getSnmpTargetAddrStorageType());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 9: // SnmpTargetAddrRowStatus
            if (osValue instanceof SnmpInt) {
                try {
                    node.setSnmpTargetAddrRowStatus(new EnumSnmpTargetAddrRowStatus(((SnmpInt) osValue).toInteger()));
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
                return new SnmpInt(node.getSnmpTargetAddrRowStatus());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        default:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }


    /**
     * Checks whether it is possible to set the scalar variable
     * of the entry to "osValue" object.
     * @exception SnmpStatusException The specified variable identifier is not valid.
     */
    public void check(SnmpValue osValue, long var, Object userData) throws SnmpStatusException {
        switch((int)var) {
        case 1:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable); // first arc of INDEX
        case 2: // SnmpTargetAddrTDomain
            if (osValue instanceof SnmpOid) {
                node.checkSnmpTargetAddrTDomain(((SnmpOid) osValue).toString());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 3: // SnmpTargetAddrTAddress
            if (osValue instanceof SnmpString) {
                node.checkSnmpTargetAddrTAddress(((SnmpString) osValue).toByte());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 4: // SnmpTargetAddrTimeout
            if (osValue instanceof SnmpInt) {
                node.checkSnmpTargetAddrTimeout(((SnmpInt) osValue).toInteger());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 5: // SnmpTargetAddrRetryCount
            if (osValue instanceof SnmpInt) {
                node.checkSnmpTargetAddrRetryCount(((SnmpInt) osValue).toInteger());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 6: // SnmpTargetAddrTagList
            if (osValue instanceof SnmpString) {
                node.checkSnmpTargetAddrTagList(((SnmpString) osValue).toByte());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 7: // SnmpTargetAddrParams
            if (osValue instanceof SnmpString) {
                node.checkSnmpTargetAddrParams(((SnmpString) osValue).toString());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 8: // SnmpTargetAddrStorageType
            if (osValue instanceof SnmpInt) {
                try {
                    node.checkSnmpTargetAddrStorageType(new EnumSnmpTargetAddrStorageType(((SnmpInt) osValue).toInteger()));
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 9: // SnmpTargetAddrRowStatus
            if (osValue instanceof SnmpInt) {
                try {
                    node.checkSnmpTargetAddrRowStatus(new EnumSnmpTargetAddrRowStatus(((SnmpInt) osValue).toInteger()));
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        default:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }


    /**
     * Sets the "SnmpTargetAddrEntryMBean" instance through which
     * the variables are accessed.
     * @param inst The MBean of the current row.
     */
    protected void setInstance(SnmpTargetAddrEntryMBean inst) {
        node = inst;
    }


    public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
         objectserver.get(this,req,depth);
    }


    public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
         objectserver.set(this,req,depth);
    }


    public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
        objectserver.check(this,req,depth);
    }


    //
    // checks whether 'var' identifies a variable of this entry
    //

    public boolean isVariable(long var) {
        switch((int)var) {
        case 1:
                      return true;
        case 2:
                      return true;
        case 3:
                      return true;
        case 4:
                      return true;
        case 5:
                      return true;
        case 6:
                      return true;
        case 7:
                      return true;
        case 8:
                      return true;
        case 9:
                      return true;
          default:
                      return false;
        }
    }


    //
    // checks whether the scalar variable defined by 'var' is 'readable'
    //

    public boolean isReadable(long var) {
        switch((int)var) {
        case 2:
                      return true;
        case 3:
                      return true;
        case 4:
                      return true;
        case 5:
                      return true;
        case 6:
                      return true;
        case 7:
                      return true;
        case 8:
                      return true;
        case 9:
                      return true;
          default:
                      return false;
        }
    }


    /** Maps <CODE>status</CODE> to a row status.
     * @exception SnmpStatusException if the <CODE>status</CODE> does not
     *		correspond to any valid row status.  
     */
     protected int mapRowStatus(SnmpVarBind status,Object row)
       throws SnmpStatusException
     {
       SnmpValue value ; 
       int newStatus=0;

       value = status.getSnmpValue();

       if (value == null)
	 throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue);
       else if  (value instanceof SnmpInt)
	 newStatus=((SnmpInt) value).intValue();
       else throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);

       if (!EnumRowStatus.isValidValue(newStatus))
	 throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue);

       return newStatus;
    }

    /** Set the value of RowStatus
     * @exception SnmpStatusException if the <CODE>status</CODE> does not
     *		correspond to any valid row status.  
     */
     public SnmpValue setRowStatus(int status, Object row) 
       throws SnmpStatusException
     {
       return set(new SnmpInt(status),9,row);
     }


    /** Check whether the row is ready to be set ACTIVE.
     * @return true if the row is ready to be made active.
     */
     public boolean isRowReady(Object row) throws SnmpStatusException {
       // Override in subclass to add checking.
	return true;
     }


    /**
      * The object server calling the constructor
      */
    protected SnmpStandardObjectServer objectserver = null;

    //
    // The Mbean node where the metadata class can find all method to access attribute
    //
    protected SnmpTargetAddrEntryMBean node;
};
