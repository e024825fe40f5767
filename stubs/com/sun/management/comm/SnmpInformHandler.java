// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.comm;

import com.sun.management.snmp.SnmpVarBindList;

/** Hears how an inform sent by SnmpV3AdaptorServer ended. */
public interface SnmpInformHandler {
    void processSnmpPollData(SnmpInformRequest request, int errStatus, int errIndex, SnmpVarBindList vblist);

    void processSnmpPollTimeout(SnmpInformRequest request);

    void processSnmpInternalError(SnmpInformRequest request, String errmsg);
}
