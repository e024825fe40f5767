// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * No equals or hashCode here, so equal values compare unequal, unlike the library class.
 */
public abstract class Enumerated implements Serializable {
    protected int value;

    public Enumerated(int v) {
	if (getIntTable().get(Integer.valueOf(v)) == null)
	    throw new IllegalArgumentException("Bad value " + v);
	value = v;
    }

    public Enumerated(String name) {
	Integer v = (Integer) getStringTable().get(name);
	if (v == null) throw new IllegalArgumentException("Bad name " + name);
	value = v.intValue();
    }

    protected abstract Hashtable getIntTable();

    protected abstract Hashtable getStringTable();

    public int intValue() { return value; }

    public String toString() { return (String) getIntTable().get(Integer.valueOf(value)); }
}
