// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpOid;

import java.io.Serializable;
import java.util.Vector;

public class SnmpIndex implements Serializable {
    private final Vector components = new Vector();

    public SnmpIndex(SnmpOid[] oids) {
        for (int i = 0; i < oids.length; i++) components.addElement(oids[i]);
    }

    public Vector getComponents() { return (Vector) components.clone(); }

    public int getNbComponents() { return components.size(); }
}
