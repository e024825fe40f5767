package com.sun.management.snmp.rfc2573.target;

/**
 * One row of the params configuration. toString() is the row form written to the params file:
 * name,mpm,securityModel,securityName,securityLevel,storageType.
 */
public class SnmpParamsData implements Cloneable {

    public SnmpParamsData() {
    }

    public Object clone() {
	try {
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    return null;
	}
    }

    public String toString() {
	return new StringBuffer().append(paramsName).append(",")
	    .append(mpm).append(",")
	    .append(securityModel).append(",")
	    .append(securityName).append(",")
	    .append(securityLevel).append(",")
	    .append(storageType).toString();
    }

    /**
     * MIB security level (1 noAuthNoPriv, 2 authNoPriv, 3 authPriv) to USM flags (0, 1, 3).
     * Any other value gives -1.
     */
    public static int translateMIBSecurityLevel(int level) {
	switch (level) {
	case 1:
	    return 0;
	case 2:
	    return 1;
	case 3:
	    return 3;
	default:
	    return -1;
	}
    }

    public String paramsName = null;  // snmpTargetParamsName
    public int mpm = 0;               // snmpTargetParamsMPModel
    public int securityModel = -1;    // snmpTargetParamsSecurityModel
    public String securityName = null;// snmpTargetParamsSecurityName
    public int securityLevel = -1;    // snmpTargetParamsSecurityLevel (MIB value)
    public int storageType = 0;       // snmpTargetParamsStorageType
}
