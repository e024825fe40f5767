// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import java.util.Arrays;

public abstract class SnmpMibGroup extends SnmpMibNode {
    /** Adds arc (scalar or table) to the arcs of the group. */
    public void registerObject(long arc) throws IllegalAccessException {
        for (int i = 0; i < varList.length; i++)
            if (varList[i] == arc) throw new IllegalAccessException("Arc " + arc + " already registered");
        int[] v = Arrays.copyOf(varList, varList.length + 1);
        v[varList.length] = (int) arc;
        sort(v);
        varList = v;
    }

    public abstract boolean isVariable(long arc);

    public abstract boolean isReadable(long arc);

    public abstract boolean isTable(long arc);

    public abstract SnmpMibTable getTable(long arc);
}
