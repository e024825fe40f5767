// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;

import java.io.Serializable;

import javax.management.ObjectName;

/**
 * Base of the generated TableSnmp* classes: binds itself as the row factory of its table meta and
 * adds or removes rows in that meta under the row OID built from their index.
 */
public abstract class SnmpTableSupport implements Serializable {
    protected SnmpMib theMib;

    private SnmpMibTable meta;

    public SnmpTableSupport(SnmpMib mib) {
        theMib = mib;
        bind();
    }

    public abstract void createNewEntry(SnmpMibSubRequest req, SnmpOid rowOid, int depth,
                                        SnmpMibTable meta) throws SnmpStatusException;

    protected abstract SnmpMibTable getRegisteredTableMeta(SnmpMib mib);

    public abstract SnmpOid buildOidFromIndex(SnmpIndex index) throws SnmpStatusException;

    public abstract SnmpIndex buildSnmpIndex(long[] oid, int start) throws SnmpStatusException;

    public SnmpIndex buildSnmpIndex(SnmpOid rowOid) throws SnmpStatusException {
        return buildSnmpIndex(rowOid.longValue(), 0);
    }

    /** Called by the table meta after a row was removed. */
    public void removeEntryCb(int pos, SnmpOid row, ObjectName name, Object entry, SnmpMibTable meta)
        throws SnmpStatusException {
    }

    public void addEntry(SnmpIndex index, Object entry) throws SnmpStatusException {
        addEntry(index, null, entry);
    }

    public void addEntry(SnmpIndex index, ObjectName name, Object entry) throws SnmpStatusException {
        meta().addEntry(buildOidFromIndex(index), name, entry);
    }

    public void removeEntry(SnmpIndex index, Object entry) throws SnmpStatusException {
        meta().removeEntry(buildOidFromIndex(index), entry);
    }

    public Object[] getBasicEntries() {
        bind();
        return meta == null ? new Object[0] : meta.getBasicEntries();
    }

    private void bind() {
        if (meta == null && theMib != null) {
            meta = getRegisteredTableMeta(theMib);
            if (meta != null) meta.registerEntryFactory(this);
        }
    }

    private SnmpMibTable meta() throws SnmpStatusException {
        bind();
        if (meta == null) throw new SnmpStatusException("No table meta registered for " + getClass().getName());
        return meta;
    }
}
