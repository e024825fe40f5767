// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpPdu;
import com.sun.management.snmp.SnmpStatusException;

public interface SnmpRequestForwarder {
    SnmpPdu forward(SnmpPdu pdu) throws SnmpStatusException;
}
