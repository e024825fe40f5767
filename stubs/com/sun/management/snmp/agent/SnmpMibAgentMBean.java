// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

public interface SnmpMibAgentMBean {
}
