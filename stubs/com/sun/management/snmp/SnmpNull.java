// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

public class SnmpNull extends SnmpValue {
    private final int tag;

    SnmpNull(int tag) { this.tag = tag; }

    public int getTag() { return tag; }

    public String getTypeName() {
	switch (tag) {
	    case 128: return "NoSuchObject";
	    case 129: return "NoSuchInstance";
	    case 130: return "EndOfMibView";
	    default: return "Null";
	}
    }

    public String toString() { return getTypeName(); }

    // Keeps the varbind exception values singletons across serialization.
    private Object readResolve() {
	switch (tag) {
	    case 128: return SnmpVarBind.noSuchObject;
	    case 129: return SnmpVarBind.noSuchInstance;
	    case 130: return SnmpVarBind.endOfMibView;
	    default: return this;
	}
    }
}
