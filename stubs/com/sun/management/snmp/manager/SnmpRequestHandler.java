// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.manager;

import com.sun.management.snmp.SnmpVarBindList;

/** Hears how a request ended. */
public interface SnmpRequestHandler {
    void processSnmpPollData(SnmpRequest request, int errStatus, int errIndex, SnmpVarBindList vblist);

    void processSnmpPollTimeout(SnmpRequest request);

    void processSnmpInternalError(SnmpRequest request, String errmsg);
}
