// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

public interface SnmpDefinitions {
    int snmpVersionTwo = 1;

    int pduGetResponsePdu = 162;

    int snmpRspNoSuchName = 2;
    int snmpRspGenErr = 5;
    int snmpRspNoAccess = 6;
    int snmpRspWrongType = 7;
    int snmpRspWrongValue = 10;
    int snmpRspNoCreation = 11;
    int snmpRspInconsistentValue = 12;
    int snmpRspNotWritable = 17;
}
