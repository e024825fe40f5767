/*
 * Serves an SNMP group that holds three tables and no scalar variables: it answers the per-arc
 * questions and hands each table to its own table meta. The constructor records arcs 3, 2 and 1.
 * After that, get, set, check and getAttributeName refuse every arc, while isTable and getTable
 * map arcs 1, 2 and 3 to the notify, filter-profile and filter tables. Those three table fields
 * stay null until registerTableNodes builds them through the protected factory methods, which pass
 * on the shared object server. That call must therefore follow construction before getTable can
 * return a table.
 */
package com.sun.management.snmp.rfc2573.notification.mib;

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

//
// This class is used to represent MIB node "SnmpNotifyObjects".
//


public class SnmpNotifyObjectsMeta extends SnmpMibGroup 
    implements Serializable, SnmpStandardMetaServer {

    //-------------------------------------------------------------------
    // CONSTRUCTORS
    //-------------------------------------------------------------------



    public SnmpNotifyObjectsMeta(SnmpMib myMib, SnmpStandardObjectServer objserv) {
    
        // The table factories read this field, so it must be set before registerTableNodes runs.
        // The null initializer on the field runs before this constructor body, so it does not
        // overwrite this value.
        objectserver = objserv;
        try {
            registerObject(3);
            registerObject(2);
            registerObject(1);
        }
        catch(IllegalAccessException e) {
            // A failed arc registration stops construction with an unchecked exception that
            // carries only the original message.
            throw new RuntimeException(e.getMessage());
        }
    }



    /**
     * No arc here holds a readable scalar. Registered arcs 1 to 3 give noSuchObject, and any other
     * arc gives noSuchInstance.
     */
    public SnmpValue get(long var, Object userData) 
        throws SnmpStatusException {
        switch((int)var) {
        case 1 :
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        case 2 :
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        case 3 :
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        default:
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
    }

    /**
     * Every arc, registered or not, is refused as not writable, so a SET through this group never
     * changes a value. Only get tells registered arcs apart from unknown ones.
     */
    public SnmpValue set(SnmpValue x, long var, Object userData) 
        throws SnmpStatusException {
        switch((int)var) {
        case 1 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 2 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 3 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        default:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }

    /**
     * Validation refuses every arc with the same status as set, so a write aimed at this group
     * stops at the checking step.
     */
    public void check(SnmpValue x, long var, Object userData) 
        throws SnmpStatusException {
        switch((int)var) {
        case 1 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 2 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 3 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        default:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }


    /**
     * Holds whichever MBean setInstance was last given; each call replaces the previous one.
     */
    protected SnmpNotifyObjectsMBean node;

    protected void setInstance(SnmpNotifyObjectsMBean mBean) {
        node= mBean;
    }

    /**
     * Request-level get, set and check all go to the shared object server, with this group passed
     * as the meta server it works against.
     */
    public void get(SnmpMibSubRequest req, int depth)
        throws SnmpStatusException {
        objectserver.get(this,req,depth); 
    }

    public void set(SnmpMibSubRequest req, int depth)
        throws SnmpStatusException {
        objectserver.set(this,req,depth); 
    }

    public void check(SnmpMibSubRequest req, int depth)
        throws SnmpStatusException {
        objectserver.check(this,req,depth); 
    }

    /**
     * No arc of this group is a scalar variable; arcs 1 to 3 are tables, as isTable reports.
     */
    public boolean isVariable(long var) {
        return false;
    }

    /**
     * No arc is reported as readable, which matches get, since get never returns a value.
     */
    public boolean isReadable(long var) {
        return false;
    }


    /**
     * No arc maps to an attribute name. Arcs 1 to 3 fail with noSuchObject and any other arc with
     * noSuchInstance, the same split that get makes.
     */
    public String getAttributeName(long id)
        throws SnmpStatusException {
        switch((int)id) {
        case 1:
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        case 2:
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        case 3:
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        default:
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
    }

    public boolean isTable(long var) {

        switch((int)var) {
        case 1:
            return true;
        case 2:
            return true;
        case 3:
            return true;
        default:
            return false;
        }
    }


    /**
     * Arc 1 is the notify table, arc 2 the filter-profile table and arc 3 the filter table. The
     * result is null for an unknown arc, before registerTableNodes has run, or when a factory
     * returned null.
     */
    public SnmpMibTable getTable(long id) {
        switch((int)id) {
        case 1:
            return tableSnmpNotifyTable;
        case 2:
            return tableSnmpNotifyFilterProfileTable;
        case 3:
            return tableSnmpNotifyFilterTable;
        default:
            return null;
        }
    }

    /**
     * Builds the tables in the order filter, filter-profile, notify. For each one, the factory
     * makes the meta, the meta creates its entry node, and the mib registers the meta under the
     * name that the matching table-support class later looks up. A factory that returns null skips
     * all three steps for its table; for example, an override of
     * createSnmpNotifyFilterTableMetaNode that returns null leaves getTable(3) returning null.
     */
    public void registerTableNodes(SnmpMib mib, 
                                   MBeanServer server) {
        tableSnmpNotifyFilterTable = 
            createSnmpNotifyFilterTableMetaNode("SnmpNotifyFilterTable",
                                                "SnmpNotifyObjects",
                                                mib, server);
        if (tableSnmpNotifyFilterTable != null) {
            tableSnmpNotifyFilterTable.registerEntryNode(mib, server);
            mib.registerTableMeta("SnmpNotifyFilterTable", 
                                  tableSnmpNotifyFilterTable);
        }
        tableSnmpNotifyFilterProfileTable = 
            createSnmpNotifyFilterProfileTableMetaNode("SnmpNotifyFilterProfileTable",
                                                       "SnmpNotifyObjects",
                                                       mib, server);
        if (tableSnmpNotifyFilterProfileTable != null) {
            tableSnmpNotifyFilterProfileTable.registerEntryNode(mib, server);
            mib.registerTableMeta("SnmpNotifyFilterProfileTable", 
                                  tableSnmpNotifyFilterProfileTable);
        }
        tableSnmpNotifyTable = 
            createSnmpNotifyTableMetaNode("SnmpNotifyTable",
                                          "SnmpNotifyObjects",
                                          mib, server);
        if (tableSnmpNotifyTable != null) {
            tableSnmpNotifyTable.registerEntryNode(mib, server);
            mib.registerTableMeta("SnmpNotifyTable", 
                                  tableSnmpNotifyTable);
        }
    }

    
    /**
     * These factory methods are protected so a subclass can supply its own table meta. Here the
     * name, group and server arguments are ignored, and each new meta receives this group's object
     * server.
     */
    protected SnmpNotifyFilterTableMeta createSnmpNotifyFilterTableMetaNode(String name,
                                                                            String group,
                                                                            SnmpMib myMib,
                                                                            MBeanServer server) {
        return new SnmpNotifyFilterTableMeta(myMib, objectserver);
    }

    

    protected SnmpNotifyFilterProfileTableMeta createSnmpNotifyFilterProfileTableMetaNode(String name,
                                                                                          String group,
                                                                                          SnmpMib myMib,
                                                                                          MBeanServer server) {
        return new SnmpNotifyFilterProfileTableMeta(myMib, objectserver);
    }

    

    protected SnmpNotifyTableMeta createSnmpNotifyTableMetaNode(String name,
                                                                String group,
                                                                SnmpMib myMib,
                                                                MBeanServer server) {
        return new SnmpNotifyTableMeta(myMib, objectserver);
    }

    



    /**
     * Shared by this group and by all three table metas it creates.
     */
    protected SnmpStandardObjectServer objectserver = null;
    
    //-------------------------------------------------------------------
    // VARIABLES
    //-------------------------------------------------------------------

    protected SnmpNotifyFilterTableMeta tableSnmpNotifyFilterTable = null;
    protected SnmpNotifyFilterProfileTableMeta tableSnmpNotifyFilterProfileTable = null;
    protected SnmpNotifyTableMeta tableSnmpNotifyTable = null;




}
