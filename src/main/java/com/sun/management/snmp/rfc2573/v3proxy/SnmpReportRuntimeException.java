package com.sun.management.snmp.rfc2573.v3proxy;

import com.sun.management.snmp.SnmpVarBindList;

/**
 * Thrown by SnmpAgentProxy when the proxied agent answers with a report. The forwarder returns
 * list as a report PDU.
 */
public class SnmpReportRuntimeException extends RuntimeException {

    public SnmpReportRuntimeException(SnmpVarBindList list) {
	this.list = list;
    }

    public SnmpVarBindList list = null;
}
