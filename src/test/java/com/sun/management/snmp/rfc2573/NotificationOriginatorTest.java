/*
 * Checks the notification originator against UDP sockets on loopback that stand in for targets.
 * setUp writes params, targets and notify files: n1 selects tag "traps" (t1 v1, t2 v2c, t3 v3), n2
 * selects "informs" (i2 and i3, both a second adaptor), and t4's tag "extra" is selected by
 * nothing at first. Each test calls start, which makes a fresh agent and originator from these
 * files. It then sends traps or informs, or changes the notify tables over a session, and checks
 * what each listener receives. The file contents and the MBean registrations are checked along the
 * way. assertQuiet checks that a listener received nothing more.
 */
package com.sun.management.snmp.rfc2573;

import static org.junit.Assert.*;

import com.sun.management.comm.SnmpInformHandler;
import com.sun.management.comm.SnmpInformRequest;
import com.sun.management.comm.SnmpV3AdaptorServer;
import com.sun.management.snmp.*;
import com.sun.management.snmp.manager.SnmpParameters;
import com.sun.management.snmp.manager.SnmpPeer;
import com.sun.management.snmp.manager.SnmpRequest;
import com.sun.management.snmp.manager.SnmpSession;
import com.sun.management.snmp.rfc2573.internal.notification.SnmpJdmkNotificationLcd;
import com.sun.management.snmp.rfc2573.internal.target.SnmpJdmkTargetLcd;
import com.sun.management.snmp.rfc2573.manager.notification.SnmpRfc2573NotificationManager;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Traps and informs from the files' notify entries, and the notify table served and changed remotely. */
public class NotificationOriginatorTest {
    /**
     * snmpTrapOID.0: v2c and v3 traps carry the trap's identity as the value of this varbind.
     */
    static final SnmpOid TRAP_OID = new SnmpOid("1.3.6.1.6.3.1.1.4.1.0");
    /**
     * Payload varbind that every trap must carry through unchanged as "hello".
     */
    static final SnmpOid X = new SnmpOid("1.3.6.1.4.1.42.1.0");
    /**
     * Used as a v2 trap OID. On v1 it must split into enterprise 1.3.6.1.4.1.42.2 (the last two
     * arcs dropped) and specific trap 5.
     */
    static final SnmpOid ENT = new SnmpOid("1.3.6.1.4.1.42.2.0.5");
    /**
     * Prefix of snmpNotifyEntry columns. A full OID adds the column, the name length and the
     * name's character codes, e.g. ".2.2.110.50" is the tag column of row "n2".
     */
    static final String NOTIFY = "1.3.6.1.6.3.13.1.1.1";

    /**
     * Holds the params, targets and notifs files, which are recreated for each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    // listeners of t1 (v1), t2 (v2c), t3 (v3) tagged "traps", t4 (v2c) tagged "extra"
    DatagramSocket[] ls = new DatagramSocket[4];
    /**
     * Every adaptor started through adaptor(), so that tearDown stops each one.
     */
    List<SnmpV3AdaptorServer> adaptors = new ArrayList<>();
    /**
     * The adaptor from the latest start call; session() talks to it.
     */
    SnmpV3AdaptorServer agent;
    File params, targets, notifs;
    SnmpVarBindList vbl = new SnmpVarBindList();

    /**
     * The listeners bind to ephemeral loopback ports first, because the target lines need those
     * port numbers. The 3 second timeout keeps a missing trap from hanging recv.
     */
    @Before public void setUp() throws Exception {
        for (int i = 0; i < ls.length; i++) {
            ls[i] = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            ls[i].setSoTimeout(3000);
        }
        // This adaptor is only the inform receiver for targets i2 and i3; it answers the informs.
        int r = adaptor().getPort(); // inform receiver
        // v3p's principal "alice" is what the v3 trap must carry.
        params = write("params", "paramsEntry=v1p,0,1,public,1,3", "paramsEntry=v2p,1,1,public,1,3",
                       "paramsEntry=v3p,3,3,alice,2,3");
        // t3's tag list "other traps" contains "traps", so n1 still selects it. t4 receives traps
        // only once a notify row with tag "extra" exists.
        targets = write("targets", target("t1", port(0), "traps", "v1p"), target("t2", port(1), "traps", "v2p"),
                        target("t3", port(2), "other traps", "v3p"), target("t4", port(3), "extra", "v2p"),
                        target("i2", r, "informs", "v2p"), target("i3", r, "informs", "v3p"));
        // The "#" line must be skipped when the file is read. Type 1 is trap and type 2 is inform,
        // so n1 drives trap targets and n2 drives inform targets.
        notifs = write("notifs", "# notify entries", "notifyEntry=n1,traps,1,3", "notifyEntry=n2,informs,2,3");
        vbl.addVarBind(new SnmpVarBind(X, new SnmpString("hello")));
    }

    @After public void tearDown() {
        for (DatagramSocket s : ls) s.close();
        for (SnmpV3AdaptorServer a : adaptors) a.stop();
    }

    /**
     * Six starts: three originator constructor forms, each with and without an MBean server. Each
     * start gets its own agent, which is stopped at the end of the round, so the rounds share only
     * the listeners.
     */
    @Test public void startsInEachFormWithAndWithoutMBeanServer() throws Exception {
        for (int form = 0; form < 3; form++) {
            for (MBeanServer mbs : Arrays.asList(null, MBeanServerFactory.newMBeanServer())) {
                String how = "form " + form + (mbs == null ? "" : " with MBeanServer");
                SnmpJdmkRfc2573NotificationOriginator o = start(form, mbs);
                if (mbs != null) {
                    // With a server, both MIBs and the two notify rows n1 and n2 must be
                    // registered.
                    assertTrue(how, mbs.isRegistered(new ObjectName("DefaultDomain:mib=SNMP_TARGET_MIB")));
                    assertTrue(how, mbs.isRegistered(new ObjectName("DefaultDomain:mib=SNMP_NOTIFICATION_MIB")));
                    assertEquals(how, 2, mbs.queryNames(new ObjectName("TableSnmpNotifyTable:*"), null).size());
                }
                SnmpSession s = session();
                // 160 is a GET. Reading n2's tag proves the notify file was loaded into the served
                // MIB.
                assertEquals(how, "informs", request(s, 160, NOTIFY + ".2.2.110.50").value.toString());
                s.destroySession();
                o.snmpTrap(0, 0, vbl);
                // 164 is the v1 Trap-PDU and 167 the SNMPv2-Trap-PDU; listener 2 (t3) must get a
                // version-3 message.
                assertEquals(how, 164, recv(0).type);
                assertEquals(how, 167, recv(1).type);
                assertEquals(how, 3, recv(2).version);
                assertQuiet(3);
                agent.stop();
            }
        }
    }

    /**
     * Sends the same varbinds in each of the four trap forms. Each form must reach t1, t2 and t3
     * exactly once and never t4.
     */
    @Test public void eachTrapFormSendsOneTrapToEachMatchingTarget() throws Exception {
        SnmpJdmkRfc2573NotificationOriginator o = start(0, null);
        for (int f = 0; f < 4; f++) {
            // Forms 1 and 3 pass their own community, which must override the "public" of the
            // params entries.
            String c = f == 1 ? "comm1" : f == 3 ? "comm2" : "public";
            switch (f) {
            case 0: o.snmpTrap(6, 7, vbl); break;
            case 1: o.snmpTrap(6, 7, "comm1", vbl); break;
            case 2: o.snmpTrap(ENT, vbl); break;
            default: o.snmpTrap(ENT, vbl, "comm2");
            }
            // The generic form with specific 7 must map to a v2 trap OID ending in .0.7. The OID
            // forms use ENT itself.
            SnmpOid trapOid = f < 2 ? new SnmpOid("1.3.6.1.6.3.1.1.5.0.7") : ENT;
            SnmpPduTrap v1 = (SnmpPduTrap) recv(0);
            assertEquals(0, v1.version);
            assertEquals(6, v1.genericTrap);
            // For the OID forms, v1 still reports generic 6 and takes the specific trap from ENT's
            // last arc, 5.
            assertEquals(f < 2 ? 7 : 5, v1.specificTrap);
            if (f >= 2) assertEquals(new SnmpOid("1.3.6.1.4.1.42.2"), v1.enterprise);
            assertEquals(c, new String(v1.community));
            assertEquals("hello", value(v1, X).toString());

            SnmpPduRequest v2 = (SnmpPduRequest) recv(1);
            assertEquals(1, v2.version);
            assertEquals(167, v2.type);
            assertEquals(c, new String(v2.community));
            assertEquals(trapOid, value(v2, TRAP_OID));
            assertEquals("hello", value(v2, X).toString());

            SnmpScopedPduRequest v3 = (SnmpScopedPduRequest) recv(2);
            assertEquals(3, v3.version);
            assertEquals(167, v3.type);
            assertEquals("alice", v3.securityParameters.getPrincipal());
            assertEquals(1, v3.msgFlags & 3); // authNoPriv
            assertEquals(trapOid, value(v3, TRAP_OID));
            assertEquals("hello", value(v3, X).toString());
        }
        // Proves that no form sent a second datagram to a trap listener and that t4 got nothing.
        for (int i = 0; i < ls.length; i++) assertQuiet(i);
    }

    /**
     * Form 2 starts from a prebuilt notification LCD. The inform goes out once per target tagged
     * "informs", and the two handles are i2 and i3.
     */
    @Test public void informsGoToEachInformTargetAndAreAnswered() throws Exception {
        SnmpJdmkRfc2573NotificationOriginator o = start(2, null);
        final List<Integer> answers = Collections.synchronizedList(new ArrayList<Integer>());
        SnmpInformHandler h = new SnmpInformHandler() {
            public void processSnmpPollData(SnmpInformRequest r, int st, int idx, SnmpVarBindList l) { answers.add(st); }
            public void processSnmpPollTimeout(SnmpInformRequest r) { answers.add(-1); }
            public void processSnmpInternalError(SnmpInformRequest r, String msg) { answers.add(-2); }
        };
        List handles = Collections.list(o.snmpInform(h, ENT, vbl));
        assertEquals(2, handles.size());
        for (Object x : handles) {
            SnmpInformRequest r = (SnmpInformRequest) x;
            // Each inform must be acknowledged by the receiver adaptor within 5 seconds with no
            // error.
            assertTrue(r.waitForCompletion(5000));
            assertEquals(SnmpRequest.statusAnswered, r.getRequestStatus());
            assertEquals(0, r.getErrorStatus());
        }
        // The handler can be called after waitForCompletion returns, so this polls up to 100 times
        // 20 ms for two calls. Each call must report status 0; -1 or -2 would mean a timeout or an
        // internal error.
        for (int i = 0; i < 100 && answers.size() < 2; i++) Thread.sleep(20);
        assertEquals(Arrays.asList(0, 0), answers);
        // Informs must not go to any trap target.
        for (int i = 0; i < ls.length; i++) assertQuiet(i);
    }

    /**
     * Walks snmpNotifyTable with GET-NEXT (161) from the table OID until the answer leaves the
     * entry prefix. Each step feeds the returned OID back in.
     */
    @Test public void managerAddsAndRemovesNotifyRowsThatTrapsFollow() throws Exception {
        MBeanServer mbs = MBeanServerFactory.newMBeanServer();
        SnmpJdmkRfc2573NotificationOriginator o = start(0, mbs);
        SnmpSession s = session();
        List<String> walk = new ArrayList<>();
        SnmpVarBind vb = new SnmpVarBind("1.3.6.1.6.3.13.1.1");
        while (true) {
            vb = request(s, 161, vb.oid.toString());
            if (vb.value == SnmpVarBind.endOfMibView || !vb.oid.toString().startsWith(NOTIFY + ".")) break;
            long[] a = vb.oid.longValue();
            // a[10] is the column, a[11] the name length and a[12], a[13] the two name characters.
            // For example 1.3.6.1.6.3.13.1.1.1.2.2.110.49 becomes "2.n1".
            walk.add(a[10] + "." + (char) a[12] + (char) a[13] + "=" + vb.value);
        }
        // Column-major order: tag, type, storage type, then row status 1 (active) for each row.
        assertEquals(Arrays.asList("2.n1=traps", "2.n2=informs", "3.n1=1", "3.n2=2",
                                   "4.n1=3", "4.n2=3", "5.n1=1", "5.n2=1"), walk);

        // The ObjectName that the notify MIB gives row n3 when it registers it.
        ObjectName n3 = new ObjectName("TableSnmpNotifyTable:name=com.sun.management.snmp.rfc2573."
                                       + "notification.mib.SnmpNotifyEntry,SnmpNotifyName=n3");
        // Creates row n3 remotely with tag "extra", type 1 and storage type 3. It must show in the
        // MIB, be appended to the notifs file and be registered as an MBean.
        SnmpRfc2573NotificationManager.registerNotif(s, "n3", "extra", 1, 3);
        assertEquals("extra", request(s, 160, NOTIFY + ".2.2.110.51").value.toString());
        assertEquals("1", request(s, 160, NOTIFY + ".5.2.110.51").value.toString());
        assertTrue(read(notifs).contains("notifyEntry=n3,extra,1,3"));
        assertTrue(mbs.isRegistered(n3));
        o.snmpTrap(1, 0, vbl);
        // With n3 present, t4 matches through "extra", so all four listeners get one trap each and
        // no more.
        for (int i = 0; i < 4; i++) recv(i);
        for (int i = 0; i < 4; i++) assertQuiet(i);

        // Removing n3 must delete its line from the file and leave n1's line in place.
        SnmpRfc2573NotificationManager.unregisterNotif(s, "n3");
        assertEquals(SnmpVarBind.noSuchInstance, request(s, 160, NOTIFY + ".2.2.110.51").value);
        assertFalse(read(notifs).contains("n3"));
        assertTrue(read(notifs).contains("notifyEntry=n1,traps,1,3"));
        assertFalse(mbs.isRegistered(n3));
        o.snmpTrap(1, 0, vbl);
        // Back to t1 to t3 only; listener 3 must stay silent again.
        for (int i = 0; i < 3; i++) recv(i);
        assertQuiet(3);

        // Type 3 is refused with wrongValue, and the error index points at the second varbind of
        // the request. The refused row must not reach the file.
        try {
            SnmpRfc2573NotificationManager.registerNotif(s, "n4", "extra", 3, 3);
            fail("type 3 accepted");
        } catch (SnmpStatusException x) {
            assertEquals(SnmpStatusException.snmpRspWrongValue, x.getStatus());
            assertEquals(2, x.getErrorIndex());
        }
        assertFalse(read(notifs).contains("n4"));
        s.destroySession();
    }

    /**
     * Creates a filter profile for params v2p and a filter under profile "prof" over subtree
     * 1.3.6.1. It then destroys both and checks that the MIB rows and MBeans go away and that
     * nothing reaches the notifs file.
     */
    @Test public void filterProfileAndFilterRowsLiveInTheMib() throws Exception {
        MBeanServer mbs = MBeanServerFactory.newMBeanServer();
        start(0, mbs);
        SnmpSession s = session();
        String prof = "1.3.6.1.6.3.13.1.2.1.", filt = "1.3.6.1.6.3.13.1.3.1.";
        // The filter row index is the profile name (length 4 and characters) followed by the
        // subtree with its length, 4.1.3.6.1.
        String pRow = ".3.118.50.112", fRow = ".4.112.114.111.102.4.1.3.6.1"; // "v2p"; "prof", 1.3.6.1
        ObjectName filters = new ObjectName("TableSnmpNotifyFilter*:*");
        set(s, prof + "1" + pRow, new SnmpString("prof"), prof + "3" + pRow, new SnmpInt(4));
        set(s, filt + "2" + fRow, new SnmpString(new byte[] { 7 }), filt + "3" + fRow, new SnmpInt(2),
            filt + "5" + fRow, new SnmpInt(4));
        // Rows created with status 4 (createAndGo) must read back status 1 (active).
        assertEquals("prof", request(s, 160, prof + "1" + pRow).value.toString());
        assertEquals("1", request(s, 160, prof + "3" + pRow).value.toString());
        assertEquals("2", request(s, 160, filt + "3" + fRow).value.toString());
        assertEquals("1", request(s, 160, filt + "5" + fRow).value.toString());
        // One MBean for the profile row and one for the filter row.
        assertEquals(2, mbs.queryNames(filters, null).size());

        set(s, filt + "5" + fRow, new SnmpInt(6));
        set(s, prof + "3" + pRow, new SnmpInt(6));
        // Status 6 destroys each row; the filter is destroyed before its profile.
        assertEquals(SnmpVarBind.noSuchInstance, request(s, 160, filt + "3" + fRow).value);
        assertEquals(SnmpVarBind.noSuchInstance, request(s, 160, prof + "1" + pRow).value);
        assertEquals(0, mbs.queryNames(filters, null).size());
        assertFalse(read(notifs).contains("prof"));
        s.destroySession();
    }

    /**
     * Takes alternating OID strings and values as one SET request; any error status fails the
     * test.
     */
    static void set(SnmpSession s, Object... oidValues) throws Exception {
        SnmpVarBindList l = new SnmpVarBindList();
        for (int i = 0; i < oidValues.length; i += 2)
            l.addVarBind(new SnmpVarBind(new SnmpOid((String) oidValues[i]), (SnmpValue) oidValues[i + 1]));
        SnmpRequest r = s.snmpSetRequest(null, l);
        assertTrue(r.waitForCompletion(5000));
        assertEquals(0, r.getErrorStatus());
    }

    /**
     * Form 0 passes three file paths, form 1 passes the notify file with a target LCD, and form 2
     * passes a notification LCD built on that same target LCD. The new adaptor replaces agent.
     */
    SnmpJdmkRfc2573NotificationOriginator start(int form, MBeanServer mbs) throws Exception {
        agent = adaptor();
        SnmpTargetLcd tl = new SnmpJdmkTargetLcd(agent.getEngine(), params.getPath(), targets.getPath());
        SnmpJdmkRfc2573NotificationOriginator o;
        if (form == 0)
            o = new SnmpJdmkRfc2573NotificationOriginator(agent, mbs, params.getPath(), targets.getPath(), notifs.getPath());
        else if (form == 1)
            o = new SnmpJdmkRfc2573NotificationOriginator(agent, mbs, notifs.getPath(), tl);
        else
            o = new SnmpJdmkRfc2573NotificationOriginator(agent, mbs,
                    new SnmpJdmkNotificationLcd(agent.getEngine(), tl, notifs.getPath()), tl);
        o.start();
        return o;
    }

    SnmpV3AdaptorServer adaptor() {
        // Port 0 binds an ephemeral port, read back later with getPort.
        SnmpV3AdaptorServer a = new SnmpV3AdaptorServer(0);
        a.start();
        adaptors.add(a);
        return a;
    }

    /**
     * A manager session whose default peer is the current agent.
     */
    SnmpSession session() throws Exception {
        SnmpSession s = new SnmpSession("test");
        SnmpPeer p = new SnmpPeer("127.0.0.1", agent.getPort());
        SnmpParameters sp = new SnmpParameters("public", "private");
        sp.setProtocolVersion(1);
        p.setParams(sp);
        s.setDefaultPeer(p);
        return s;
    }

    static SnmpVarBind request(SnmpSession s, int type, String oid) throws Exception {
        SnmpVarBindList l = new SnmpVarBindList();
        l.addVarBind(new SnmpVarBind(oid));
        // 160 selects GET; every other type sends GET-NEXT.
        SnmpRequest r = type == 160 ? s.snmpGetRequest(null, l) : s.snmpGetNextRequest(null, l);
        assertTrue(r.waitForCompletion(5000));
        assertEquals(0, r.getErrorStatus());
        return r.getResponseVarBindList().getVarBindAt(0);
    }

    int port(int i) { return ls[i].getLocalPort(); }

    /**
     * Builds one targetsEntry line. 1.3.6.1.6.1.1 is the UDP transport domain, and the address is
     * loopback with the given port.
     */
    static String target(String name, int port, String tags, String params) {
        return "targetsEntry=" + name + ",1.3.6.1.6.1.1,127.0.0.1/" + port + ",1500,3," + tags + "," + params + ",3";
    }

    File write(String name, String... lines) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), Arrays.asList(lines));
        return f;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    /**
     * Blocks until one datagram arrives or the socket timeout fails the test, then reads the 64
     * KiB buffer up to the packet length as one serialized SnmpPdu object.
     */
    SnmpPdu recv(int i) throws Exception {
        byte[] b = new byte[65536];
        DatagramPacket p = new DatagramPacket(b, b.length);
        ls[i].receive(p);
        return (SnmpPdu) new ObjectInputStream(new ByteArrayInputStream(b, 0, p.getLength())).readObject();
    }

    /**
     * A 200 ms timeout counts as silence; any datagram fails the test. The 3 second timeout is
     * restored even when the check fails.
     */
    void assertQuiet(int i) throws Exception {
        ls[i].setSoTimeout(200);
        try {
            fail("unexpected datagram at listener " + i + ": " + recv(i));
        } catch (SocketTimeoutException e) {
        } finally {
            ls[i].setSoTimeout(3000);
        }
    }

    /**
     * Returns the value of the first varbind with the given OID, or null when none matches.
     */
    static SnmpValue value(SnmpPdu pdu, SnmpOid oid) {
        for (SnmpVarBind vb : pdu.varBindList) if (vb.oid.equals(oid)) return vb.value;
        return null;
    }
}
