/*
 * Sends SNMP traps and informs to the targets named by an RFC 2573 notification configuration.
 * Constructors take ready LCD objects or file names, and start builds whatever is missing. It
 * reads the target configuration, then the notification configuration, creates both MIBs,
 * registers or initialises them, and adds them to the adaptor. The trap and inform methods walk
 * the notification entries and keep those of type 1 (traps) or type 2 (informs). They send one
 * message to each target that matches the entry's tag. With the file-name constructors notifLcd
 * stays null until start runs, so start must come first.
 */
package com.sun.management.snmp.rfc2573;

import com.sun.jdmk.trace.Trace;
import com.sun.management.comm.SnmpInformHandler;
import com.sun.management.comm.SnmpV3AdaptorServer;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.agent.SnmpTrap;
import com.sun.management.snmp.manager.usm.SnmpUsmParameters;
import com.sun.management.snmp.manager.usm.SnmpUsmPeer;
import com.sun.management.snmp.rfc2573.internal.notification.SnmpJdmkNotificationLcd;
import com.sun.management.snmp.rfc2573.internal.target.SnmpJdmkTargetLcd;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationData;
import com.sun.management.snmp.rfc2573.notification.SnmpNotificationLcd;
import com.sun.management.snmp.rfc2573.notification.mib.SNMP_NOTIFICATION_MIB;
import com.sun.management.snmp.rfc2573.notification.mib.SNMP_NOTIFICATION_MIBImpl;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;
import com.sun.management.snmp.rfc2573.target.mib.SNMP_TARGET_MIB;
import com.sun.management.snmp.rfc2573.target.mib.SNMP_TARGET_MIBImpl;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class SnmpJdmkRfc2573NotificationOriginator {
    SnmpV3AdaptorServer server = null;
    MBeanServer mbserver = null;
    SnmpNotificationLcd notifLcd = null;
    SnmpTargetLcd targetLcd = null;
    /**
     * These file names are read only by start, and only for an LCD that was not passed in:
     * paramsFile and targetsFile build a target LCD, notifsFile a notification LCD.
     */
    String notifsFile = null;
    String targetsFile = null;
    String paramsFile = null;
    /**
     * The MIBs may be supplied through the setters before start, which creates a default only for
     * one still null; a setter called after start leaves the MIB already added to the adaptor in
     * place.
     */
    SNMP_TARGET_MIB targetMib = null;
    SNMP_NOTIFICATION_MIB notifMib = null;

    public SnmpJdmkRfc2573NotificationOriginator(SnmpV3AdaptorServer adaptorServer, MBeanServer mbeanServer, SnmpNotificationLcd notificationLcd, SnmpTargetLcd targetConfigLcd)
    {
        mbserver = mbeanServer;
        server = adaptorServer;
        notifLcd = notificationLcd;
        targetLcd = targetConfigLcd;
    }

    /**
     * start builds the notification LCD from notificationsFile on top of the given target LCD;
     * paramsFile and targetsFile stay null and are not used.
     */
    public SnmpJdmkRfc2573NotificationOriginator(SnmpV3AdaptorServer adaptorServer, MBeanServer mbeanServer, String notificationsFile, SnmpTargetLcd targetConfigLcd)
    {
        mbserver = mbeanServer;
        server = adaptorServer;
        notifsFile = notificationsFile;
        targetLcd = targetConfigLcd;
    }

    /**
     * Nothing is built here; start creates the target LCD from the first two files and the
     * notification LCD from the third.
     */
    public SnmpJdmkRfc2573NotificationOriginator(SnmpV3AdaptorServer adaptorServer, MBeanServer mbeanServer, String parametersFile, String targetAddressesFile, String notificationsFile)
    {
        mbserver = mbeanServer;
        server = adaptorServer;
        paramsFile = parametersFile;
        targetsFile = targetAddressesFile;
        notifsFile = notificationsFile;
    }

    public void setRfc2573TargetMib(SNMP_TARGET_MIB mib)
    {
        targetMib = mib;
    }

    public SNMP_TARGET_MIB getRfc2573TargetMib()
    {
        return targetMib;
    }

    public void setRfc2573NotificationMib(SNMP_NOTIFICATION_MIB mib)
    {
        notifMib = mib;
    }

    public SNMP_NOTIFICATION_MIB getRfc2573NotificationMib()
    {
        return notifMib;
    }

    public void start()
        throws Exception
    {
        // The target configuration comes first because the notification LCD below is constructed
        // with targetLcd.
        if (this.targetLcd == null) {
            this.targetLcd = new SnmpJdmkTargetLcd(this.server.getEngine(), this.paramsFile, this.targetsFile);
        }
        if (isTraceOn()) {
            debug("initConfiguration", "Read target configuration ");
        }
        // readConfiguration is called on a supplied LCD and on a built one alike.
        this.targetLcd.readConfiguration();

        if (this.notifLcd == null) {
            this.notifLcd = new SnmpJdmkNotificationLcd(this.server.getEngine(), this.targetLcd, this.notifsFile);
        }
        if (isTraceOn()) {
            debug("initConfiguration", "Read notification configuration");
        }
        this.notifLcd.readConfiguration();

        if (this.targetMib == null) {
            this.targetMib = new SNMP_TARGET_MIBImpl(this.targetLcd);
        }
        if (this.notifMib == null) {
            this.notifMib = new SNMP_NOTIFICATION_MIBImpl(this.notifLcd);
        }
        // Each MIB is registered only when its name is not yet taken, so a second start leaves the
        // existing registration in place. Any exception while naming or registering is only
        // reported at debug level, and start still adds both MIBs to the adaptor.
        if (this.mbserver != null) {
            try {
                ObjectName notifName = createNotifMibName(this.server, this.notifMib);
                if (isTraceOn()) {
                    trace("init", "notification object name : " + notifName);
                }

                ObjectName targetName = createTargetMibName(this.server, this.targetMib);
                if (isTraceOn()) {
                    trace("init", "target object name : " + targetName);
                }

                if (!this.mbserver.isRegistered(targetName)) {
                    this.mbserver.registerMBean(this.targetMib, targetName);
                    if (isTraceOn()) {
                        trace("init", "target mib registered");
                    }
                } else if (isTraceOn()) {
                    trace("init", "target mib already registered");
                }

                if (!this.mbserver.isRegistered(notifName)) {
                    this.mbserver.registerMBean(this.notifMib, notifName);
                    if (isTraceOn()) {
                        trace("init", "notification mib registered");
                    }
                } else if (isTraceOn())
                    trace("init", "notification mib already registered");
            }
            catch (Exception e)
            {
                if (isDebugOn())
                    debug("init", e.toString());
            }
        }
        else {
            // Without an MBean server, init is called directly. An IllegalAccessException is only
            // reported, and if the target MIB throws it, the notification MIB's init is skipped.
            try {
                this.targetMib.init();
                this.notifMib.init();
            } catch (IllegalAccessException e) {
                if (isTraceOn()) {
                    debug("init", e.toString());
                }
            }
        }
        this.server.addMib(this.targetMib);
        this.server.addMib(this.notifMib);
    }

    /**
     * Builds DefaultDomain:mib= followed by the MIB name, so a MIB named N becomes
     * DefaultDomain:mib=N. A malformed result yields null, and the adaptor argument is not used.
     */
    protected ObjectName createTargetMibName(SnmpV3AdaptorServer adaptorServer, SNMP_TARGET_MIB mib)
    {
        try {
            return new ObjectName("DefaultDomain:mib=" + mib.getMibName());
        }
        catch (MalformedObjectNameException e)
        {
        }
        return null;
    }

    /**
     * Same scheme as createTargetMibName, so the two MIBs get distinct names only when their
     * getMibName values differ; subclasses may override either method.
     */
    protected ObjectName createNotifMibName(SnmpV3AdaptorServer adaptorServer, SNMP_NOTIFICATION_MIB mib)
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

    public void snmpTrap(int generic, int specific, SnmpVarBindList vblist)
        throws IOException, SnmpStatusException
    {
        snmpTrap(generic, specific, null, vblist);
    }

    /**
     * Sends a trap with the given generic and specific codes to every target tagged by a type 1
     * entry, and nothing when no entry has type 1. An exception from one send ends the loop, so
     * later targets get nothing.
     */
    public void snmpTrap(int generic, int specific, String community, SnmpVarBindList vblist)
        throws IOException, SnmpStatusException
    {
        Enumeration e = this.notifLcd.getNotifications();
        while (e.hasMoreElements()) {
            SnmpNotificationData data = (SnmpNotificationData)e.nextElement();
            if (data.notifyType == 1) {
                Enumeration t = this.notifLcd.getTargets(data.notifyTag);
                while (t.hasMoreElements()) {
                    SnmpTargetData d = (SnmpTargetData)t.nextElement();
                    if (isDebugOn()) {
                        debug("snmpTrap", "Sent Trap to " + d);
                    }

                    // The authoritative peer is activated before its address, port and parameters
                    // are read below.
                    d.activateAuthoritativePeer();
                    SnmpTrap trap = new SnmpTrap(d.authoritativePeer.getDestAddr(), community, generic, specific, vblist);

                    trap.setDestinationPort(d.authoritativePeer.getDestPort());
                    // params.mpm picks the format: 0 sends v1, 1 sends v2, and any other value,
                    // for example 3, sends a v3 USM trap. That trap takes its principal and
                    // security level from the peer's parameters, which must then be
                    // SnmpUsmParameters. This variant passes null as the last argument to
                    // sendV3Usm.
                    switch (d.params.mpm) {
                    case 0:
                        trap.sendV1(this.server);
                        break;
                    case 1:
                        trap.sendV2(this.server);
                        break;
                    default:
                        trap.sendV3Usm(this.server, ((SnmpUsmParameters)d.authoritativePeer.getParams()).getPrincipal(), ((SnmpUsmParameters)d.authoritativePeer.getParams()).getSecurityLevel(), null);
                    }
                }
            }
        }
    }

    public void snmpTrap(SnmpOid enterprise, SnmpVarBindList vblist)
        throws IOException, SnmpStatusException
    {
        snmpTrap(enterprise, vblist, null);
    }

    /**
     * Same walk as the generic/specific form, but each trap carries the enterprise OID, and
     * community is also passed to sendV3Usm for v3 targets.
     */
    public void snmpTrap(SnmpOid enterprise, SnmpVarBindList vblist, String community)
        throws IOException, SnmpStatusException
    {
        Enumeration e = this.notifLcd.getNotifications();
        while (e.hasMoreElements()) {
            SnmpNotificationData data = (SnmpNotificationData)e.nextElement();
            if (data.notifyType == 1) {
                Enumeration t = this.notifLcd.getTargets(data.notifyTag);
                while (t.hasMoreElements()) {
                    SnmpTargetData d = (SnmpTargetData)t.nextElement();
                    if (isDebugOn()) {
                        debug("snmpTrap", "Sending to " + d);
                    }

                    d.activateAuthoritativePeer();
                    SnmpTrap trap = new SnmpTrap(d.authoritativePeer.getDestAddr(), community, enterprise, vblist);

                    trap.setDestinationPort(d.authoritativePeer.getDestPort());
                    switch (d.params.mpm) {
                    case 0:
                        trap.sendV1(this.server);
                        break;
                    case 1:
                        trap.sendV2(this.server);
                        break;
                    default:
                        trap.sendV3Usm(this.server, ((SnmpUsmParameters)d.authoritativePeer.getParams()).getPrincipal(), ((SnmpUsmParameters)d.authoritativePeer.getParams()).getSecurityLevel(), community);
                    }
                }
            }
        }
    }

    /**
     * Returns one request object per target reached by a type 2 entry, in enumeration order, and
     * an empty enumeration when no entry has type 2. The same callback goes to every request. An
     * exception on one target ends the walk, and the requests already made are not returned.
     */
    public Enumeration snmpInform(SnmpInformHandler callback, SnmpOid enterprise, SnmpVarBindList vblist)
        throws IllegalStateException, IOException, SnmpStatusException
    {
        Vector result = new Vector();
        Enumeration e = this.notifLcd.getNotifications();
        while (e.hasMoreElements()) {
            SnmpNotificationData data = (SnmpNotificationData)e.nextElement();
            if (data.notifyType == 2) {
                Enumeration t = this.notifLcd.getTargets(data.notifyTag);
                while (t.hasMoreElements()) {
                    SnmpTargetData d = (SnmpTargetData)t.nextElement();
                    if (isDebugOn()) {
                        debug("snmpInform", "Sending Inform to " + d);
                    }

                    d.activateAuthoritativePeer();
                    Object inform = null;
                    // mpm 1 sends a v2 inform through the authoritative peer. Every other value,
                    // including 0, sends a v3 USM inform through the non-authoritative peer, which
                    // must be activated first. The v2 inform takes the peer as it is; the v3 one
                    // needs an SnmpUsmPeer.
                    if (d.params.mpm == 1) {
                        inform = this.server.snmpInformRequest(d.authoritativePeer, callback, enterprise, vblist);
                    }
                    else {
                        d.activateNonAuthoritativePeer();
                        inform = this.server.snmpV3UsmInformRequest((SnmpUsmPeer)d.nonAuthoritativePeer, callback, enterprise, vblist);
                    }

                    result.add(inform);
                }
            }
        }
        return result.elements();
    }

    /**
     * Trace and debug differ only in the first level argument given to Trace. Callers check the
     * flag themselves only to avoid building message strings that would be dropped.
     */
    boolean isTraceOn()
    {
        return Trace.isSelected(1, 64);
    }

    void trace(String className, String method, String message) {
        if (isTraceOn())
            Trace.send(1, 64, className, method, message);
    }

    void trace(String method, String message)
    {
        if (isTraceOn())
            trace(this.dbgTag, method, message);
    }

    boolean isDebugOn()
    {
        return Trace.isSelected(2, 64);
    }

    void debug(String className, String method, String message) {
        if (isDebugOn())
            Trace.send(2, 64, className, method, message);
    }

    void debug(String className, String method, Throwable exception)
    {
        if (isDebugOn())
            Trace.send(2, 64, className, method, exception);
    }

    void debug(String method, String message)
    {
        if (isDebugOn())
            debug(this.dbgTag, method, message);
    }

    void debug(String method, Throwable exception)
    {
        if (isDebugOn())
            debug(this.dbgTag, method, exception);
    }

    /**
     * Class name handed to Trace by the two-argument trace and debug helpers.
     */
    String dbgTag = "SnmpJdmkRFC2573NotificationOriginator";
}
