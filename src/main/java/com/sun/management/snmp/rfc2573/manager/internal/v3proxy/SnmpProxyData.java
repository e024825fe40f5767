/*
 * Holds one proxy row as public fields that SnmpProxyHandler.setProxy reads field by field. type
 * and storageType start at -1 and are sent as-is if never set. clone gives a field-by-field copy.
 */
package com.sun.management.snmp.rfc2573.manager.internal.v3proxy;

import com.sun.management.snmp.SnmpEngineId;

public class SnmpProxyData implements Cloneable {


    public String proxyName = null;

    public int type = -1;
    public SnmpEngineId contextEngineId = null;
    public String contextName = null;
    public String paramsIn = null;
    public String singleOut = null;
    public String multipleOut = null;
    public int storageType = -1;

    public Object clone() {
	try { return super.clone(); }
	catch (CloneNotSupportedException x) { return null; }
    }

    public String toString() {
	return proxyName+","+type+","+
	    contextEngineId+","+contextName+","+
	    paramsIn+","+singleOut+","+multipleOut+","+
	    storageType;
    }
}
