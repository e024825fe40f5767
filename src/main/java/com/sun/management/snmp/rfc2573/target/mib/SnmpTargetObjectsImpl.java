package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import javax.management.MBeanServer;

public class SnmpTargetObjectsImpl extends SnmpTargetObjects {

    // Constructor for the "SnmpTargetObjects" group 
    public SnmpTargetObjectsImpl(SnmpMib myMib, SnmpTargetLcd lcd) {
        super(myMib);
        // Replaces the plain tables built by super with ones backed by lcd. Params come first,
        // as the targets refer to them.
        SnmpTargetParamsTable = new TableSnmpTargetParamsTableImpl(myMib, lcd);
        SnmpTargetAddrTable = new TableSnmpTargetAddrTableImpl(myMib, lcd);
    }

    // Constructor for the "SnmpTargetObjects" group 
    public SnmpTargetObjectsImpl(SnmpMib myMib, MBeanServer server, SnmpTargetLcd lcd) {
        super(myMib, server);
        SnmpTargetParamsTable = new TableSnmpTargetParamsTableImpl(myMib, server, lcd);
        SnmpTargetAddrTable = new TableSnmpTargetAddrTableImpl(myMib, server, lcd);
    }

}
