// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.io.Serializable;

/** The security parameters of a v3 message: only the principal (no USM cryptography here). */
public class SnmpSecurityParameters implements Serializable {
    private final String principal;

    public SnmpSecurityParameters(String principal) { this.principal = principal; }

    public String getPrincipal() { return principal; }
}
