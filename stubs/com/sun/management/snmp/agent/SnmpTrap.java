// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.comm.SnmpV3AdaptorServer;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpPdu;
import com.sun.management.snmp.SnmpPduRequest;
import com.sun.management.snmp.SnmpPduTrap;
import com.sun.management.snmp.SnmpScopedPduRequest;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * A trap sent from an adaptor's socket to a destination (port 162 unless set), as v1 (enterprise,
 * generic, specific), v2 or v3 (sysUpTime.0 and snmpTrapOID.0 first). The two forms are related
 * as in RFC 2576 section 3.
 */
public class SnmpTrap {
    private static final String snmpTraps = "1.3.6.1.6.3.1.1.5";

    private final InetAddress destAddr;
    private int destPort = 162;
    private final String community;
    private final SnmpOid enterprise;
    private final SnmpOid trapOid;
    private final int generic;
    private final int specific;
    private final SnmpVarBindList varBindList;

    /** Generic traps 0-5 are snmpTraps.(generic + 1); enterprise-specific ones (6) snmpTraps.0.specific. */
    public SnmpTrap(InetAddress addr, String community, int generic, int specific, SnmpVarBindList vbl) {
	destAddr = addr;
	this.community = community;
	this.generic = generic;
	this.specific = specific;
	varBindList = vbl;
	enterprise = new SnmpOid(snmpTraps);
	trapOid = new SnmpOid(snmpTraps);
	if (generic != 6) {
	    trapOid.append(generic + 1);
	} else {
	    trapOid.append(0);
	    trapOid.append(specific);
	}
    }

    /** trapOid is the v2 notification OID; for v1 it is split into enterprise and specific. */
    public SnmpTrap(InetAddress addr, String community, SnmpOid trapOid, SnmpVarBindList vbl) {
	destAddr = addr;
	this.community = community;
	this.trapOid = trapOid;
	varBindList = vbl;
	long[] arcs = trapOid.longValue();
	int n = arcs.length - 1;
	SnmpOid traps = new SnmpOid(snmpTraps);
	if (trapOid.startsWith(traps) && arcs.length == traps.getLength() + 1) {
	    enterprise = traps;
	    generic = (int) arcs[n] - 1;
	    specific = 0;
	} else {
	    generic = 6;
	    specific = (int) arcs[n];
	    if (n > 0 && arcs[n - 1] == 0) n--;
	    enterprise = new SnmpOid(Arrays.copyOf(arcs, n));
	}
    }

    public void setDestinationPort(int port) { destPort = port; }

    public void sendV1(SnmpV3AdaptorServer adaptor) throws IOException, SnmpStatusException {
	SnmpPduTrap pdu = new SnmpPduTrap();
	pdu.type = 164;
	pdu.version = 0;
	pdu.community = communityBytes();
	pdu.enterprise = enterprise;
	pdu.genericTrap = generic;
	pdu.specificTrap = specific;
	pdu.varBindList = varBindList == null ? new SnmpVarBind[0] : varBindList.toVarBindArray();
	adaptor.sendPdu(pdu, destAddr, destPort);
    }

    public void sendV2(SnmpV3AdaptorServer adaptor) throws IOException, SnmpStatusException {
	SnmpPduRequest pdu = new SnmpPduRequest();
	pdu.version = 1;
	pdu.community = communityBytes();
	sendNotification(adaptor, pdu);
    }

    /** level: the USM flags (0, 1 auth, 3 auth and priv); the context engine id is the adaptor's. */
    public void sendV3Usm(SnmpV3AdaptorServer adaptor, String principal, int level, String contextName)
	throws IOException, SnmpStatusException {
	sendNotification(adaptor, new SnmpScopedPduRequest(principal, level, adaptor.getEngine().getEngineId().getBytes(),
	    contextName == null ? null : contextName.getBytes()));
    }

    private byte[] communityBytes() {
	return (community == null ? "public" : community).getBytes();
    }

    // A v2 trap PDU (167): sysUpTime.0, snmpTrapOID.0, then the trap's varbinds.
    private void sendNotification(SnmpV3AdaptorServer adaptor, SnmpPdu pdu) throws IOException {
	pdu.type = 167;
	pdu.varBindList = adaptor.notificationVarBinds(trapOid, varBindList);
	adaptor.sendPdu(pdu, destAddr, destPort);
    }
}
