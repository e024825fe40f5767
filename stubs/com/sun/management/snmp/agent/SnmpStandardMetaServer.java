// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpValue;

public interface SnmpStandardMetaServer {
    SnmpValue get(long arc, Object userData) throws SnmpStatusException;

    SnmpValue set(SnmpValue value, long arc, Object userData) throws SnmpStatusException;

    void check(SnmpValue value, long arc, Object userData) throws SnmpStatusException;
}
