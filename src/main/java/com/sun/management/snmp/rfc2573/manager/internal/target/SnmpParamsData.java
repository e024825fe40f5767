/*
 * Holds the values of one parameters row as plain public fields, with a field-by-field clone and a
 * toString that joins all six values with commas.
 */
package com.sun.management.snmp.rfc2573.manager.internal.target;

public class SnmpParamsData implements Cloneable {
	
    public SnmpParamsData() {
    }
    
    public Object clone() throws CloneNotSupportedException {
	return (super.clone());
    }

    public String toString() {
	return new StringBuffer().append(paramsName).append(",")
	    .append(mpm).append(",")
	    .append(securityModel).append(",")
	    .append(securityName).append(",")
	    .append(securityLevel).append(",")
	    .append(storageType).toString();
    }
    
    public String paramsName = null;
    /**
     * The int fields start at -1 and storageType at 0, and a row sent without setting them carries
     * these values.
     */
    public int mpm = -1;
    public int securityModel = -1;
    public String securityName = null;
    public int securityLevel = -1;
    public int storageType = 0;
}
