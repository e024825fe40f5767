package com.sun.management.snmp.rfc2573.target.mib;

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

/**
 * A class to manage the conceptual table <CODE>SnmpTargetParamsTable</CODE>.
 * <p>
 * It is in charge of: 
 *  - Instantiating the row MBean <CODE>SnmpTargetParamsEntryMBean</CODE> when a row is 
 *    added in the table. This instantiation is done by calling
 *    <CODE>createSnmpTargetParamsEntryMBean(..)</CODE>, which
 *    can be redefined to return whatever class implementing 
 *    <CODE>SnmpTargetParamsEntryMBean</CODE>.
 *  - Registering the row MBeans in the MBeanServer, if one is given.
 *  - Building indexes, OIDs and ObjectNames for the rows.
 */
public class TableSnmpTargetParamsTable extends SnmpTableSupport
    implements Serializable {


    /**
     * MBeanServer in which the entries of this table are registered.
     */
    protected MBeanServer server = null;
  
    /**
     * Creates the table <CODE>SnmpTargetParamsTable</CODE>.
     */
    public TableSnmpTargetParamsTable(SnmpMib myMib) {
        super(myMib);
    }

    /**
     * With a non-null server, created rows get an ObjectName and are registered as MBeans. Without
     * one, name stays null.
     */
    public TableSnmpTargetParamsTable(SnmpMib myMib, MBeanServer server) {
        this(myMib);
        this.server = server;
    }


    /**
     * Create a new entry in the table.
     * @param req The sub-request object. This <CODE>req</CODE> parameter contains
     *            the Oid which is used for the table indexing
     * @param rowOid the new row oid.
     * @param depth the depth of OID passed in <CODE>req</CODE>
     * @param contr The MIB table where the entry is created.
     */
    public void createNewEntry(SnmpMibSubRequest req, SnmpOid rowOid, int depth, SnmpMibTable contr) throws SnmpStatusException {
      ObjectName name=null; 
      Object entry=null;
      /* The component[0] contains the index in the table */
      SnmpIndex index=buildSnmpIndex(rowOid);
      // The index has a single component, the encoded SnmpTargetParamsName. An empty component list
      // makes elementAt throw, and that is reported as wrongValue.
      Vector components=index.getComponents();
      try {
         SnmpOid item0 = (SnmpOid)components.elementAt(0);

         /* however, if there is no MBeanServer, don't compute an ObjectName */
      
         if (server != null) name=buildNameFromIndex(index);

         /* Instantiate the entry MBean through createSnmpTargetParamsEntryMBean(),
            which must be overridden when subclassing SnmpTargetParamsEntry. */
         entry=
	   createSnmpTargetParamsEntryMBean(req, rowOid, depth, name, contr, item0.toOctetString().toString());
	 
         // May be register the new entry in the agent MBean server
         //
         if (server != null) server.registerMBean(entry,name);
 
         // The steps run in order: name, entry, MBean registration, then table insertion. If
         // creation or registration throws, the table is not changed.
         contr.addEntry(rowOid,name,entry); 
      }
      catch(SnmpStatusException e) { 
	 // A status exception is rethrown as is so its error status survives. Any other exception is
	 // rewrapped using only its message.
	 throw e;
      }
      catch(ArrayIndexOutOfBoundsException e2) {
         throw new 
          SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
      }
      catch(Exception e) {
         throw new SnmpStatusException(e.getMessage());
      }
    }


    /**
     * Retrieves the SnmpTargetParamsTable's MibTable node.
     * @param myMib the SnmpMib node which will bind the created table.
     */
    protected SnmpMibTable getRegisteredTableMeta(SnmpMib myMib) {
        // This string must match the name under which the table meta was registered in the MIB.
        return myMib.getRegisteredTableMeta("SnmpTargetParamsTable");
    }


    /**
     *  Callback called by the SnmpMibTable class after genericRemoveEntry()
     * has been performed.
     * Does the bookkeeping - unregister the MBean from the MBeanServer.
     */
    public void removeEntryCb(int pos, 
                              SnmpOid row, 
                              ObjectName name, 
                              Object entry,
                              SnmpMibTable meta) 
      throws SnmpStatusException {

      /* Any problem while removing or unregistering the entry is ignored. */
      try {
         // Every exception, including one from the superclass callback, is swallowed, so removal
         // never fails on bookkeeping. Unregistration is attempted only for rows that have both a
         // server and a name.
         super.removeEntryCb(pos,row,name,entry,meta);
         if (server != null  && name != null ) { 
            // May be un register the entry from the MBean server.
	    //
            server.unregisterMBean(name);
         }
      } catch (Exception e) {} // OverlyCautious
    }

    /**
     * Add an new entry in the table under the given ObjectName.
     * @param data <CODE>SnmpTargetParamsEntryMBean</CODE> to add in this table.
     * @param name The name of the MBean representing the row.
     */
    public synchronized void addEntry(SnmpTargetParamsEntryMBean data, ObjectName name)
        throws SnmpStatusException {

        super.addEntry(buildSnmpIndex(data),name,data);
    }

    /**
     * Builds the ObjectName of the entry MBean associated with the
     * given index.
     *
     * @param index The index of the entry.
     */
    public ObjectName buildNameFromIndex(SnmpIndex index)
        throws SnmpStatusException {

       ObjectName result;
       Vector components=index.getComponents();
       String item0;

       try  {
	  // The name text is placed unquoted in the key list. Characters that ObjectName does not
	  // allow in a value make its constructor throw, and that is rewrapped as an
	  // SnmpStatusException with the message.
	  item0=((SnmpOid)components.elementAt(0)).toOctetString().toString();
          result=new 
           ObjectName("TableSnmpTargetParamsTable:name=com.sun.management.snmp.rfc2573.target.mib.SnmpTargetParamsEntry,"+"SnmpTargetParamsName="+item0);
      }
      catch(ArrayIndexOutOfBoundsException e2) {
         throw new 
          SnmpStatusException(SnmpStatusException.snmpRspWrongValue);
      }
      catch(Exception e) {
         throw new SnmpStatusException(e.getMessage());        
      }   
      return result;
    }


    /**
     * Builds the index associated with a given MBean. This method is called
     * by SNMP runtime when an entry is added. It will build an index 
     * associated with the MBean specified by the parameter <CODE>data</CODE>.
     *
     * @param data The entry for which an SnmpIndex will be built.
     */
    public  SnmpIndex buildSnmpIndex(SnmpTargetParamsEntryMBean data)
        throws SnmpStatusException {

        SnmpOid[] oids = new SnmpOid[1];

        // The row index is just the SnmpTargetParamsName column encoded as a string OID.
        oids[0] = ((SnmpValue) new SnmpString(data.getSnmpTargetParamsName())).toOid();

        return new SnmpIndex(oids);
    }


    /**
     * Builds an OID given an index.
     *
     * @param index The index to translate into an OID.
     */
    public SnmpOid buildOidFromIndex(SnmpIndex index) throws SnmpStatusException {
        Vector components=null;
        SnmpOid snmpoid=new SnmpOid();

        // Exactly one index component is accepted. Any other count gives noSuchInstance.
        if ( index.getNbComponents() != 1 ) {
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }

        try {
           components=index.getComponents();
           SnmpString.appendToOid( ((SnmpOid) components.elementAt(0)),snmpoid) ;
        } catch (ArrayIndexOutOfBoundsException e) {
           throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
        return snmpoid;
    }

    /**
     * Builds an index from the array of OIDs given as parameter.
     * @param indexOids The array of OIDs.
     * @param start The offset in the OID array.
     * @return The index built from the array of OIDs starting from the
     * position <CODE>start</CODE>.
     * @exception SnmpStatusException If the index cannot be built from this array.
     */
    public SnmpIndex buildSnmpIndex(long[] indexOids, int start) 
        throws SnmpStatusException {

        SnmpOid[] oids = new SnmpOid[1];
        // The string component is decoded from indexOids beginning at start. Decoding errors
        // propagate to the caller.
        oids[0] = SnmpString.toOid(indexOids,start);
        return new SnmpIndex(oids);
    }

 
    public Object createSnmpTargetParamsEntryMBean(SnmpMibSubRequest req, SnmpOid rowOid, int depth, ObjectName name, SnmpMibTable meta, String item0) throws SnmpStatusException {

      SnmpTargetParamsEntry result = new SnmpTargetParamsEntry(theMib);
      // Only the index column is filled in here. The other columns start with whatever
      // SnmpTargetParamsEntry gives them, until later sets change them.
      result.SnmpTargetParamsName = item0;

      return (Object) result;
 
    }
}
