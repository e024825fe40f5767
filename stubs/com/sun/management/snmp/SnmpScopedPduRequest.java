// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

/** A v3 request, response, report, inform or v2 trap; a get-bulk also carries its two counts. */
public class SnmpScopedPduRequest extends SnmpScopedPduPacket implements SnmpPduRequestType, SnmpPduBulkType {
    public SnmpScopedPduRequest() {}

    /** A v3 PDU with USM: principal, msgFlags, and the scope (a null context name is empty). */
    public SnmpScopedPduRequest(String principal, int flags, byte[] contextEngineId, byte[] contextName) {
	version = 3;
	msgMaxSize = 65507;
	msgFlags = (byte) flags;
	msgSecurityModel = 3;
	securityParameters = new SnmpSecurityParameters(principal);
	this.contextEngineId = contextEngineId;
	this.contextName = contextName == null ? new byte[0] : contextName;
    }

    public SnmpPdu getResponsePdu() {
	SnmpScopedPduRequest r = (SnmpScopedPduRequest) response(new SnmpScopedPduRequest());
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
