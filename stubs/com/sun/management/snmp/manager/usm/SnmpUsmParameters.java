// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.manager.usm;

import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.manager.SnmpParams;

/**
 * v3 parameters: principal, security level as USM flags (0, 1 auth, 3 auth and priv), context
 * engine id and name. No keys: there is no USM cryptography here.
 */
public class SnmpUsmParameters extends SnmpParams {
    private String principal;
    private int securityLevel;
    private byte[] contextEngineId;
    private byte[] contextName;

    public SnmpUsmParameters(SnmpEngine engine) { this(engine, null); }

    public SnmpUsmParameters(SnmpEngine engine, String principal) {
	super(3);
	this.principal = principal;
    }

    public String getPrincipal() { return principal; }

    public void setPrincipal(String principal) { this.principal = principal; }

    public int getSecurityLevel() { return securityLevel; }

    public void setSecurityLevel(int level) { securityLevel = level; }

    public byte[] getContextEngineId() { return contextEngineId; }

    public void setContextEngineId(byte[] id) { contextEngineId = id; }

    public byte[] getContextName() { return contextName; }

    public void setContextName(byte[] name) { contextName = name; }
}
