// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.SnmpVarBind;

import java.io.Serializable;
import java.util.Vector;

import javax.management.ObjectName;

/**
 * Holds the rows of a table, sorted by row OID (the index part of the OIDs after the column arc).
 * Cell access goes through the generated subclass and its entry meta.
 */
public abstract class SnmpMibTable implements Serializable {
    /** The TableSnmp* object that creates rows for set requests and hears of removed rows. */
    protected SnmpTableSupport factory = null;

    private final Vector rows = new Vector();
    private final Vector entries = new Vector();
    private final Vector names = new Vector();

    /**
     * The mib argument is ignored in this stub, unlike the library's SnmpMibTable, whose
     * constructor keeps it as the table's MIB and starts with remote row creation disabled.
     */
    public SnmpMibTable(SnmpMib mib) {
    }

    public void registerEntryFactory(SnmpTableSupport factory) {
        this.factory = factory;
    }

    public synchronized void addEntry(SnmpOid rowOid, ObjectName name, Object entry)
        throws SnmpStatusException {
        int pos = 0;
        while (pos < rows.size() && ((SnmpOid) rows.elementAt(pos)).compareTo(rowOid) < 0) pos++;
        if (pos < rows.size() && rows.elementAt(pos).equals(rowOid))
            throw new SnmpStatusException("Row " + rowOid + " already exists");
        rows.insertElementAt(rowOid, pos);
        entries.insertElementAt(entry, pos);
        names.insertElementAt(name, pos);
    }

    public synchronized Object getEntry(SnmpOid rowOid) throws SnmpStatusException {
        int pos = rows.indexOf(rowOid);
        if (pos < 0) throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        return entries.elementAt(pos);
    }

    /** Removes the row if present, then calls the factory's removeEntryCb. */
    public void removeEntry(SnmpOid rowOid, Object entry) throws SnmpStatusException {
        int pos;
        ObjectName name;
        synchronized (this) {
            pos = rows.indexOf(rowOid);
            if (pos < 0) return;
            if (entry == null) entry = entries.elementAt(pos);
            name = (ObjectName) names.elementAt(pos);
            rows.removeElementAt(pos);
            entries.removeElementAt(pos);
            names.removeElementAt(pos);
        }
        if (factory != null) factory.removeEntryCb(pos, rowOid, name, entry, this);
    }

    public synchronized Object[] getBasicEntries() { return entries.toArray(); }

    synchronized boolean contains(SnmpOid rowOid) { return rows.contains(rowOid); }

    synchronized Vector getRows() { return (Vector) rows.clone(); }

    public abstract void createNewEntry(SnmpMibSubRequest req, SnmpOid rowOid, int depth)
        throws SnmpStatusException;

    public abstract boolean isRowStatus(SnmpOid rowOid, long arc, Object userData);

    public abstract boolean hasRowStatus();

    public abstract SnmpValue setRowStatus(SnmpOid rowOid, int status, Object userData)
        throws SnmpStatusException;

    public abstract boolean isRowReady(SnmpOid rowOid, Object userData) throws SnmpStatusException;

    public abstract int mapRowStatus(SnmpOid rowOid, SnmpVarBind status, Object userData)
        throws SnmpStatusException;

    public abstract void get(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException;

    public abstract void set(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException;

    public abstract void check(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException;

    public abstract void validateVarEntryId(SnmpOid rowOid, long arc, Object userData)
        throws SnmpStatusException;

    public abstract boolean isReadableEntryId(SnmpOid rowOid, long arc, Object userData)
        throws SnmpStatusException;

    public abstract long getNextVarEntryId(SnmpOid rowOid, long arc, Object userData)
        throws SnmpStatusException;
}
