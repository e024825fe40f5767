// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpStatusException;

public abstract class SnmpMibEntry extends SnmpMibNode {
    public abstract boolean isVariable(long arc);

    public abstract boolean isReadable(long arc);

    public void validateVarId(long arc, Object userData) throws SnmpStatusException {
        if (!isVariable(arc)) throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }
}
