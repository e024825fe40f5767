package com.sun.management.snmp.rfc2573.v3proxy.mib;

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
 * A class to manage the conceptual table <CODE>SnmpProxyTable</CODE>.
 * <p>
 * It is in charge of: 
 *  - Instantiating the row MBean <CODE>SnmpProxyEntryMBean</CODE> when a row is 
 *    added in the table. This instantiation is done by calling
 *    <CODE>createSnmpProxyEntryMBean(..)</CODE>, which
 *    can be redefined to return whatever class implementing 
 *    <CODE>SnmpProxyEntryMBean</CODE>.
 *  - Registering the row MBeans in the MBeanServer, if one is given.
 *  - Building indexes, OIDs and ObjectNames for the rows.
 */
public class TableSnmpProxyTable extends SnmpTableSupport
    implements Serializable {


    /**
     * MBeanServer in which the entries of this table are registered.
     */
    protected MBeanServer server = null;
  
    /**
     * Creates the table <CODE>SnmpProxyTable</CODE>.
     */
    public TableSnmpProxyTable(SnmpMib myMib) {
        super(myMib);
    }

    /**
     * With a non-null server, created rows get an ObjectName and are registered as MBeans.
     */
    public TableSnmpProxyTable(SnmpMib myMib, MBeanServer server) {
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
      Vector components=index.getComponents();
      try {
         SnmpOid item0 = (SnmpOid)components.elementAt(0);

         /* however, if there is no MBeanServer, don't compute an ObjectName */
      
         if (server != null) name=buildNameFromIndex(index);

         /* Instantiate the entry MBean through createSnmpProxyEntryMBean(),
            which must be overridden when subclassing SnmpProxyEntry. */
         entry=
	   createSnmpProxyEntryMBean(req, rowOid, depth, name, contr, item0.toOctetString().toString());
	 
         // May be register the new entry in the agent MBean server
         //
         if (server != null) server.registerMBean(entry,name);
 
         contr.addEntry(rowOid,name,entry); 
      }
      catch(SnmpStatusException e) { 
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
     * Retrieves the SnmpProxyTable's MibTable node.
     * @param myMib the SnmpMib node which will bind the created table.
     */
    protected SnmpMibTable getRegisteredTableMeta(SnmpMib myMib) {
        // This string must match the name used in SnmpProxyObjectsMeta.registerTableNodes.
        return myMib.getRegisteredTableMeta("SnmpProxyTable");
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
     * @param data <CODE>SnmpProxyEntryMBean</CODE> to add in this table.
     * @param name The name of the MBean representing the row.
     */
    public synchronized void addEntry(SnmpProxyEntryMBean data, ObjectName name)
        throws SnmpStatusException {

        super.addEntry(buildSnmpIndex(data),name,data);
    }


    /**
     * Returns a copy of all the rows contained in this table.
     * The returned array can be 0-sized.
     */
    public synchronized SnmpProxyEntryMBean[] getEntries() {
        Object[] entries = getBasicEntries();
        final SnmpProxyEntryMBean[] dest = new SnmpProxyEntryMBean[entries.length];
        System.arraycopy(entries,0,dest,0,entries.length);
        return dest;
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
	  item0=((SnmpOid)components.elementAt(0)).toOctetString().toString();
          result=new 
           ObjectName("TableSnmpProxyTable:name=com.sun.management.snmp.rfc2573.v3proxy.mib.SnmpProxyEntry,"+"SnmpProxyName="+item0);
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
    public  SnmpIndex buildSnmpIndex(SnmpProxyEntryMBean data)
        throws SnmpStatusException {

        SnmpOid[] oids = new SnmpOid[1];

        oids[0] = ((SnmpValue) new SnmpString(data.getSnmpProxyName())).toOid();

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
        oids[0] = SnmpString.toOid(indexOids,start);
        return new SnmpIndex(oids);
    }

 
    public Object createSnmpProxyEntryMBean(SnmpMibSubRequest req, SnmpOid rowOid, int depth, ObjectName name, SnmpMibTable meta, String item0) throws SnmpStatusException {

      SnmpProxyEntry result = new SnmpProxyEntry(theMib);
      result.SnmpProxyName = item0;

      return (Object) result;
 
    }
}
