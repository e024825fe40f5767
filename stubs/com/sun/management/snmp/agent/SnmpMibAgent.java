// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.agent;

import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpPdu;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBind;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * A MIB as the adaptor sees it. Each request works in place on req.getSubList(). Registering the
 * MIB in an MBeanServer initialises it.
 */
public abstract class SnmpMibAgent implements SnmpMibAgentMBean, MBeanRegistration, Serializable {

    /** The MBeanServer the MIB is registered in (null without one); set before init() runs. */
    protected transient MBeanServer server = null;

    public abstract void init() throws IllegalAccessException;

    public abstract void get(SnmpMibRequest req) throws SnmpStatusException;

    public abstract void getNext(SnmpMibRequest req) throws SnmpStatusException;

    public abstract void set(SnmpMibRequest req) throws SnmpStatusException;

    public abstract void check(SnmpMibRequest req) throws SnmpStatusException;

    public abstract boolean handles(SnmpOid oid);

    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        this.server = server;
        init();
        return name;
    }

    public void postRegister(Boolean registrationDone) {
    }

    public void preDeregister() throws Exception {
    }

    public void postDeregister() {
    }

    public static SnmpMibRequest newMibRequest(SnmpPdu reqPdu, Vector vblist, int version,
                                               Object userData) {
        return new Request(reqPdu, vblist, version, userData, null);
    }

    /** A request, or a part of one whose varbinds keep their positions (index) in the whole. */
    static class Request implements SnmpMibSubRequest {
        private final SnmpPdu pdu;
        private final Vector list;
        private final int version;
        private final Object data;
        private final int[] index;

        Request(SnmpPdu pdu, Vector list, int version, Object data, int[] index) {
            this.pdu = pdu;
            this.list = list;
            this.version = version;
            this.data = data;
            this.index = index;
        }

        public Vector getSubList() { return list; }

        public Enumeration getElements() { return list.elements(); }

        public int getSize() { return list.size(); }

        public int getVersion() { return version; }

        public SnmpPdu getPdu() { return pdu; }

        public Object getUserData() { return data; }

        public int getVarIndex(SnmpVarBind varbind) {
            for (int i = 0; i < list.size(); i++)
                if (list.elementAt(i) == varbind) return index == null ? i : index[i];
            return -1;
        }
    }
}
