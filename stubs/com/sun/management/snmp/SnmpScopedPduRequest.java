// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

/** A v3 request, response, report, inform or v2 trap; a get-bulk also carries its two counts. */
public class SnmpScopedPduRequest extends SnmpScopedPduPacket implements SnmpPduRequestType, SnmpPduBulkType {
    private int errorStatus;
    private int errorIndex;
    private int nonRepeaters;
    private int maxRepetitions;

    public void setErrorStatus(int status) { errorStatus = status; }

    public void setErrorIndex(int index) { errorIndex = index; }

    public int getErrorStatus() { return errorStatus; }

    public int getErrorIndex() { return errorIndex; }

    public int getNonRepeaters() { return nonRepeaters; }

    public void setNonRepeaters(int n) { nonRepeaters = n; }

    public int getMaxRepetitions() { return maxRepetitions; }

    public void setMaxRepetitions(int n) { maxRepetitions = n; }

    public SnmpPdu getResponsePdu() {
	SnmpScopedPduRequest r = new SnmpScopedPduRequest();
	r.type = SnmpDefinitions.pduGetResponsePdu;
	r.version = version;
	r.requestId = requestId;
	r.address = address;
	r.port = port;
	r.msgId = msgId;
	r.msgMaxSize = msgMaxSize;
	r.msgFlags = (byte) (msgFlags & 3);
	r.msgSecurityModel = msgSecurityModel;
	r.securityParameters = securityParameters;
	r.contextEngineId = contextEngineId;
	r.contextName = contextName;
	return r;
    }
}
