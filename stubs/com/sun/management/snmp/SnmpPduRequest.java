// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

/** A v1/v2c request, response, inform or v2 trap; a get-bulk also carries its two counts. */
public class SnmpPduRequest extends SnmpPdu implements SnmpPduRequestType, SnmpPduBulkType {
    public byte[] community;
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
	SnmpPduRequest r = new SnmpPduRequest();
	r.type = SnmpDefinitions.pduGetResponsePdu;
	r.version = version;
	r.requestId = requestId;
	r.address = address;
	r.port = port;
	r.community = community;
	return r;
    }
}
