// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpVarBind;

public interface SnmpMibSubRequest extends SnmpMibRequest {
    /** Position (0-based) of varbind in the whole request, for error indexes. */
    int getVarIndex(SnmpVarBind varbind);
}
