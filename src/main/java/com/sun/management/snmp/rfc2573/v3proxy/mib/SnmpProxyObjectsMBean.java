/*
 * Gives access to the group's proxy table object.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.SnmpStatusException;

public interface SnmpProxyObjectsMBean {

  TableSnmpProxyTable accessSnmpProxyTable() throws SnmpStatusException ;

}
