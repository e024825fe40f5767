// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBind;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * Calls the meta once per varbind of the sub-request, with the arc found at position depth of the
 * varbind's OID. A failure is rethrown with the varbind's 1-based index in the whole request.
 */
public class SnmpStandardObjectServer implements Serializable {

    public void get(SnmpStandardMetaServer meta, SnmpMibSubRequest req, int depth)
        throws SnmpStatusException {
        serve(meta, req, depth, 'g');
    }

    public void set(SnmpStandardMetaServer meta, SnmpMibSubRequest req, int depth)
        throws SnmpStatusException {
        serve(meta, req, depth, 's');
    }

    public void check(SnmpStandardMetaServer meta, SnmpMibSubRequest req, int depth)
        throws SnmpStatusException {
        serve(meta, req, depth, 'c');
    }

    private static void serve(SnmpStandardMetaServer meta, SnmpMibSubRequest req, int depth, char op)
        throws SnmpStatusException {
        for (Enumeration e = req.getElements(); e.hasMoreElements();) {
            SnmpVarBind vb = (SnmpVarBind) e.nextElement();
            try {
                long arc = vb.oid.getOidArc(depth);
                if (op == 'g') vb.value = meta.get(arc, req.getUserData());
                else if (op == 's') vb.value = meta.set(vb.value, arc, req.getUserData());
                else meta.check(vb.value, arc, req.getUserData());
            } catch (SnmpStatusException x) {
                throw new SnmpStatusException(x, req.getVarIndex(vb) + 1);
            }
        }
    }
}
