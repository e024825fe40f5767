/*
 * Forwards SNMPv3 requests received by the adaptor to proxies chosen from an RFC 2573 proxy
 * configuration. start builds any LCD or MIB not supplied and reads the target configuration
 * before building the proxy LCD on it. It then registers or initialises the target and proxy MIBs
 * and adds them to the adaptor. forward picks a read or write proxy for the request and copies the
 * request's bindings into a MIB request. It then calls the matching proxy operation and turns the
 * outcome into a response, error response or report PDU.
 */
package com.sun.management.snmp.rfc2573;

import com.sun.jdmk.trace.Trace;
import com.sun.management.comm.SnmpV3AdaptorServer;
import com.sun.management.internal.snmp.SnmpTools;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.SnmpPdu;
import com.sun.management.snmp.SnmpPduBulkType;
import com.sun.management.snmp.SnmpPduRequestType;
import com.sun.management.snmp.SnmpScopedPduPacket;
import com.sun.management.snmp.SnmpScopedPduRequest;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.agent.SnmpMibAgent;
import com.sun.management.snmp.agent.SnmpMibRequest;
import com.sun.management.snmp.agent.SnmpRequestForwarder;
import com.sun.management.snmp.rfc2573.internal.target.SnmpJdmkTargetLcd;
import com.sun.management.snmp.rfc2573.internal.v3proxy.SnmpJdmkProxyLcd;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;
import com.sun.management.snmp.rfc2573.target.mib.SNMP_TARGET_MIB;
import com.sun.management.snmp.rfc2573.target.mib.SNMP_TARGET_MIBImpl;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpAgentProxy;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpProxyLcd;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpReportRuntimeException;
import com.sun.management.snmp.rfc2573.v3proxy.mib.SNMP_PROXY_MIB;
import com.sun.management.snmp.rfc2573.v3proxy.mib.SNMP_PROXY_MIBImpl;

import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class SnmpJdmkRfc2573ProxyForwarder
    implements SnmpRequestForwarder
{
    SnmpV3AdaptorServer server = null;
    MBeanServer mbserver = null;
    SnmpProxyLcd proxyLcd = null;
    SnmpTargetLcd targetLcd = null;
    String paramsFile = null;
    String targetsFile = null;
    /**
     * These are used only by start, for an LCD that was not supplied: paramsFile and targetsFile
     * build the target LCD, proxiesFile the proxy LCD.
     */
    String proxiesFile = null;
    SNMP_TARGET_MIB targetMib = null;
    SNMP_PROXY_MIB proxyMib = null;

    public SnmpJdmkRfc2573ProxyForwarder(SnmpV3AdaptorServer adaptorServer, MBeanServer mbeanServer, SnmpProxyLcd proxyConfigLcd, SnmpTargetLcd targetConfigLcd)
    {
        mbserver = mbeanServer;
        server = adaptorServer;
        proxyLcd = proxyConfigLcd;
        targetLcd = targetConfigLcd;
    }

    /**
     * start builds the proxy LCD from proxiesFileName on the given target LCD; the parameters and
     * targets files stay null.
     */
    public SnmpJdmkRfc2573ProxyForwarder(SnmpV3AdaptorServer adaptorServer, MBeanServer mbeanServer, String proxiesFileName, SnmpTargetLcd targetConfigLcd)
    {
        mbserver = mbeanServer;
        server = adaptorServer;
        proxiesFile = proxiesFileName;
        targetLcd = targetConfigLcd;
    }

    public SnmpJdmkRfc2573ProxyForwarder(SnmpV3AdaptorServer adaptorServer, MBeanServer mbeanServer, String parametersFile, String targetAddressesFile, String proxiesFileName)
    {
        mbserver = mbeanServer;
        server = adaptorServer;
        paramsFile = parametersFile;
        targetsFile = targetAddressesFile;
        proxiesFile = proxiesFileName;
    }

    /**
     * With the all-files constructor this returns null until start has built the target LCD.
     */
    public SnmpTargetLcd getTargetLcd()
    {
        return this.targetLcd;
    }

    public void setRfc2573TargetMib(SNMP_TARGET_MIB mib)
    {
        targetMib = mib;
    }

    public SNMP_TARGET_MIB getRfc2573TargetMib()
    {
        return targetMib;
    }

    public void setRfc2573ProxyMib(SNMP_PROXY_MIB mib)
    {
        proxyMib = mib;
    }

    public SNMP_PROXY_MIB getRfc2573ProxyMib()
    {
        return proxyMib;
    }

    public void start()
        throws Exception
    {
        if (this.targetLcd == null) {
            this.targetLcd = new SnmpJdmkTargetLcd(this.server.getEngine(), this.paramsFile, this.targetsFile);
        }
        this.targetLcd.readConfiguration();

        // The proxy LCD receives the adaptor, this forwarder and the target LCD, and is created
        // only after targetLcd has read its configuration.
        if (this.proxyLcd == null) {
            this.proxyLcd = new SnmpJdmkProxyLcd(this.server, this, this.server.getEngine(), this.proxiesFile, this.targetLcd);
        }
        this.proxyLcd.readConfiguration();

        if (this.targetMib == null) {
            this.targetMib = new SNMP_TARGET_MIBImpl(this.targetLcd);
        }
        if (this.proxyMib == null) {
            // The proxy MIB is built on both LCDs.
            this.proxyMib = new SNMP_PROXY_MIBImpl(this.proxyLcd, this.targetLcd);
        }
        // Registration has no isRegistered check. If the target name is already taken,
        // registerMBean throws and the exception is only traced. The proxy MIB is then left
        // unregistered, since both calls share this try block.
        if (this.mbserver != null) {
            try {
                ObjectName proxyName = createProxyMibName(this.server, this.proxyMib);
                if (isTraceOn()) {
                    trace("init", "proxy object name : " + proxyName);
                }

                ObjectName targetName = createTargetMibName(this.server, this.targetMib);
                if (isTraceOn()) {
                    trace("init", "target object name : " + targetName);
                }

                this.mbserver.registerMBean(this.targetMib, targetName);
                if (isTraceOn()) {
                    trace("init", "target mib registered");
                }

                this.mbserver.registerMBean(this.proxyMib, proxyName);
                if (isTraceOn()) {
                    trace("init", "proxy mib registered");
                }
            }
            catch (Exception e)
            {
                if (isTraceOn())
                    trace("init", e.toString());
            }
        }
        else {
            // Without an MBean server, init is called directly. If the target MIB throws, the
            // proxy MIB's init is skipped and the exception is only traced.
            try {
                this.targetMib.init();
                this.proxyMib.init();
            } catch (IllegalAccessException e) {
                if (isTraceOn()) {
                    trace("init", e.toString());
                }
            }
        }
        // Both MIBs are added to the adaptor even after a swallowed registration or init failure.
        this.server.addMib(this.targetMib);
        this.server.addMib(this.proxyMib);
    }

    /**
     * A MIB named N is registered as DefaultDomain:mib=N, and a malformed name gives null. Both
     * naming methods use this scheme and ignore the adaptor argument.
     */
    protected ObjectName createTargetMibName(SnmpV3AdaptorServer adaptorServer, SNMP_TARGET_MIB mib)
    {
        try
        {
            return new ObjectName("DefaultDomain:mib=" + mib.getMibName());
        }
        catch (MalformedObjectNameException e)
        {
        }
        return null;
    }

    protected ObjectName createProxyMibName(SnmpV3AdaptorServer adaptorServer, SNMP_PROXY_MIB mib)
    {
        try
        {
            return new ObjectName("DefaultDomain:mib=" + mib.getMibName());
        }
        catch (MalformedObjectNameException e)
        {
        }
        return null;
    }

    /**
     * pdu must be an SnmpScopedPduRequest, or the cast throws ClassCastException. A set (type 163)
     * looks up a write proxy (2) and every other type a read proxy (1); a getBulk (165), for
     * example, uses 1. No matching proxy raises SnmpStatusException.
     */
    public SnmpPdu forward(SnmpPdu pdu)
        throws SnmpStatusException
    {
        SnmpScopedPduRequest request = (SnmpScopedPduRequest)pdu;
        // 1 selects a read proxy, 2 a write proxy (set requests)
        int proxyType = 1;
        if (request.type == 163)
        {
            proxyType = 2;
        }
        SnmpAgentProxy proxy = findProxy(request, proxyType);

        if (proxy == null) {
            throw new SnmpStatusException("No proxy found for call. Do nothing.");
        }

        // The proxy fills in this MIB request, and its sub list becomes the response's bindings on
        // both the success and the error path.
        SnmpMibRequest mibRequest = createMibRequest(request);
        try
        {
            // A type other than 160, 161, 163 or 165 calls no proxy operation and falls through to
            // the normal response built from the sub list.
            switch (request.type) {
            case 160:
                proxy.get(mibRequest);
                break;
            case 161:
                proxy.getNext(mibRequest);
                break;
            case 163:
                proxy.set(mibRequest);
                break;
            case 165:
                proxy.getBulk(mibRequest, ((SnmpPduBulkType)request).getNonRepeaters(), ((SnmpPduBulkType)request).getMaxRepetitions());
            }
        }
        catch (SnmpReportRuntimeException e)
        {
            if (isDebugOn()) {
                debug("forward", "Received a report.");
            }

            return createReportPdu(request, e.list);
        }
        catch (SnmpStatusException e) {
            // The status is converted by mapErrorStatus for the request's version and type. The
            // error index is copied from the exception unchanged.
            SnmpPduRequestType errorResponse = (SnmpPduRequestType)request.getResponsePdu();

            Vector errorSubList = mibRequest.getSubList();
            int errorSize = errorSubList.size();
            SnmpVarBind[] errorBinds = new SnmpVarBind[errorSize];
            for (int k = 0; k < errorSize; k++) {
                errorBinds[k] = ((SnmpVarBind)errorSubList.elementAt(k));
            }

            ((SnmpPdu)errorResponse).varBindList = errorBinds;

            errorResponse.setErrorStatus(SnmpV3AdaptorServer.mapErrorStatus(e.getStatus(), mibRequest.getVersion(), request.type));

            errorResponse.setErrorIndex(e.getErrorIndex());

            return (SnmpPdu)errorResponse;
        }
        SnmpPdu response = request.getResponsePdu();

        Vector subList = mibRequest.getSubList();
        int size = subList.size();
        SnmpVarBind[] binds = new SnmpVarBind[size];
        for (int n = 0; n < size; n++) {
            binds[n] = ((SnmpVarBind)subList.elementAt(n));
        }

        response.varBindList = binds;

        return response;
    }

    /**
     * Copies the request's bindings into a Vector in order, so an empty array gives a request with
     * no bindings.
     */
    private SnmpMibRequest createMibRequest(SnmpScopedPduRequest request)
    {
        SnmpVarBind[] varBindList = request.varBindList;
        Vector varBinds = new Vector();
        for (int i = 0; i < varBindList.length; i++) {
            varBinds.addElement(varBindList[i]);
        }

        return SnmpMibAgent.newMibRequest(request, varBinds, request.version, null);
    }

    /**
     * Builds a version 3 report (type 168) addressed back to the sender. It carries the request's
     * id, message id, context and security header, the given bindings, and error status and index
     * 0.
     */
    private SnmpPdu createReportPdu(SnmpScopedPduRequest request, SnmpVarBindList list)
    {
        if (isTraceOn()) {
            trace("createReportPdu", "Report to send.");
        }

        int size = list.size();
        SnmpVarBind[] binds = new SnmpVarBind[size];
        for (int j = 0; j < size; j++) {
            binds[j] = ((SnmpVarBind)list.elementAt(j));
        }

        SnmpScopedPduRequest report = new SnmpScopedPduRequest();

        report.address = request.address;
        report.port = request.port;
        report.requestId = request.requestId;
        report.version = 3;
        report.msgId = request.msgId;
        report.type = 168;
        report.varBindList = binds;

        report.contextEngineId = request.contextEngineId;
        report.contextName = request.contextName;
        report.msgFlags = request.msgFlags;
        report.msgMaxSize = request.msgMaxSize;
        report.msgSecurityModel = request.msgSecurityModel;
        report.securityParameters = request.securityParameters;

        report.setErrorIndex(0);
        report.setErrorStatus(0);

        return report;
    }

    /**
     * Looks up the proxy with message version 3, the context engine id and the principal. The
     * context name bytes are decoded with the platform default charset. Any exception, including
     * one from tracing, becomes an SnmpStatusException carrying its text, so forward reports it as
     * a status failure.
     */
    private SnmpAgentProxy findProxy(SnmpScopedPduRequest request, int proxyType)
        throws SnmpStatusException
    {
        try
        {
            traceReceivedPdu(request);

            // security level taken from the auth/priv bits of msgFlags
            int securityLevel = request.msgFlags & 0x3;

            // For example, msgFlags 0x07 gives security level 3 and msgFlags 0x04 gives 0.
            return this.proxyLcd.lookUpProxy(proxyType, request.type, SnmpEngineId.createEngineId(request.contextEngineId), new String(request.contextName), 3, request.msgSecurityModel, request.securityParameters.getPrincipal(), securityLevel);
        }
        catch (Exception e)
        {
            throw new SnmpStatusException(e.toString());
        }
    }

    private void traceReceivedPdu(SnmpScopedPduPacket packet)
    {
        // The message is built only when debug output is on.
        if (isDebugOn())
            debug("traceReceivedPdu", "PDU : \n context engine id : " + SnmpTools.binary2ascii(packet.contextEngineId) + "\n context name : " + new String(packet.contextName) + "\n msg flags : " + packet.msgFlags + "\n security Model  : " + packet.msgSecurityModel + "\n principal : " + packet.securityParameters.getPrincipal());
    }

    /**
     * These helpers send without checking the flag, so every caller guards with isTraceOn or
     * isDebugOn first.
     */
    private boolean isTraceOn()
    {
        return Trace.isSelected(1, 1024);
    }

    private void trace(String className, String method, String message) {
        Trace.send(1, 1024, className, method, message);
    }

    private void trace(String method, String message)
    {
        trace(this.dbgTag, method, message);
    }

    private boolean isDebugOn()
    {
        return Trace.isSelected(2, 1024);
    }

    private void debug(String className, String method, String message) {
        Trace.send(2, 1024, className, method, message);
    }

    private void debug(String method, String message)
    {
        debug(this.dbgTag, method, message);
    }

    /**
     * Class name handed to Trace by the two-argument helpers.
     */
    String dbgTag = "SnmpJdmkRfc2573ProxyForwarder";
}
