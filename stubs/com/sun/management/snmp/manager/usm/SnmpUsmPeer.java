// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.manager.usm;

import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.manager.SnmpPeer;

import java.net.UnknownHostException;

/**
 * A peer reached with v3 scoped PDUs. The peer's engine id is what USM would localise keys with;
 * having no USM cryptography, this stand-in does not keep it.
 */
public class SnmpUsmPeer extends SnmpPeer {
    public SnmpUsmPeer(SnmpEngine engine, String host, int port) throws UnknownHostException {
	super(host, port);
	setParams(new SnmpUsmParameters(engine));
    }

    public SnmpUsmPeer(SnmpEngine engine, String host, int port, SnmpEngineId id) throws UnknownHostException {
	this(engine, host, port);
    }
}
