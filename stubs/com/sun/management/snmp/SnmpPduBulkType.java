// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

public interface SnmpPduBulkType {
    int getNonRepeaters();

    int getMaxRepetitions();

    void setNonRepeaters(int n);

    void setMaxRepetitions(int n);
}
