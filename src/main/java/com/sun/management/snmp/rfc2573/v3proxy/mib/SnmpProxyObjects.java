/*
 * Holds the proxy group's single table object. The second constructor also passes an MBeanServer
 * to the table. accessSnmpProxyTable returns the table itself, while getSnmpProxyTable returns its
 * entries.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.MBeanServer;

public class SnmpProxyObjects implements SnmpProxyObjectsMBean, Serializable {

  public SnmpProxyObjects(SnmpMib myMib) {
    SnmpProxyTable = new TableSnmpProxyTable(myMib) ;
  }

  public SnmpProxyObjects(SnmpMib myMib, MBeanServer server) {
    SnmpProxyTable = new TableSnmpProxyTable(myMib, server) ;
  }

  public  TableSnmpProxyTable accessSnmpProxyTable() throws SnmpStatusException {
    return SnmpProxyTable  ;
  }
  public  SnmpProxyEntryMBean[] getSnmpProxyTable() throws SnmpStatusException {
    return SnmpProxyTable.getEntries()  ;
  }

  /**
   * Protected so that subclasses can replace the table their superclass constructor created.
   */
  protected  TableSnmpProxyTable SnmpProxyTable  = null ;
}
