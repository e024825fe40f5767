// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

public interface SnmpPduRequestType {
    void setErrorStatus(int status);

    void setErrorIndex(int index);

    int getErrorStatus();

    int getErrorIndex();

    /** A response (type 162) to this PDU, with no varbinds yet. */
    SnmpPdu getResponsePdu();
}
