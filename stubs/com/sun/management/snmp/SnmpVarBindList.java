// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.util.Vector;

public class SnmpVarBindList extends Vector {
    public void addVarBind(SnmpVarBind vb) { addElement(vb); }

    public SnmpVarBind getVarBindAt(int pos) { return (SnmpVarBind) elementAt(pos); }

    public int getVarBindCount() { return size(); }

    /**
     * Unlike the library method, this one is not synchronized.
     */
    public String varBindListToString() {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < size(); i++) sb.append(elementAt(i)).append('\n');
	return sb.toString();
    }

    public SnmpVarBind[] toVarBindArray() {
	SnmpVarBind[] r = new SnmpVarBind[size()];
	copyInto(r);
	return r;
    }
}
