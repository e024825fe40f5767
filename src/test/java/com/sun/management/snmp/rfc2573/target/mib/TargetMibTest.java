/*
 * Runs an SnmpV3AdaptorServer on a free loopback port, with SnmpJdmkRfc2573NotificationOriginator
 * serving tables built from three files that hold one params row, one target row and one notify
 * row. A v2c session then reads the MIB with get and getnext, and SnmpRfc2573TargetManager writes
 * rows through sets. The tests check that rows appear in walks, that manager calls change both the
 * agent and the files, and that bad values are refused with the right status and index without
 * changing anything. The last test shows that every manager call to an agent that never answers
 * ends with noSuchObject.
 */
package com.sun.management.snmp.rfc2573.target.mib;

import static org.junit.Assert.*;

import com.sun.management.comm.SnmpV3AdaptorServer;
import com.sun.management.snmp.SnmpDefinitions;
import com.sun.management.snmp.SnmpInt;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.manager.SnmpParameters;
import com.sun.management.snmp.manager.SnmpPeer;
import com.sun.management.snmp.manager.SnmpRequest;
import com.sun.management.snmp.manager.SnmpSession;
import com.sun.management.snmp.rfc2573.SnmpJdmkRfc2573NotificationOriginator;
import com.sun.management.snmp.rfc2573.manager.internal.v3proxy.SnmpProxyData;
import com.sun.management.snmp.rfc2573.manager.internal.v3proxy.SnmpProxyHandler;
import com.sun.management.snmp.rfc2573.manager.notification.SnmpRfc2573NotificationManager;
import com.sun.management.snmp.rfc2573.manager.target.SnmpRfc2573TargetManager;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SNMP-TARGET-MIB served by an agent and written by SnmpRfc2573TargetManager. */
public class TargetMibTest {
    /**
     * Prefixes of the snmpTargetAddrEntry and snmpTargetParamsEntry columns; row() appends a
     * column number and a row index.
     */
    static final String ADDR = "1.3.6.1.6.3.12.1.2.1.", PARAMS = "1.3.6.1.6.3.12.1.3.1.";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File params, targets;
    MBeanServer mbs;
    SnmpV3AdaptorServer agent;
    SnmpSession session;

    @Before public void setUp() throws Exception {
        // Row p1 has mpm 1, security model 2, name "public" and MIB security level 1; target t1
        // carries tag "tag1", which the notify row n1 selects.
        params = write("params", "paramsEntry=p1,1,2,public,1,3\n");
        targets = write("targets",
            "targetsEntry=t1,1.3.6.1.6.1.1,127.0.0.1/9162,1500,3,tag1,p1,3\n");
        File notifs = write("notifs", "notifyEntry=n1,tag1,1,3\n");
        // Port 0 lets start() bind a free port; getPort() is read only after start, so the peer
        // below gets the bound port.
        agent = new SnmpV3AdaptorServer(0);
        agent.start();
        mbs = MBeanServerFactory.newMBeanServer();
        new SnmpJdmkRfc2573NotificationOriginator(agent, mbs, params.getPath(),
            targets.getPath(), notifs.getPath()).start();
        SnmpPeer peer = new SnmpPeer("127.0.0.1", agent.getPort());
        SnmpParameters p = new SnmpParameters("public", "private");
        // v2c, with read community "public" and write community "private".
        p.setProtocolVersion(SnmpDefinitions.snmpVersionTwo);
        peer.setParams(p);
        peer.setTimeout(3000);
        session = new SnmpSession("TargetMibTest");
        session.setDefaultPeer(peer);
    }

    /**
     * Null checks let tearDown run even when setUp failed partway.
     */
    @After public void tearDown() throws Exception {
        if (session != null) session.destroySession();
        if (agent != null) agent.stop();
    }

    File write(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes("US-ASCII"));
        return f;
    }

    List<String> lines(File f) throws Exception {
        return Files.readAllLines(f.toPath());
    }

    /**
     * Builds the instance OID of a row: the column, then the name's length, then the name turned
     * into OID arcs by SnmpString.toOid.
     */
    static String row(String column, String name) {
        SnmpOid oid = new SnmpOid(column);
        oid.append(name.length());
        oid.append(new SnmpString(name).toOid());
        return oid.toString();
    }

    /**
     * Type 0 is get, 1 is getnext, any other value is set; the test fails if no answer comes
     * within 5000 ms.
     */
    SnmpRequest send(int type, SnmpVarBindList l) throws Exception {
        SnmpRequest r = type == 0 ? session.snmpGetRequest(null, l)
            : type == 1 ? session.snmpGetNextRequest(null, l) : session.snmpSetRequest(null, l);
        assertTrue("answered", r.waitForCompletion(5000));
        return r;
    }

    /**
     * Requires error status 0 but accepts an exception value in the varbind, which is how a
     * deleted row is detected below.
     */
    SnmpVarBind getVb(String oid) throws Exception {
        SnmpVarBindList l = new SnmpVarBindList();
        l.addVarBind(new SnmpVarBind(oid));
        SnmpRequest r = send(0, l);
        assertEquals(0, r.getErrorStatus());
        return r.getResponseVarBindList().getVarBindAt(0);
    }

    SnmpValue get(String oid) throws Exception {
        SnmpVarBind vb = getVb(oid);
        assertTrue(oid, vb.isValidValue());
        return vb.getSnmpValue();
    }

    /**
     * Six octets: address, then port high byte first; 9162 gives 35 and 202, because 35 * 256 +
     * 202 = 9162.
     */
    static byte[] udp(int a, int b, int c, int d, int port) {
        return new byte[] {(byte) a, (byte) b, (byte) c, (byte) d, (byte) (port >> 8), (byte) port};
    }

    @Test public void walkShowsFileRows() throws Exception {
        // Walks with getnext from the SNMP-TARGET-MIB root, at most 200 steps, and stops at an
        // exception value or at the first OID outside the subtree.
        SnmpOid top = new SnmpOid("1.3.6.1.6.3.12.1"), prev = top;
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            SnmpVarBindList l = new SnmpVarBindList();
            l.addVarBind(new SnmpVarBind(prev));
            SnmpVarBind vb = send(1, l).getResponseVarBindList().getVarBindAt(0);
            if (!vb.isValidValue() || !vb.getOid().startsWith(top)) break;
            // Each answer must be strictly greater than the previous OID, or the walk could loop.
            assertTrue("walk in order", vb.getOid().compareTo(prev) > 0);
            prev = vb.getOid();
            seen.append(prev).append('=').append(vb.getSnmpValue()).append('\n');
        }
        String w = seen.toString();
        // The scalars snmpTargetSpinLock (.1.0), snmpUnavailableContexts (.4.0) and
        // snmpUnknownContexts (.5.0) all read 0 on a fresh agent.
        assertTrue(w, w.contains("1.3.6.1.6.3.12.1.1.0=0\n"));
        assertTrue(w, w.contains("1.3.6.1.6.3.12.1.4.0=0\n") && w.contains("1.3.6.1.6.3.12.1.5.0=0\n"));
        // Params columns: 2 is the message processing model, 4 the security name, 5 the security
        // level, 7 the row status, with 1 meaning active.
        assertTrue(w, w.contains(row(PARAMS + "2", "p1") + "=1\n"));
        assertTrue(w, w.contains(row(PARAMS + "4", "p1") + "=public\n"));
        // files hold the MIB security level: the row shows it unchanged
        assertTrue(w, w.contains(row(PARAMS + "5", "p1") + "=1\n"));
        assertTrue(w, w.contains(row(PARAMS + "7", "p1") + "=1\n"));
        // Address columns: 2 is the domain, 3 the address, 4 the timeout, 6 the tag list, 7 the
        // params name.
        assertTrue(w, w.contains(row(ADDR + "2", "t1") + "=1.3.6.1.6.1.1\n"));
        assertTrue(w, w.contains(row(ADDR + "6", "t1") + "=tag1\n"));
        assertTrue(w, w.contains(row(ADDR + "7", "t1") + "=p1\n"));
        // Column 1 is the row index (the name) and never shows up in the walk.
        assertFalse("index column unreadable", w.contains(ADDR + "1."));
        assertArrayEquals(udp(127, 0, 0, 1, 9162),
                          ((SnmpString) get(row(ADDR + "3", "t1"))).byteValue());
        assertFalse(mbs.queryNames(new ObjectName("TableSnmpTargetAddrTable:*"), null).isEmpty());
    }

    @Test public void managerAddsAndRemovesRows() throws Exception {
        // The new row reads back at once with level 3 and row status 1 (active), and the params
        // file already holds its line.
        SnmpRfc2573TargetManager.registerParams(session, "p2", 3, 3, "user2", 3, 3);
        assertEquals(3, ((SnmpInt) get(row(PARAMS + "5", "p2"))).intValue());
        assertEquals("user2", get(row(PARAMS + "4", "p2")).toString());
        assertEquals(1, ((SnmpInt) get(row(PARAMS + "7", "p2"))).intValue());
        assertTrue(lines(params).toString(), lines(params).contains("paramsEntry=p2,3,3,user2,3,3"));

        // The "host/port" string becomes the six-octet address in the table: port 9163 gives 35
        // and 203.
        SnmpRfc2573TargetManager.registerTarget(session, "t2", "1.3.6.1.6.1.1",
            "127.0.0.1/9163", 1000, 2, "tag2 tag3", "p2", 3);
        assertArrayEquals(udp(127, 0, 0, 1, 9163),
                          ((SnmpString) get(row(ADDR + "3", "t2"))).byteValue());
        assertEquals(1000, ((SnmpInt) get(row(ADDR + "4", "t2"))).intValue());
        assertEquals("tag2 tag3", get(row(ADDR + "6", "t2")).toString());
        assertEquals("p2", get(row(ADDR + "7", "t2")).toString());
        assertTrue(lines(targets).toString(), lines(targets).contains(
            "targetsEntry=t2,1.3.6.1.6.1.1,127.0.0.1/9163,1000,2,tag2 tag3,p2,3"));
        assertTrue(mbs.queryNames(new ObjectName("TableSnmpTargetAddrTable:*"), null).size() >= 2);

        // After removal, a get of the row gives an exception value and not an error status; the
        // file loses the line, while t1 stays.
        SnmpRfc2573TargetManager.unregisterTarget(session, "t2");
        assertFalse(getVb(row(ADDR + "4", "t2")).isValidValue());
        assertFalse(lines(targets).toString().contains("t2"));
        SnmpRfc2573TargetManager.unregisterParams(session, "p2");
        assertFalse(getVb(row(PARAMS + "5", "p2")).isValidValue());
        assertFalse(lines(params).toString().contains("p2"));
        assertTrue(lines(targets).toString().contains("targetsEntry=t1,"));
    }

    @Test public void wrongTypeIsRefused() throws Exception {
        SnmpVarBindList l = new SnmpVarBindList();
        // The timeout column accepts an integer, but the tag list column needs a string, so the
        // second varbind gives wrongType with index 2.
        l.addVarBind(new SnmpVarBind(new SnmpOid(row(ADDR + "4", "t1")), new SnmpInt(2000)));
        l.addVarBind(new SnmpVarBind(new SnmpOid(row(ADDR + "6", "t1")), new SnmpInt(5)));
        SnmpRequest r = send(2, l);
        // The session uses v2c, so the agent passes the status through without mapping it to a v1
        // status.
        assertEquals(SnmpStatusException.snmpRspWrongType, r.getErrorStatus());
        assertEquals(2, r.getErrorIndex());
        // checked before any is set: the first column is unchanged
        assertEquals(1500, ((SnmpInt) get(row(ADDR + "4", "t1"))).intValue());
        try {
            // Security level 7 is outside the levels 1 to 3. The error index 4 counts in the
            // manager's own set request, and the file must stay as setUp wrote it.
            SnmpRfc2573TargetManager.registerParams(session, "p3", 1, 2, "public", 7, 3);
            fail("level 7 accepted");
        } catch (SnmpStatusException x) {
            assertEquals(SnmpStatusException.snmpRspWrongValue, x.getStatus());
            assertEquals(4, x.getErrorIndex());
        }
        assertEquals(Arrays.asList("paramsEntry=p1,1,2,public,1,3"), lines(params));
        try {
            // An address without "/port" is refused with wrongValue at index 2, and no line for t3
            // is written.
            SnmpRfc2573TargetManager.registerTarget(session, "t3", "1.3.6.1.6.1.1",
                "127.0.0.1", 1000, 2, "tag1", "p1", 3);
            fail("address without port accepted");
        } catch (SnmpStatusException x) {
            assertEquals(SnmpStatusException.snmpRspWrongValue, x.getStatus());
            assertEquals(2, x.getErrorIndex());
        }
        assertFalse(lines(targets).toString().contains("t3"));
    }

    /**
     * Lets the lambdas below throw checked exceptions, which Runnable would not allow.
     */
    interface Call { void run() throws Exception; }

    @Test public void managerCallsToASilentAgentTimeOut() throws Exception {
        // The socket is bound but never read, so no request gets an answer; a 100 ms timeout and a
        // single try keep each of the eight calls short.
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            SnmpPeer peer = new SnmpPeer("127.0.0.1", silent.getLocalPort());
            peer.setTimeout(100);
            peer.setMaxTries(1);
            SnmpSession s = new SnmpSession("silent");
            s.setDefaultPeer(peer);
            // The proxy row gets the agent's engine id and empty strings for its other text
            // fields, so that setProxy has a complete row to send.
            SnmpProxyData d = new SnmpProxyData();
            d.proxyName = "x";
            d.contextEngineId = agent.getEngine().getEngineId();
            d.contextName = d.paramsIn = d.singleOut = d.multipleOut = "";
            Call[] calls = {
                () -> SnmpRfc2573TargetManager.registerParams(s, "p", 1, 2, "u", 1, 3),
                () -> SnmpRfc2573TargetManager.unregisterParams(s, "p"),
                () -> SnmpRfc2573TargetManager.registerTarget(s, "t", "1.3.6.1.6.1.1", "127.0.0.1/1", 1, 1, "g", "p", 3),
                () -> SnmpRfc2573TargetManager.unregisterTarget(s, "t"),
                () -> SnmpRfc2573NotificationManager.registerNotif(s, "n", "g", 1, 3),
                () -> SnmpRfc2573NotificationManager.unregisterNotif(s, "n"),
                () -> SnmpProxyHandler.setProxy(s, d),
                () -> SnmpProxyHandler.removeProxy(s, "x") };
            // No call may return normally: each must throw SnmpStatusException with noSuchObject
            // and error index 0.
            for (int i = 0; i < calls.length; i++) {
                try {
                    calls[i].run();
                    fail("call " + i + " returned");
                } catch (SnmpStatusException x) {
                    assertEquals("call " + i, SnmpStatusException.noSuchObject, x.getStatus());
                    assertEquals("call " + i, 0, x.getErrorIndex());
                }
            }
            // The session is destroyed inside the try block, before the socket closes.
            s.destroySession();
        }
    }
}
