/*
 * Builds the proxy group with a TableSnmpProxyTableImpl that receives the proxy and target stores.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpProxyLcd;

import javax.management.MBeanServer;

public class SnmpProxyObjectsImpl extends SnmpProxyObjects {
  public SnmpProxyObjectsImpl(SnmpMib myMib, SnmpProxyLcd proxyLcd,
                              SnmpTargetLcd targetLcd) {
    super(myMib) ;
    // Replaces the TableSnmpProxyTable the superclass constructor just created with one built from
    // proxyLcd and targetLcd.
    this.SnmpProxyTable =
      new TableSnmpProxyTableImpl(myMib, proxyLcd, targetLcd);
  }

  public SnmpProxyObjectsImpl(SnmpMib myMib, MBeanServer server,
    SnmpProxyLcd proxyLcd, SnmpTargetLcd targetLcd) {
    super(myMib, server) ;
    this.SnmpProxyTable =
      new TableSnmpProxyTableImpl(myMib, server, proxyLcd, targetLcd);
  }
}
