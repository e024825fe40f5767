/*
 * Runs an SNMP v3 proxy forwarder on adaptor A and forwards manager requests to adaptor B, which
 * serves SNMP-TARGET-MIB over a target LCD read from files. setUp writes proxy entries of several
 * kinds into A's files. pr reads and pw writes to B under context "ctx", ps points at a socket
 * that never answers, px names another context engine, and dflt has an empty context. The tests
 * check GET, GET-NEXT, SET and GET-BULK end to end, and they check that B's errors and reports
 * come back unchanged. They also check which PDUs find no entry, and that proxy rows added or
 * removed by a manager change the file and the forwarding. The class fields are shared by all
 * tests, so the set done in one test leaves row np in B.
 */
package com.sun.management.snmp.rfc2573;

import static org.junit.Assert.*;

import com.sun.management.comm.SnmpV3AdaptorServer;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.SnmpEngineImpl;
import com.sun.management.snmp.SnmpInt;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpScopedPduRequest;
import com.sun.management.snmp.SnmpSecurityParameters;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.SnmpValue;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.manager.SnmpRequest;
import com.sun.management.snmp.manager.SnmpSession;
import com.sun.management.snmp.manager.usm.SnmpUsmParameters;
import com.sun.management.snmp.manager.usm.SnmpUsmPeer;
import com.sun.management.snmp.rfc2573.internal.target.SnmpJdmkTargetLcd;
import com.sun.management.snmp.rfc2573.internal.v3proxy.SnmpJdmkProxyLcd;
import com.sun.management.snmp.rfc2573.manager.internal.v3proxy.SnmpProxyData;
import com.sun.management.snmp.rfc2573.manager.internal.v3proxy.SnmpProxyHandler;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;
import com.sun.management.snmp.rfc2573.target.mib.SNMP_TARGET_MIBImpl;

import java.io.File;
import java.io.FileWriter;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Two adaptor stand-ins on loopback: A runs the proxy forwarder from files, B serves
 * SNMP-TARGET-MIB over its own target LCD and is A's proxy target. A manager talks v3 to A.
 */
public class ProxyForwarderTest {
    static final String PARAMS_COL = "1.3.6.1.6.3.12.1.3.1.";   // snmpTargetParamsEntry
    static final String PROXY_ENTRY = "1.3.6.1.6.3.14.1.2.1";    // snmpProxyEntry

    static File dir;
    static SnmpV3AdaptorServer a, b;
    static SnmpJdmkRfc2573ProxyForwarder forwarder;
    static SnmpJdmkTargetLcd bLcd;
    /**
     * B's engine ID. Used as the context engine ID, it makes A forward a request to B rather than
     * answer it.
     */
    static SnmpEngineId idB;
    /**
     * Bound but never read, so target tS never answers.
     */
    static DatagramSocket silent;
    /**
     * One manager engine shared by every session.
     */
    static SnmpEngineImpl mgrEngine = new SnmpEngineImpl(SnmpEngineId.createEngineId("0x0a0b0c0d"));
    /**
     * Every session made by session(), destroyed in tearDown.
     */
    static List sessions = new ArrayList();

    @BeforeClass
    public static void setUp() throws Exception {
        dir = Files.createTempDirectory("proxyfwd").toFile();
        b = new SnmpV3AdaptorServer(0);
        b.start();
        idB = b.getEngine().getEngineId();
        bLcd = new SnmpJdmkTargetLcd(b.getEngine(), write("bparams", "paramsEntry=bp,3,3,fwd,1,3"),
            write("btargets", "targetsEntry=bt,1.3.6.1.6.1.1,127.0.0.1/9,300,1,t1,bp,3"));
        // B's LCD reads its files before the MIB is built on it, so bp is already a row when B
        // starts serving.
        bLcd.readConfiguration();
        SNMP_TARGET_MIBImpl bMib = new SNMP_TARGET_MIBImpl(bLcd);
        bMib.init();
        b.addMib(bMib);

        silent = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        a = new SnmpV3AdaptorServer(0);
        a.start();
        // In A, pin (principal mgr) is the inbound params that incoming requests must match, and
        // pout (principal fwd) is used toward tB and tS. Type 1 entries forward reads and type 2
        // entries forward writes.
        forwarder = new SnmpJdmkRfc2573ProxyForwarder(a, null,
            write("aparams", "paramsEntry=pin,3,3,mgr,1,3\nparamsEntry=pout,3,3,fwd,1,3"),
            write("atargets", "targetsEntry=tB,1.3.6.1.6.1.1,127.0.0.1/" + b.getPort() + ",300,1,tagB,pout,3\n"
                + "targetsEntry=tS,1.3.6.1.6.1.1,127.0.0.1/" + silent.getLocalPort() + ",300,1,tagS,pout,3"),
            write("aproxies", "# proxies\nproxyEntry=pr,1," + idB + ",ctx,pin,tB,tagB,3\n"
                + "proxyEntry=pw,2," + idB + ",ctx,pin,tB,tagB,3\n"
                + "proxyEntry=ps,1," + idB + ",silent,pin,tS,tagS,3\n"
                + "proxyEntry=px,1,0x0102030405,other,pin,tB,tagB,3\n"
                + "proxyEntry=dflt,1," + idB + ",,pin,tB,,3\n"));
        forwarder.start();
    }

    @AfterClass
    public static void tearDown() {
        for (Object s : sessions) ((SnmpSession) s).destroySession();
        a.stop();
        b.stop();
        silent.close();
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
    }

    /**
     * Writes the rows with a trailing newline and returns the path that the LCDs expect.
     */
    static String write(String name, String rows) throws Exception {
        File f = new File(dir, name);
        FileWriter w = new FileWriter(f);
        w.write(rows + "\n");
        w.close();
        return f.getPath();
    }

    /**
     * The context engine ID and context name chosen here decide at A which proxy entry, if any,
     * matches. A 1000 ms timeout with 2 tries bounds a request that gets no answer.
     */
    static SnmpSession session(SnmpV3AdaptorServer to, SnmpEngineId ctxEngine, String ctx) throws Exception {
        SnmpUsmPeer peer = new SnmpUsmPeer(mgrEngine, "127.0.0.1", to.getPort());
        SnmpUsmParameters p = new SnmpUsmParameters(mgrEngine, "mgr");
        p.setSecurityLevel(0);
        p.setContextEngineId(ctxEngine.getBytes());
        p.setContextName(ctx.getBytes());
        peer.setParams(p);
        peer.setTimeout(1000);
        peer.setMaxTries(2);
        SnmpSession s = new SnmpSession("manager");
        s.setDefaultPeer(peer);
        sessions.add(s);
        return s;
    }

    /**
     * Builds a string table index as length then character codes, e.g. idx("bp") is ".2.98.112".
     */
    static String idx(String name) {
        return "." + name.length() + "." + new SnmpString(name).toOid();
    }

    static SnmpVarBindList list(Object... oidValues) {
        SnmpVarBindList l = new SnmpVarBindList();
        for (int i = 0; i < oidValues.length; i += 2)
            l.addVarBind(new SnmpVarBind(new SnmpOid((String) oidValues[i]), (SnmpValue) oidValues[i + 1]));
        return l;
    }

    /**
     * Waits up to 10 seconds and fails if the request is not complete.
     */
    static SnmpRequest answered(SnmpRequest r) {
        assertTrue("no answer", r.waitForCompletion(10000));
        return r;
    }

    static SnmpVarBind vb(SnmpRequest r, int i) {
        return r.getResponseVarBindList().getVarBindAt(i);
    }

    /**
     * Builds a fresh adaptor and forwarder six times over the same A files: three constructor
     * forms, each with and without an MBean server. Each adaptor is stopped in finally, so a
     * failed round does not leave its port open.
     */
    @Test
    public void startsInEachFormWithAndWithoutMBeanServer() throws Exception {
        String params = new File(dir, "aparams").getPath(), targets = new File(dir, "atargets").getPath(),
            proxies = new File(dir, "aproxies").getPath();
        for (int form = 0; form < 3; form++) {
            for (MBeanServer mbs : new MBeanServer[] { null, MBeanServerFactory.newMBeanServer() }) {
                String how = "form " + form + (mbs == null ? "" : " with MBeanServer");
                SnmpV3AdaptorServer s = new SnmpV3AdaptorServer(0);
                s.start();
                try {
                    SnmpJdmkTargetLcd tl = new SnmpJdmkTargetLcd(s.getEngine(), params, targets);
                    final SnmpJdmkRfc2573ProxyForwarder[] f = new SnmpJdmkRfc2573ProxyForwarder[1];
                    if (form == 0) // the LCD, built first, registers a forwarder that calls f[0]
                        f[0] = new SnmpJdmkRfc2573ProxyForwarder(s, mbs, new SnmpJdmkProxyLcd(s,
                            pdu -> f[0].forward(pdu), s.getEngine(), proxies, tl), tl);
                    else if (form == 1)
                        f[0] = new SnmpJdmkRfc2573ProxyForwarder(s, mbs, proxies, tl);
                    else
                        f[0] = new SnmpJdmkRfc2573ProxyForwarder(s, mbs, params, targets, proxies);
                    f[0].start();
                    if (mbs != null) {
                        assertTrue(how, mbs.isRegistered(new ObjectName("DefaultDomain:mib=SNMP_TARGET_MIB")));
                        assertTrue(how, mbs.isRegistered(new ObjectName("DefaultDomain:mib=SNMP_PROXY_MIB")));
                    }
                    // A session with the adaptor's own engine ID and an empty context is answered
                    // locally. It reads pr's single target and pout's security name from the local
                    // proxy and target MIBs.
                    SnmpSession local = session(s, s.getEngine().getEngineId(), "");
                    SnmpRequest r = answered(local.snmpGetRequest(null, list(PROXY_ENTRY + ".6" + idx("pr"), null,
                                                                             PARAMS_COL + "4" + idx("pout"), null)));
                    assertEquals(how, "tB", vb(r, 0).getSnmpValue().toString());
                    assertEquals(how, "fwd", vb(r, 1).getSnmpValue().toString());
                    // The same adaptor must forward a "ctx" request for idB to B and return B's
                    // security name for bp.
                    r = answered(session(s, idB, "ctx").snmpGetRequest(null, list(PARAMS_COL + "4" + idx("bp"), null)));
                    assertEquals(how, "fwd", vb(r, 0).getSnmpValue().toString());
                } finally {
                    s.stop();
                }
            }
        }
    }

    @Test
    public void getGetNextSetAndGetBulkReachB() throws Exception {
        SnmpSession m = session(a, idB, "ctx");
        SnmpRequest r = answered(m.snmpGetRequest(null, list(PARAMS_COL + "2" + idx("bp"), null,
                                                             PARAMS_COL + "4" + idx("bp"), null)));
        // 162 is the Response PDU. Column 2 of bp reads 3 and column 4 reads "fwd", matching B's
        // params line.
        assertEquals(162, r.getResponsePduType());
        assertEquals(0, r.getErrorStatus());
        assertEquals(3, ((SnmpInt) vb(r, 0).getSnmpValue()).intValue());
        assertEquals("fwd", vb(r, 1).getSnmpValue().toString());

        // GET-NEXT on the bare column returns B's first row, so the forwarded answer keeps B's
        // OID.
        r = answered(m.snmpGetNextRequest(null, list(PARAMS_COL + "4", null)));
        assertEquals(new SnmpOid(PARAMS_COL + "4" + idx("bp")), vb(r, 0).getOid());
        assertEquals("fwd", vb(r, 0).getSnmpValue().toString());

        // set goes through the write proxy pw and creates a params row in B, its LCD and its file
        r = answered(m.snmpSetRequest(null, list(PARAMS_COL + "2" + idx("np"), new SnmpInt(3),
            PARAMS_COL + "3" + idx("np"), new SnmpInt(3), PARAMS_COL + "4" + idx("np"), new SnmpString("viaA"),
            PARAMS_COL + "5" + idx("np"), new SnmpInt(2), PARAMS_COL + "6" + idx("np"), new SnmpInt(3),
            PARAMS_COL + "7" + idx("np"), new SnmpInt(4))));
        // Columns 2 to 6 fill the new row and column 7 set to 4 (createAndGo) activates it. The
        // SET is forwarded through the write entry pw.
        assertEquals(0, r.getErrorStatus());
        assertEquals("viaA", vb(r, 2).getSnmpValue().toString());
        assertEquals("viaA", bLcd.getParams("np").securityName);
        assertTrue(new String(Files.readAllBytes(new File(dir, "bparams").toPath())).contains("paramsEntry=np,"));

        // GET-BULK with no non-repeaters and at most 2 repetitions returns bp and then np, the row
        // made by the SET above, in index order.
        r = answered(m.snmpGetBulkRequest(null, list(PARAMS_COL + "2", null), 0, 2));
        assertEquals(2, r.getResponseVarBindList().getVarBindCount());
        assertEquals(new SnmpOid(PARAMS_COL + "2" + idx("bp")), vb(r, 0).getOid());
        assertEquals(new SnmpOid(PARAMS_COL + "2" + idx("np")), vb(r, 1).getOid());
    }

    @Test
    public void refusalAndReportComeBackAsBSentThem() throws Exception {
        // The second varbind puts a string into an integer column, so B refuses the whole SET.
        SnmpVarBindList bad = list(PARAMS_COL + "4" + idx("bp"), new SnmpString("x"),
                                   PARAMS_COL + "2" + idx("bp"), new SnmpString("notAnInt"));
        SnmpRequest direct = answered(session(b, idB, "ctx").snmpSetRequest(null, bad));
        assertTrue(direct.getErrorStatus() != 0);
        SnmpRequest r = answered(session(a, idB, "ctx").snmpSetRequest(null, bad));
        assertEquals(162, r.getResponsePduType());
        // Going through A must return the same error status and index as asking B directly. bp
        // must still be unchanged afterwards.
        assertEquals(direct.getErrorStatus(), r.getErrorStatus());
        assertEquals(direct.getErrorIndex(), r.getErrorIndex());
        assertEquals("fwd", bLcd.getParams("bp").securityName);

        // px sends context engine 0x0102030405 on to B, which has no forwarder and reports
        r = answered(session(a, SnmpEngineId.createEngineId("0x0102030405"), "other")
                     .snmpGetRequest(null, list(PARAMS_COL + "2" + idx("bp"), null)));
        // 168 is the Report PDU; B's report must come back through A as a report.
        assertEquals(168, r.getResponsePduType());

        // tS never answers: genErr from the forwarder once its peer gives up
        SnmpTargetData tS = forwarder.getTargetLcd().getTarget("tS");
        // Activates tS's peer ahead of time so that its timeout and retry count can be cut to one
        // 100 ms try before the request is forwarded.
        tS.activateAuthoritativePeer();
        tS.authoritativePeer.setTimeout(100);
        tS.authoritativePeer.setMaxTries(1);
        r = answered(session(a, idB, "silent").snmpGetRequest(null, list(PARAMS_COL + "2" + idx("bp"), null)));
        assertEquals(162, r.getResponsePduType());
        assertEquals(SnmpStatusException.snmpRspGenErr, r.getErrorStatus());
    }

    /**
     * Builds a v3 GET for column 2 of bp with the User-based Security Model (3), context engine
     * idB and the given context, principal and message flags. Flags 4 set only the reportable bit;
     * 5 also sets the auth bit.
     */
    static SnmpScopedPduRequest pdu(String ctx, String principal, int flags) {
        SnmpScopedPduRequest p = new SnmpScopedPduRequest();
        p.type = 160;
        p.version = 3;
        p.msgFlags = (byte) flags;
        p.msgSecurityModel = 3;
        p.securityParameters = new SnmpSecurityParameters(principal);
        p.contextEngineId = idB.getBytes();
        p.contextName = ctx.getBytes();
        p.varBindList = new SnmpVarBind[] { new SnmpVarBind(PARAMS_COL + "2" + idx("bp")) };
        return p;
    }

    @Test
    public void noMatchingEntryFails() throws Exception {
        // A direct call with context "ctx", principal mgr and flags 4 matches an entry and returns
        // a Response.
        assertEquals(162, forwarder.forward(pdu("ctx", "mgr", 4)).type);
        // Each miss breaks a different part of the match: an unknown context, another principal,
        // the auth bit set, a SET in px's context, and px's engine ID with a context px does not
        // have. Each must throw SnmpStatusException.
        SnmpScopedPduRequest[] misses = { pdu("nope", "mgr", 4), pdu("ctx", "other", 4), pdu("ctx", "mgr", 5),
                                          pdu("other", "mgr", 4), pdu("ctx", "mgr", 4) };
        misses[3].type = 163;                               // px is a read proxy
        misses[3].contextEngineId = misses[4].contextEngineId = new byte[] { 1, 2, 3, 4, 5 };
        for (int i = 0; i < misses.length; i++) {
            try {
                forwarder.forward(misses[i]);
                fail("matched " + i);
            } catch (SnmpStatusException expected) {
            }
        }
    }

    static List walk(SnmpSession m, String prefix) throws Exception {
        List names = new ArrayList();
        SnmpOid oid = new SnmpOid(prefix);
        while (true) {
            SnmpVarBind v = vb(answered(m.snmpGetNextRequest(null, list(oid.toString(), null))), 0);
            if (!v.isValidValue() || !v.getOid().startsWith(new SnmpOid(prefix))) return names;
            names.add(v.getOid().toString().substring(prefix.length() + 1) + "=" + v.getSnmpValue());
            oid = v.getOid();
        }
    }

    @Test
    public void proxyTableWalkAndManagerRowsFollowTheFile() throws Exception {
        SnmpSession local = session(a, a.getEngine().getEngineId(), "");
        List rows = walk(local, PROXY_ENTRY);
        for (String n : new String[] { "pr", "pw", "px" })
            assertTrue(rows.toString(), rows.contains("6" + idx(n) + "=tB"));
        assertTrue(rows.contains("2" + idx("pw") + "=2"));
        assertTrue(rows.contains("4" + idx("px") + "=other"));
        assertTrue(rows.contains("4" + idx("dflt") + "="));
        // An empty context for idB matches only dflt, which still reaches B.
        SnmpRequest r = answered(session(a, idB, "").snmpGetRequest(null, list(PARAMS_COL + "4" + idx("bp"), null)));
        assertEquals("fwd", vb(r, 0).getSnmpValue().toString());

        SnmpProxyData d = new SnmpProxyData();
        d.proxyName = "pn";
        d.type = 1;
        d.contextEngineId = idB;
        d.contextName = "ctx2";
        d.paramsIn = "pin";
        d.singleOut = "tB";
        d.multipleOut = "tagB";
        d.storageType = 3;
        // Creating pn remotely must append its line to A's proxies file, add its row to the table,
        // and make context "ctx2" forward to B at once.
        SnmpProxyHandler.setProxy(local, d);
        File file = new File(dir, "aproxies");
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("proxyEntry=pn,1," + idB + ",ctx2,pin,tB,tagB,3"));
        assertTrue(walk(local, PROXY_ENTRY).contains("5" + idx("pn") + "=pin"));
        r = answered(session(a, idB, "ctx2").snmpGetRequest(null, list(PARAMS_COL + "4" + idx("bp"), null)));
        assertEquals("fwd", vb(r, 0).getSnmpValue().toString());

        // Type 9 is outside the proxy types and is refused with wrongValue at the first varbind;
        // the refused row must not reach the file.
        d.proxyName = "pbad";
        d.type = 9;
        try {
            SnmpProxyHandler.setProxy(local, d);
            fail("type 9 accepted");
        } catch (SnmpStatusException x) {
            assertEquals(SnmpStatusException.snmpRspWrongValue, x.getStatus());
            assertEquals(1, x.getErrorIndex());
        }
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains("pbad"));

        // Removing pn must take its line out of the file and its row out of the table. Because
        // removing a row also removes the proxy from the LCD, a "ctx2" request must then find no
        // entry.
        SnmpProxyHandler.removeProxy(local, "pn");
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains("proxyEntry=pn"));
        assertFalse(walk(local, PROXY_ENTRY).toString().contains(idx("pn") + "="));
        try {
            forwarder.forward(pdu("ctx2", "mgr", 4));
            fail("pn still matches");
        } catch (SnmpStatusException expected) {
        }
    }
}
