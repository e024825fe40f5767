package com.sun.management.snmp.rfc2573.target.mib;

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

/**
 * The class is used for representing the SNMP metadata of "SnmpTargetParamsEntry" objects.
 * It describes an entry in the snmpTargetParamsTable.
 */
public class  SnmpTargetParamsEntryMeta extends SnmpMibEntry
  implements Serializable, SnmpStandardMetaServer {


    /**
     * Constructor for the "SnmpTargetParamsEntry" metadata.
     * The access to the variables is done through the
     * "SnmpTargetParamsEntryMBean" object set with setInstance.
     * @param objserv The object server handling the object's access methods.
     */
    public SnmpTargetParamsEntryMeta(SnmpMib myMib, SnmpStandardObjectServer objserv)  {
        // varList lists the column arcs this entry serves when walking. Arc 1 is left out because
        // it is the index column and is not readable. The order written here does not matter,
        // since the sort leaves the array as 2,3,4,5,6,7.
        objectserver = objserv;
        varList = new int[6];
        varList[0] = 6;
        varList[1] = 5;
        varList[2] = 4;
        varList[3] = 3;
        varList[4] = 2;
        varList[5] = 7;
        SnmpMibNode.sort(varList);
    }


    /**
     * Extracts the value of the scalar variable from the entry.
     * @exception SnmpStatusException The specified variable identifier is not valid
     *                               or the variable is not readable.
     */
    public SnmpValue get(long var, Object userData) throws SnmpStatusException {
        // The arc is narrowed to int, so only its low 32 bits select a case. Every readable case
        // reads through node, so setInstance must have been called for the current row first.
        switch((int)var) {
        case 1:
            // Arc 1 is the INDEX column, and isReadable reports it as unreadable. A read that
            // still arrives here gets noSuchInstance, not noSuchObject.
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance); // should not happen
        case 2:
            // Each read builds a new SnmpValue from the MBean getter. Integer columns are wrapped
            // in SnmpInt and the security name in SnmpString.
            return new SnmpInt(node.getSnmpTargetParamsMPModel());
        case 3:
            return new SnmpInt(node.getSnmpTargetParamsSecurityModel());
        case 4:
            return new SnmpString(node.getSnmpTargetParamsSecurityName());
        case 5:
            return new SnmpInt(node.getSnmpTargetParamsSecurityLevel());
        case 6:
            return new SnmpInt(node.getSnmpTargetParamsStorageType());
        case 7:
            return new SnmpInt(node.getSnmpTargetParamsRowStatus());
        default:
            // Arcs outside 1..7 are not columns of this entry.
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }
    }


    /**
     * Sets the value of the scalar variable of the entry to "osValue"
     * object.
     * @exception SnmpStatusException The specified variable identifier is not valid.
     */
    public SnmpValue set(SnmpValue osValue, long var, Object userData) throws SnmpStatusException {
        // Each case calls the MBean setter and then reads the column back through the getter. The
        // returned value is what the MBean holds, which may differ from osValue.
        EnumSnmpTargetParamsSecurityLevel snmpTargetParamsSecurityLevelEnum = null;
        EnumSnmpTargetParamsStorageType snmpTargetParamsStorageTypeEnum = null;
        EnumSnmpTargetParamsRowStatus snmpTargetParamsRowStatusEnum = null;
        switch((int)var) {
        case 1:
            // The index arc can never be written, because the row identity comes from the OID.
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable); // first arc of INDEX
        case 2: // SnmpTargetParamsMPModel
            if (osValue instanceof SnmpInt) {
                node.setSnmpTargetParamsMPModel(((SnmpInt) osValue).toInteger());
                return new SnmpInt(node.getSnmpTargetParamsMPModel());
            } else {
                // A value of the wrong SNMP type is refused before any MBean call, so the row is
                // left untouched.
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 3: // SnmpTargetParamsSecurityModel
            if (osValue instanceof SnmpInt) {
                node.setSnmpTargetParamsSecurityModel(((SnmpInt) osValue).toInteger());
                return new SnmpInt(node.getSnmpTargetParamsSecurityModel());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 4: // SnmpTargetParamsSecurityName
            if (osValue instanceof SnmpString) {
                node.setSnmpTargetParamsSecurityName(((SnmpString) osValue).toString());
                return new SnmpString(node.getSnmpTargetParamsSecurityName());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 5: // SnmpTargetParamsSecurityLevel
            if (osValue instanceof SnmpInt) {
                try {
                    // The enum constructor throws IllegalArgumentException for an integer outside
                    // the column's enumeration. That becomes wrongValue. An
                    // IllegalArgumentException from the setter is mapped the same way because both
                    // calls share the try.
                    snmpTargetParamsSecurityLevelEnum = new EnumSnmpTargetParamsSecurityLevel(((SnmpInt) osValue).toInteger());
                    node.setSnmpTargetParamsSecurityLevel(snmpTargetParamsSecurityLevelEnum);
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
                // This read-back is reached only if the setter did not throw.
                return new SnmpInt(node.getSnmpTargetParamsSecurityLevel());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 6: // SnmpTargetParamsStorageType
            if (osValue instanceof SnmpInt) {
                try {
                    snmpTargetParamsStorageTypeEnum = new EnumSnmpTargetParamsStorageType(((SnmpInt) osValue).toInteger());
                    node.setSnmpTargetParamsStorageType(snmpTargetParamsStorageTypeEnum);
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
                return new SnmpInt(node.getSnmpTargetParamsStorageType());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        case 7: // SnmpTargetParamsRowStatus
            if (osValue instanceof SnmpInt) {
                try {
                    snmpTargetParamsRowStatusEnum = new EnumSnmpTargetParamsRowStatus(((SnmpInt) osValue).toInteger());
                    node.setSnmpTargetParamsRowStatus(snmpTargetParamsRowStatusEnum);
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
                return new SnmpInt(node.getSnmpTargetParamsRowStatus());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
        default:
            // An unknown arc gets notWritable here, whereas get reports noSuchObject for the same
            // arc.
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }


    /**
     * Checks whether it is possible to set the scalar variable
     * of the entry to "osValue" object.
     * @exception SnmpStatusException The specified variable identifier is not valid.
     */
    public void check(SnmpValue osValue, long var, Object userData) throws SnmpStatusException {
        // check applies the same type and enumeration rules as set but calls the MBean's check
        // methods. A value accepted here is therefore not later refused by set on type or range
        // grounds.
        EnumSnmpTargetParamsSecurityLevel snmpTargetParamsSecurityLevelEnum = null;
        EnumSnmpTargetParamsStorageType snmpTargetParamsStorageTypeEnum = null;
        EnumSnmpTargetParamsRowStatus snmpTargetParamsRowStatusEnum = null;
        switch((int)var) {
        case 1:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable); // first arc of INDEX
        case 2: // SnmpTargetParamsMPModel
            if (osValue instanceof SnmpInt) {
                node.checkSnmpTargetParamsMPModel(((SnmpInt) osValue).toInteger());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 3: // SnmpTargetParamsSecurityModel
            if (osValue instanceof SnmpInt) {
                node.checkSnmpTargetParamsSecurityModel(((SnmpInt) osValue).toInteger());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 4: // SnmpTargetParamsSecurityName
            if (osValue instanceof SnmpString) {
                node.checkSnmpTargetParamsSecurityName(((SnmpString) osValue).toString());
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 5: // SnmpTargetParamsSecurityLevel
            if (osValue instanceof SnmpInt) {
                try {
                    snmpTargetParamsSecurityLevelEnum = new EnumSnmpTargetParamsSecurityLevel(((SnmpInt) osValue).toInteger());
                    // An out-of-range enumeration value becomes wrongValue, exactly as in set.
                    node.checkSnmpTargetParamsSecurityLevel(snmpTargetParamsSecurityLevelEnum);
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 6: // SnmpTargetParamsStorageType
            if (osValue instanceof SnmpInt) {
                try {
                    snmpTargetParamsStorageTypeEnum = new EnumSnmpTargetParamsStorageType(((SnmpInt) osValue).toInteger());
                    node.checkSnmpTargetParamsStorageType(snmpTargetParamsStorageTypeEnum);
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        case 7: // SnmpTargetParamsRowStatus
            if (osValue instanceof SnmpInt) {
                try {
                    snmpTargetParamsRowStatusEnum = new EnumSnmpTargetParamsRowStatus(((SnmpInt) osValue).toInteger());
                    node.checkSnmpTargetParamsRowStatus(snmpTargetParamsRowStatusEnum);
                } catch (IllegalArgumentException e) {
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
                }
            } else {
                throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
            }
            break;
        default:
            // Unknown arcs are refused as not writable, matching set.
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }


    /**
     * Sets the "SnmpTargetParamsEntryMBean" instance through which
     * the variables are accessed.
     * @param inst The MBean of the current row.
     */
    protected void setInstance(SnmpTargetParamsEntryMBean inst) {
        // This is not synchronized. The table meta holds its own lock around setInstance and the
        // access that follows, so one request cannot switch node to another row midway.
        node = inst;
    }


    /**
     * Gets the value of the variables requested in the sub-request,
     * delegating to the object server.
     * @param req The sub-request object.
     * @param depth Depth of the OID used to create the subreq object
     * @exception SnmpStatusException An error occured when trying to access the MIB node.
     */
    public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
         // The object server is handed this meta so it can call back the per-variable get above.
         objectserver.get(this,req,depth);
    }


    /**
     * Sets the value of the variables requested in the sub-request,
     * delegating to the object server.
     * @param req The sub-request object.
     * @param depth Depth of the OID used to create the subreq object
     * @exception SnmpStatusException An error occured when trying to access the MIB node.
     */
    public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
         // The object server is handed this meta so it can call back the per-variable set above.
         objectserver.set(this,req,depth);
    }


    /**
     * Checks whether it is possible to set the variables requested in
     * the sub-request, delegating to the object server.
     * @param req The sub-request object.
     * @param depth Depth of the OID used to create the subreq object.
     * @exception SnmpStatusException The variables cannot be set.
     */
    public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
        // The object server is handed this meta so it can call back the per-variable check above.
        objectserver.check(this,req,depth);
    }



    //
    // checks whether 'var' identifies a variable of this entry
    //

    public boolean isVariable(long var) {
        // All seven arcs, including the index arc 1, name variables of this entry.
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
          default:
                      return false;
        }
    }


    //
    // checks whether the scalar variable defined by 'var' is 'readable'
    //

    public boolean isReadable(long var) {
        // Arc 1 is excluded, so walks and reads skip the index column.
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
          default:
                      return false;
        }
    }


    //
    // Returns the name of the scalar variable defined by 'var'
    //

    public String getAttributeName(long var) throws SnmpStatusException {
        // Arc 1 has a name even though it is unreadable. Any arc outside 1..7 gets noSuchObject.
        switch((int)var) {
        case 1:
                      return "SnmpTargetParamsName";
        case 2:
                      return "SnmpTargetParamsMPModel";
        case 3:
                      return "SnmpTargetParamsSecurityModel";
        case 4:
                      return "SnmpTargetParamsSecurityName";
        case 5:
                      return "SnmpTargetParamsSecurityLevel";
        case 6:
                      return "SnmpTargetParamsStorageType";
        case 7:
                      return "SnmpTargetParamsRowStatus";
          default:
                      throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }
    }


    /** Returns the positional ID of the field used for the RowStatus.
     */
     public long getRowStatusId() {
       // This id must stay equal to the RowStatus case in get and set and to the arc checked by
       // the table meta's isRowStatus.
       return 7;
     }


    /** Returns the name of the field used for the RowStatus.
     */
     public String getRowStatusName() {
       // This must match the name getAttributeName returns for arc 7.
       return new String("SnmpTargetParamsRowStatus");
     }


    /** Maps <CODE>status</CODE> to a row status.
     * @param status object containing the new information 
     * @param row row in the table where to set status of row.
     * @return an EnumRowStatus value corresponding to <CODE>status</CODE>.
     *
     * @exception SnmpStatusException if the <CODE>status</CODE> does not
     *		correspond to any valid row status.  
     */
     protected int mapRowStatus(SnmpVarBind status,Object row)
       throws SnmpStatusException
     {
       // The rules are applied in order. A missing value gives inconsistentValue, a non-integer
       // gives wrongType, and an integer EnumRowStatus rejects gives inconsistentValue. An
       // accepted integer is returned unchanged.
       SnmpValue value ; 
       int newStatus=0;

       /* Retrieve the value contained inside status */
       value = status.getSnmpValue();

       /* value must not be null */
       if (value == null)
	 throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue);

       /* value must be an SnmpInt - and it must contain a legal value */
       else if  (value instanceof SnmpInt)
	 newStatus=((SnmpInt) value).intValue();
       else throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);

       /* newStatus must be a legal status value */
       if (!EnumRowStatus.isValidValue(newStatus))
	 throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue);

       return newStatus;
    }


    /** Get the current value of RowStatus
     */
     public int getRowStatus(Object row) throws SnmpStatusException {
       // The current status is read through get, then wrapped in a varbind so it passes the same
       // validation as an incoming status. node must already point at the row.
       SnmpValue v = get(7,row) ;
       SnmpVarBind rs = new SnmpVarBind() ;
       rs.setSnmpValue(v);
       return mapRowStatus(rs,row);
     }


    /** Set the value of RowStatus
     * @param status    object containing the new information 
     * @param row       row in the table where to set status of row.
     *
     * @exception SnmpStatusException if the <CODE>status</CODE> does not
     *		correspond to any valid row status.  
     */
     public SnmpValue setRowStatus(int status, Object row) 
       throws SnmpStatusException
     {
       // Going through set applies the RowStatus enumeration check and wrongValue mapping. The
       // caller gets the value read back from the MBean.
       return set(new SnmpInt(status),7,row);
     }


    /** Check whether the row is ready to be set ACTIVE.
     * @return true if the row is ready to be made active.
     *
     * New entries are set <EM>notReady</EM> before we change their
     * status to <EM>notInService</EM>. When the <I>SnmpTargetParamsRowStatus</I> column of 
     * the entry goes from <EM>notReady</EM> to <EM>notInService</EM>, the
     * SNMP agent is expected to call <CODE>isRowReady(Object r)</CODE>
     * to check whether the row is ok to become active. A true 
     * value means that the row is OK, and should be set <EM>active</EM>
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
    protected SnmpTargetParamsEntryMBean node;
};
