// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

/** A v1/v2c request, response, inform or v2 trap; a get-bulk also carries its two counts. */
public class SnmpPduRequest extends SnmpPdu implements SnmpPduRequestType, SnmpPduBulkType {
    public byte[] community;

    public SnmpPdu getResponsePdu() {
	SnmpPduRequest r = (SnmpPduRequest) response(new SnmpPduRequest());
	r.community = community;
	return r;
    }
}
