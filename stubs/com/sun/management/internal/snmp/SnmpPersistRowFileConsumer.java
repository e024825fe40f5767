// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.internal.snmp;

public interface SnmpPersistRowFileConsumer {
    Object rowBegin(String row, int lineNumber);

    void rowEnd(Object data, String rowStr, int lineNumber) throws Exception;

    void treatToken(String row, int lineNumber, String token, int indexToken, Object data, boolean bbad)
	throws Exception;
}
