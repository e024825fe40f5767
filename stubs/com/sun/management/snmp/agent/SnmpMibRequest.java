// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpPdu;

import java.util.Enumeration;
import java.util.Vector;

public interface SnmpMibRequest {
    /** The SnmpVarBinds of the request, changed in place by the MIB. */
    Vector getSubList();

    Enumeration getElements();

    int getSize();

    int getVersion();

    SnmpPdu getPdu();

    Object getUserData();
}
