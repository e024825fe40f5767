/*
 * Holds the values of one target address row as plain public fields, with a field-by-field clone;
 * toString joins six fields with commas and leaves out params and storageType.
 */
package com.sun.management.snmp.rfc2573.manager.internal.target;

public class SnmpTargetData implements Cloneable {
	
    public SnmpTargetData() {
    }
    
    public Object clone() throws CloneNotSupportedException {
	return (super.clone());
    }

    public String toString() {
	return new StringBuffer().append(targetName).append(",")
	    .append(domain).append(",")
	    .append(address).append(",")
	    .append(timeout).append(",")
	    .append(retry).append(",")
	    .append(tags).toString();
    }
    
    public String targetName = null;
    public String domain = null;
    public String address = null;
    /**
     * All int fields here, storageType included, start at -1.
     */
    public int timeout = -1;
    public int retry = -1;
    public String tags = null;
    public String params = null;
    public int storageType = -1;
    
}
