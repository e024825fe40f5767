// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

public interface SnmpDefinitions {
    int snmpVersionOne = 0;
    int snmpVersionTwo = 1;
    int snmpVersionThree = 3;

    int pduGetRequestPdu = 160;
    int pduGetNextRequestPdu = 161;
    int pduGetResponsePdu = 162;
    int pduSetRequestPdu = 163;
    int pduV1TrapPdu = 164;
    int pduGetBulkRequestPdu = 165;
    int pduInformRequestPdu = 166;
    int pduV2TrapPdu = 167;
    int pduReportPdu = 168;

    int snmpRspNoError = 0;
    int snmpRspTooBig = 1;
    int snmpRspNoSuchName = 2;
    int snmpRspBadValue = 3;
    int snmpRspReadOnly = 4;
    int snmpRspGenErr = 5;
    int snmpRspNoAccess = 6;
    int snmpRspWrongType = 7;
    int snmpRspWrongLength = 8;
    int snmpRspWrongEncoding = 9;
    int snmpRspWrongValue = 10;
    int snmpRspNoCreation = 11;
    int snmpRspInconsistentValue = 12;
    int snmpRspResourceUnavailable = 13;
    int snmpRspCommitFailed = 14;
    int snmpRspUndoFailed = 15;
    int snmpRspAuthorizationError = 16;
    int snmpRspNotWritable = 17;
    int snmpRspInconsistentName = 18;
}
