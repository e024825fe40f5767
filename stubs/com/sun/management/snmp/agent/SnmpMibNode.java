// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpStatusException;

import java.io.Serializable;
import java.util.Arrays;

public abstract class SnmpMibNode implements Serializable {
    /** The arcs served by this node, sorted. */
    protected int[] varList = new int[0];

    public static void sort(int[] array) { Arrays.sort(array); }

    /** The first arc of varList above id; noSuchObject past the last one. */
    public long getNextVarId(long id, Object userData) throws SnmpStatusException {
        for (int i = 0; i < varList.length; i++)
            if (varList[i] > id) return varList[i];
        throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }

    public abstract void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException;

    public abstract void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException;

    public abstract void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException;
}
