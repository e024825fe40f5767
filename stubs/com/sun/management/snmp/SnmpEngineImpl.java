// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp;

import java.io.Serializable;

public class SnmpEngineImpl implements SnmpEngine, Serializable {
    private final SnmpEngineId engineId;

    public SnmpEngineImpl(SnmpEngineId engineId) { this.engineId = engineId; }

    public SnmpEngineId getEngineId() { return engineId; }
}
