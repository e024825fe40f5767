/*
 * Exposes one SNMP group whose scalar arcs 1, 4 and 5 are answered from a SnmpTargetObjectsMBean
 * and whose arcs 2 and 3 are the params and address tables. Whole sub-requests are handed to a
 * shared SnmpStandardObjectServer. The per-arc get, set and check methods switch on the arc number
 * and call the node. setInstance must supply the node before any per-arc call, since it is null
 * until then. registerTableNodes builds and registers both table metas, and getTable is null for
 * them until it runs.
 */
package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.SnmpCounter;
import com.sun.management.snmp.SnmpInt;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.agent.SnmpMibGroup;
import com.sun.management.snmp.agent.SnmpMibSubRequest;
import com.sun.management.snmp.agent.SnmpMibTable;
import com.sun.management.snmp.agent.SnmpStandardMetaServer;
import com.sun.management.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

/**
 * The class is used for representing "SnmpTargetObjects" group.
 */
public class SnmpTargetObjectsMeta extends SnmpMibGroup implements Serializable , SnmpStandardMetaServer {

    public SnmpTargetObjectsMeta(SnmpMib myMib,SnmpStandardObjectServer objserv) {

        // The object server is kept so that both the request methods and the table factories use
        // the same instance.
        objectserver = objserv;
        try {

            // Registers every arc of the group, table arcs included. Any IllegalAccessException is
            // rethrown unchecked, keeping only its message.
            registerObject(5);
            registerObject(4);
            registerObject(3);
            registerObject(2);
            registerObject(1);

        } catch(IllegalAccessException e) {
            throw new RuntimeException(e.getMessage());
        }

    }

    /*
     * GET request
     */
    public SnmpValue get(long name, Object data)
        throws SnmpStatusException {
        // The arc is narrowed from long to int before the switch, so values outside int range wrap
        // before they are matched.
        int id = (int) name;

        switch (id) {
        case 1 :
            return new SnmpInt(node.getSnmpTargetSpinLock());
        case 2 :
            // Arcs 2 and 3 are tables, not scalars, so a scalar read reports noSuchObject rather
            // than a value.
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        case 3 :
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        case 4 :
            return new SnmpCounter(node.getSnmpUnavailableContexts());
        case 5 :
            return new SnmpCounter(node.getSnmpUnknownContexts());
        default :
            // Arcs not defined in this group, such as 6, report noSuchInstance.
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
    }


    /*
     * SET request
     */
    public SnmpValue set(SnmpValue value,long name, Object data) 
        throws SnmpStatusException {
        int   id = (int) name;

        switch (id) {
        case 1 :
            if (value instanceof SnmpInt) {
                // After the node stores the value it is read back, so the response carries what
                // the node holds, not the raw request value.
                node.setSnmpTargetSpinLock(((SnmpInt) value).toInteger());
                return new SnmpInt(node.getSnmpTargetSpinLock());
            }
            // Non-integer values are rejected as wrongType before the node is touched.
            throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 2 :
            // Only arc 1 is writable; the two tables and both counters refuse writes.
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 3 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 4 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 5 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        default :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);

        }

    }

 
    /*
     * Check request
     */
    public void check(SnmpValue value,long name, Object data)
        throws SnmpStatusException {
        int   id = (int) name;

        switch (id) {
        case 1 :
            if (value instanceof SnmpInt) {
                // Only an integer value reaches the node's check. An exception it raises
                // propagates and rejects the request.
                node.checkSnmpTargetSpinLock(((SnmpInt) value).toInteger());
                return;
            }
            throw new SnmpStatusException(SnmpStatusException.snmpRspWrongType);
        case 2 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 3 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 4 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 5 :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        default :
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);

        }

    }

    protected void setInstance(SnmpTargetObjectsMBean node)  {
        this.node = node;

    }

    public void get(SnmpMibSubRequest req, int depth)
        throws SnmpStatusException {
        // The whole sub-request is handed to the shared object server together with this meta.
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
     * Arcs 1, 4 and 5 are the group's scalar variables; table arcs 2 and 3 report false here and
     * true in isTable.
     */
    public boolean isVariable(long var) {
        switch((int) var) {
        case 1 : return true;
        case 5 : return true;
        case 4 : return true;
    default : return false;
        }
    }

    /**
     * Readable arcs are the same three scalars as in isVariable.
     */
    public boolean isReadable(long var) {
        switch((int) var) {
        case 1 : return true;
        case 5 : return true;
        case 4 : return true;
    default : return false;
        }
    }

    public String getAttributeName(long pos)
        throws SnmpStatusException {
        int id = (int) pos;

        switch (id) {
        case 1 :
            // The returned names match the node's getter and setter stems for each scalar, such as
            // getSnmpTargetSpinLock for arc 1.
            return "SnmpTargetSpinLock";
        case 2 :
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        case 3 :
            throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        case 4 :
            return "SnmpUnavailableContexts";
        case 5 :
            return "SnmpUnknownContexts";
        default :
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);

        }
    }

    public boolean isTable(long name) {
        switch((int) name) {
        case 2 : return true;
        case 3 : return true;
    default : return false;
        }
    }

    public SnmpMibTable getTable(long name) {
        switch((int) name) {
        // Returns null until registerTableNodes has filled the fields, and for any non-table arc.
        case 2 : return tableSnmpTargetAddrTable;
        case 3 : return tableSnmpTargetParamsTable;
    default : return null;
        }
    }

    /**
     * Allow table factorization :
     * does the work of creating tables in the group.
     * @param mib The MIB in which this group and its table nodes are registered
     * @param server The MBeanServer for this group
     **/
    public void registerTableNodes(SnmpMib mib,
         javax.management.MBeanServer server) {
        
        // The params table is built first, then the address table. A factory that returns null
        // skips that table's entry registration and its registration in the MIB.
        tableSnmpTargetParamsTable= createSnmpTargetParamsTableMetaNode("SnmpTargetParamsTable", "SnmpTargetObjects", mib, server);
        if (tableSnmpTargetParamsTable != null) {
            tableSnmpTargetParamsTable.registerEntryNode(mib, server);
            mib.registerTableMeta("SnmpTargetParamsTable", tableSnmpTargetParamsTable);
        }
        tableSnmpTargetAddrTable= createSnmpTargetAddrTableMetaNode("SnmpTargetAddrTable", "SnmpTargetObjects", mib, server);
        if (tableSnmpTargetAddrTable != null) {
            tableSnmpTargetAddrTable.registerEntryNode(mib, server);
            mib.registerTableMeta("SnmpTargetAddrTable", tableSnmpTargetAddrTable);
        }
    }

    /**
     * Factory method to create a node for the SnmpTargetParamsTable table.
     * By default, creates a SnmpTargetParamsTableMeta object.
     * Can be redefined in a derived class depending on needs.
     **/
    protected SnmpTargetParamsTableMeta createSnmpTargetParamsTableMetaNode(String name, String groupOid, SnmpMib myMib, javax.management.MBeanServer server) {

        // Only myMib and the shared object server are used; name, groupOid and server are ignored
        // by this default.
        SnmpTargetParamsTableMeta meta= new SnmpTargetParamsTableMeta(myMib,objectserver);

           return meta;

    }

    /**
     * Factory method to create a node for the SnmpTargetAddrTable table.
     * By default, creates a SnmpTargetAddrTableMeta object.
     * Can be redefined in a derived class depending on needs.
     **/
    protected SnmpTargetAddrTableMeta createSnmpTargetAddrTableMetaNode(String name, String groupOid, SnmpMib myMib, javax.management.MBeanServer server) {

        SnmpTargetAddrTableMeta meta= new SnmpTargetAddrTableMeta(myMib,objectserver);

           return meta;

    }

    protected SnmpStandardObjectServer objectserver = null;

    protected SnmpTargetObjectsMBean node;

    protected SnmpTargetParamsTableMeta tableSnmpTargetParamsTable= null;
    protected SnmpTargetAddrTableMeta tableSnmpTargetAddrTable= null;

}
