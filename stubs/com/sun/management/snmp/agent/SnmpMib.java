// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBind;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Serves get, get-next, get-bulk and set over the group metas registered by OID. A scalar is
 * group.arc.0, a table cell group.arc.1.column.row; depth passed to the metas is the position of
 * the scalar arc or of the column arc in the OID.
 */
public abstract class SnmpMib extends SnmpMibAgent {
    private final Vector groupOids = new Vector();
    private final Vector groups = new Vector();
    private final Hashtable tableMetas = new Hashtable();

    /** Serves node (a group meta, SnmpMibGroup) under oid; the generated MIB's init() calls it. */
    public void registerGroupNode(String oid, SnmpMibNode node) {
        SnmpOid o = new SnmpOid(oid);
        int pos = 0;
        while (pos < groupOids.size() && groupOid(pos).compareTo(o) < 0) pos++;
        if (pos < groupOids.size() && groupOid(pos).equals(o)) {
            groups.setElementAt(node, pos);
        } else {
            groupOids.insertElementAt(o, pos);
            groups.insertElementAt(node, pos);
        }
    }

    public void registerTableMeta(String name, SnmpMibTable meta) {
        tableMetas.put(name, meta);
    }

    public SnmpMibTable getRegisteredTableMeta(String name) {
        return (SnmpMibTable) tableMetas.get(name);
    }

    public boolean handles(SnmpOid oid) {
        return findGroup(oid) >= 0;
    }

    public void get(SnmpMibRequest req) throws SnmpStatusException {
        Vector list = req.getSubList();
        for (int i = 0; i < list.size(); i++) fetch((SnmpVarBind) list.elementAt(i), req, i);
    }

    public void getNext(SnmpMibRequest req) throws SnmpStatusException {
        Vector list = req.getSubList();
        for (int i = 0; i < list.size(); i++) nextOne((SnmpVarBind) list.elementAt(i), req, i);
    }

    public synchronized void check(SnmpMibRequest req) throws SnmpStatusException {
        check(units(req), req);
    }

    /** Checks every varbind, then sets them, handling RowStatus row creation and removal. */
    public synchronized void set(SnmpMibRequest req) throws SnmpStatusException {
        Vector units = units(req);
        check(units, req);
        Object data = req.getUserData();
        for (int k = 0; k < units.size(); k++) {
            Unit u = (Unit) units.elementAt(k);
            SnmpMibTable t = u.table;
            try {
                if (t == null) {
                    u.node.set(u.sub(req, true), u.depth);
                } else if (u.status == 6) {
                    t.removeEntry(u.row, null);
                } else if (u.status == 4 || u.status == 5) {
                    create(u, req);
                } else {
                    t.set(u.sub(req, false), u.row, u.depth);
                    if (u.status != 0) t.setRowStatus(u.row, u.status, data);
                }
            } catch (SnmpStatusException x) {
                throw fail(x, u.status != 0 ? u.statusIdx : u.first());
            }
        }
    }

    // createAndGo / createAndWait: the factory adds the row, its other columns are set, then it
    // goes active (1) or notInService (2). A failure removes the row again.
    private void create(Unit u, SnmpMibRequest req) throws SnmpStatusException {
        SnmpMibTable t = u.table;
        Object data = req.getUserData();
        SnmpMibSubRequest cols = u.sub(req, false);
        try {
            t.createNewEntry(u.sub(req, true), u.row, u.depth);
            t.check(cols, u.row, u.depth);
            t.set(cols, u.row, u.depth);
            if (u.status == 4 && !t.isRowReady(u.row, data))
                throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue);
            t.setRowStatus(u.row, u.status == 4 ? 1 : 2, data);
        } catch (SnmpStatusException x) {
            t.removeEntry(u.row, null);
            throw x;
        }
    }

    private void check(Vector units, SnmpMibRequest req) throws SnmpStatusException {
        for (int k = 0; k < units.size(); k++) {
            Unit u = (Unit) units.elementAt(k);
            int st = u.status;
            try {
                if (u.table == null) {
                    u.node.check(u.sub(req, true), u.depth);
                    continue;
                }
                boolean exists = u.table.contains(u.row);
                if (st == 3)
                    throw new SnmpStatusException(SnmpStatusException.snmpRspWrongValue, u.statusIdx + 1);
                if (exists && (st == 4 || st == 5))
                    throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue, u.statusIdx + 1);
                if (!exists && st == 0)
                    throw new SnmpStatusException(SnmpStatusException.snmpRspNoCreation, u.first() + 1);
                if (!exists && (st == 1 || st == 2))
                    throw new SnmpStatusException(SnmpStatusException.snmpRspInconsistentValue, u.statusIdx + 1);
                // the columns of a new row are checked once the row exists
                if (exists && st != 6) u.table.check(u.sub(req, true), u.row, u.depth);
            } catch (SnmpStatusException x) {
                throw fail(x, st != 0 ? u.statusIdx : u.first());
            }
        }
    }

    // Groups the varbinds of a set by scalar group or by table row, in request order.
    private Vector units(SnmpMibRequest req) throws SnmpStatusException {
        Vector list = req.getSubList();
        Vector units = new Vector();
        Hashtable byKey = new Hashtable();
        Object data = req.getUserData();
        for (int i = 0; i < list.size(); i++) {
            SnmpVarBind vb = (SnmpVarBind) list.elementAt(i);
            SnmpOid oid = vb.oid;
            int g = findGroup(oid);
            int depth = g < 0 ? 0 : groupOid(g).getLength();
            if (g < 0 || oid.getLength() <= depth)
                throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable, i + 1);
            SnmpMibGroup group = (SnmpMibGroup) groups.elementAt(g);
            long arc = oid.getOidArc(depth);
            Unit u;
            if (group.isTable(arc)) {
                SnmpMibTable t = group.getTable(arc);
                if (t == null || oid.getLength() < depth + 4 || oid.getOidArc(depth + 1) != 1)
                    throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable, i + 1);
                SnmpOid row = suffix(oid, depth + 3);
                u = unit(units, byKey, g + "/" + arc + "/" + row, group, t, row, depth + 2);
                long col = oid.getOidArc(depth + 2);
                try {
                    t.validateVarEntryId(row, col, data);
                    if (t.hasRowStatus() && t.isRowStatus(row, col, data)) {
                        u.status = t.mapRowStatus(row, vb, data);
                        u.statusVb = vb;
                        u.statusIdx = i;
                    }
                } catch (SnmpStatusException x) {
                    throw fail(x, i);
                }
            } else {
                if (oid.getLength() != depth + 2 || oid.getOidArc(depth + 1) != 0)
                    throw new SnmpStatusException(group.isVariable(arc) ?
                        SnmpStatusException.snmpRspNoCreation : SnmpStatusException.snmpRspNotWritable, i + 1);
                u = unit(units, byKey, String.valueOf(g), group, null, null, depth);
            }
            u.vbs.addElement(vb);
            u.idx.addElement(Integer.valueOf(i));
        }
        return units;
    }

    private static Unit unit(Vector units, Hashtable byKey, String key, SnmpMibNode node,
                             SnmpMibTable table, SnmpOid row, int depth) {
        Unit u = (Unit) byKey.get(key);
        if (u == null) {
            u = new Unit();
            u.node = node;
            u.table = table;
            u.row = row;
            u.depth = depth;
            byKey.put(key, u);
            units.addElement(u);
        }
        return u;
    }

    // x with status 224/225 turned into notWritable/noCreation, indexed at varbind i if it has no index.
    private static SnmpStatusException fail(SnmpStatusException x, int i) {
        int s = x.getStatus();
        int index = x.getErrorIndex() > 0 ? x.getErrorIndex() : i + 1;
        if (s == SnmpStatusException.noSuchObject) return new SnmpStatusException(SnmpStatusException.snmpRspNotWritable, index);
        if (s == SnmpStatusException.noSuchInstance) return new SnmpStatusException(SnmpStatusException.snmpRspNoCreation, index);
        return x.getErrorIndex() > 0 ? x : new SnmpStatusException(x, index);
    }

    // Sets vb.value from the MIB, or to noSuchObject / noSuchInstance; true when a value was read.
    private boolean fetch(SnmpVarBind vb, SnmpMibRequest req, int i) throws SnmpStatusException {
        SnmpOid oid = vb.oid;
        vb.value = SnmpVarBind.noSuchObject;
        int g = findGroup(oid);
        if (g < 0) return false;
        SnmpMibGroup group = (SnmpMibGroup) groups.elementAt(g);
        int depth = groupOid(g).getLength();
        Object data = req.getUserData();
        try {
            if (oid.getLength() <= depth) return false;
            long arc = oid.getOidArc(depth);
            if (group.isTable(arc)) {
                SnmpMibTable t = group.getTable(arc);
                if (t == null || oid.getLength() < depth + 4 || oid.getOidArc(depth + 1) != 1) return false;
                SnmpOid row = suffix(oid, depth + 3);
                if (!t.isReadableEntryId(row, oid.getOidArc(depth + 2), data)) return false;
                t.get(sub(req, vb, i), row, depth + 2);
            } else {
                if (!group.isVariable(arc) || !group.isReadable(arc)) return false;
                vb.value = SnmpVarBind.noSuchInstance;
                if (oid.getLength() != depth + 2 || oid.getOidArc(depth + 1) != 0) return false;
                group.get(sub(req, vb, i), depth);
            }
        } catch (SnmpStatusException x) {
            if (x.getStatus() == SnmpStatusException.noSuchObject) vb.value = SnmpVarBind.noSuchObject;
            else if (x.getStatus() == SnmpStatusException.noSuchInstance) vb.value = SnmpVarBind.noSuchInstance;
            else throw fail(x, i);
            return false;
        }
        return true;
    }

    private void nextOne(SnmpVarBind vb, SnmpMibRequest req, int i) throws SnmpStatusException {
        SnmpVarBind r = next(vb.oid, req, i);
        if (r == null) {
            vb.value = SnmpVarBind.endOfMibView;
        } else {
            vb.oid = r.oid;
            vb.value = r.value;
        }
    }

    // The first readable instance after oid in this MIB, or null.
    private SnmpVarBind next(SnmpOid oid, SnmpMibRequest req, int i) throws SnmpStatusException {
        for (int g = 0; g < groups.size(); g++) {
            SnmpOid gOid = groupOid(g);
            if (before(gOid, oid)) continue;
            SnmpMibGroup group = (SnmpMibGroup) groups.elementAt(g);
            int[] arcs = group.varList;
            for (int a = 0; a < arcs.length; a++) {
                SnmpOid base = append(gOid, arcs[a]);
                if (before(base, oid)) continue;
                SnmpVarBind r;
                if (group.isTable(arcs[a])) {
                    r = nextCell(group.getTable(arcs[a]), append(base, 1), oid, req, i);
                } else {
                    r = new SnmpVarBind(append(base, 0));
                    if (r.oid.compareTo(oid) <= 0 || !fetch(r, req, i)) r = null;
                }
                if (r != null) return r;
            }
        }
        return null;
    }

    // Walks the table column by column (getNextVarEntryId), each column row by row.
    private SnmpVarBind nextCell(SnmpMibTable t, SnmpOid entry, SnmpOid oid, SnmpMibRequest req, int i)
        throws SnmpStatusException {
        if (t == null || before(entry, oid)) return null;
        Vector rows = t.getRows();
        if (rows.isEmpty()) return null;
        SnmpOid first = (SnmpOid) rows.firstElement();
        Object data = req.getUserData();
        int n = entry.getLength();
        long col = 0;
        SnmpOid from = null;
        if (oid.startsWith(entry) && oid.getLength() > n) {
            col = oid.getOidArc(n);
            if (oid.getLength() > n + 1) from = suffix(oid, n + 1);
            if (!t.isReadableEntryId(first, col, data)) {
                col = nextColumn(t, first, col, data);
                from = null;
            }
        } else {
            col = nextColumn(t, first, 0, data);
        }
        for (; col >= 0; col = nextColumn(t, first, col, data), from = null) {
            for (int k = 0; k < rows.size(); k++) {
                SnmpOid row = (SnmpOid) rows.elementAt(k);
                if (from != null && row.compareTo(from) <= 0) continue;
                SnmpOid cell = append(entry, col);
                cell.append(row);
                SnmpVarBind r = new SnmpVarBind(cell);
                if (fetch(r, req, i)) return r;
            }
        }
        return null;
    }

    private static long nextColumn(SnmpMibTable t, SnmpOid row, long col, Object data) {
        try {
            return t.getNextVarEntryId(row, col, data);
        } catch (SnmpStatusException x) {
            return -1;
        }
    }

    // true when the whole subtree under prefix comes before oid
    private static boolean before(SnmpOid prefix, SnmpOid oid) {
        return prefix.compareTo(oid) < 0 && !oid.startsWith(prefix);
    }

    private int findGroup(SnmpOid oid) {
        for (int g = 0; g < groupOids.size(); g++)
            if (oid.startsWith(groupOid(g))) return g;
        return -1;
    }

    private SnmpOid groupOid(int g) {
        return (SnmpOid) groupOids.elementAt(g);
    }

    private static SnmpOid append(SnmpOid oid, long arc) {
        SnmpOid r = new SnmpOid(oid.longValue());
        r.append(arc);
        return r;
    }

    private static SnmpOid suffix(SnmpOid oid, int from) {
        SnmpOid r = new SnmpOid();
        for (int k = from; k < oid.getLength(); k++) r.append(oid.getOidArc(k));
        return r;
    }

    private static SnmpMibSubRequest sub(SnmpMibRequest req, SnmpVarBind vb, int i) {
        Vector v = new Vector();
        v.addElement(vb);
        return new Request(req.getPdu(), v, req.getVersion(), req.getUserData(), new int[] { i });
    }

    /** The varbinds of a set that go to one scalar group or one table row. */
    private static class Unit {
        SnmpMibNode node;
        SnmpMibTable table;
        SnmpOid row;
        int depth;
        Vector vbs = new Vector();
        Vector idx = new Vector();
        SnmpVarBind statusVb;
        int statusIdx;
        int status; // the RowStatus value of the request, 0 without one

        int first() {
            return ((Integer) idx.firstElement()).intValue();
        }

        SnmpMibSubRequest sub(SnmpMibRequest req, boolean withStatus) {
            Vector v = new Vector();
            int[] ix = new int[vbs.size()];
            for (int k = 0; k < vbs.size(); k++) {
                if (!withStatus && vbs.elementAt(k) == statusVb) continue;
                ix[v.size()] = ((Integer) idx.elementAt(k)).intValue();
                v.addElement(vbs.elementAt(k));
            }
            return new Request(req.getPdu(), v, req.getVersion(), req.getUserData(), ix);
        }
    }
}
