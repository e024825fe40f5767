/*
 * Tests SnmpJdmkTargetLcd, which loads SNMP target parameters and target addresses from two
 * line-based files ("paramsEntry=..." and "targetsEntry=...") kept in a temporary folder. Each
 * test writes the files, then builds a fresh instance through lcd(), so a second call acts as a
 * reload of what earlier calls wrote. The tests check that malformed rows are dropped while
 * loading, that add and remove calls rewrite the files at once, and that activating a target
 * builds a plain SnmpPeer for community rows or an SnmpUsmPeer for USM rows.
 */
package com.sun.management.snmp.rfc2573.internal.target;

import static org.junit.Assert.*;

import com.sun.management.snmp.SnmpEngine;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.SnmpEngineImpl;
import com.sun.management.snmp.manager.SnmpParameters;
import com.sun.management.snmp.manager.SnmpPeer;
import com.sun.management.snmp.manager.usm.SnmpUsmParameters;
import com.sun.management.snmp.manager.usm.SnmpUsmPeer;
import com.sun.management.snmp.rfc2573.target.SnmpParamsData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SnmpJdmkTargetLcdTest {

    static final String UDP = "1.3.6.1.6.1.1";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One engine with a fixed id per test instance, shared by every SnmpJdmkTargetLcd the test
     * builds.
     */
    SnmpEngine engine = new SnmpEngineImpl(SnmpEngineId.createEngineId("0x8000002a0500000001"));
    File params, targets;

    /**
     * Only names the two files and does not create them, so a test that skips writeGood starts
     * with no files; the empty-table assertion in the second test shows that readConfiguration
     * then yields empty tables.
     */
    @Before
    public void files() throws Exception {
        params = new File(tmp.getRoot(), "params");
        targets = new File(tmp.getRoot(), "targets");
    }

    /**
     * Each call reads both files again, so a later call sees what earlier add and remove calls
     * wrote.
     */
    SnmpJdmkTargetLcd lcd() {
        SnmpJdmkTargetLcd lcd = new SnmpJdmkTargetLcd(engine, params.getPath(), targets.getPath());
        lcd.readConfiguration();
        return lcd;
    }

    /**
     * Params rows are named by paramsName and targets by targetName; the sorted set makes the
     * comparison independent of enumeration order.
     */
    static TreeSet<String> names(Enumeration e) {
        TreeSet<String> s = new TreeSet<String>();
        for (Object o : Collections.list(e))
            s.add(o instanceof SnmpParamsData ? ((SnmpParamsData) o).paramsName : ((SnmpTargetData) o).targetName);
        return s;
    }

    static TreeSet<String> set(String... s) {
        TreeSet<String> t = new TreeSet<String>();
        Collections.addAll(t, s);
        return t;
    }

    void write(File f, String... lines) throws Exception {
        Files.write(f.toPath(), java.util.Arrays.asList(lines));
    }

    List<String> lines(File f) throws Exception {
        return Files.readAllLines(f.toPath());
    }

    void writeGood() throws Exception {
        // Param fields run name, mpm, securityModel, securityName, securityLevel, then one more
        // field, as the assertions on row "v3" show. The "badNumber" row has a non-numeric mpm and
        // "emptyToken" has an empty securityModel, so only three rows are valid.
        write(params, "# params", "",
              "paramsEntry=v2,1,1,public,1,3",
              "paramsEntry=v3,3,3,alice,2,3",
              "paramsEntry=badNumber,x,1,public,1,3",
              "paramsEntry=emptyToken,1,,public,1,3",
              "paramsEntry=v3priv,3,3,bob,3,3");
        // Target fields run name, domain, host/port, timeout, retry, tag list, params name, then
        // one more field. Each bad row has one defect: a non-numeric timeout, an unknown params
        // name, an address without "/port", or a domain other than UDP. "emptyTags" has only an
        // empty tag list, and that is accepted.
        write(targets, "# targets",
              "targetsEntry=t2,1.3.6.1.6.1.1,127.0.0.1/1162,1500,3,traps informs,v2,3",
              "targetsEntry=badTimeout,1.3.6.1.6.1.1,127.0.0.1/1163,soon,3,traps,v2,3",
              "targetsEntry=emptyTags,1.3.6.1.6.1.1,127.0.0.1/1164,1500,3,,v2,3",
              "targetsEntry=unknownParams,1.3.6.1.6.1.1,127.0.0.1/1165,1500,3,traps,nope,3",
              "targetsEntry=badAddress,1.3.6.1.6.1.1,127.0.0.1,1500,3,traps,v2,3",
              "targetsEntry=otherDomain,1.3.6.1.6.1.4,127.0.0.1/1166,1500,3,traps,v2,3",
              "targetsEntry=t3,1.3.6.1.6.1.1,127.0.0.1/1167,1500,3,traps,v3,3",
              "targetsEntry=t3priv,1.3.6.1.6.1.1,127.0.0.1/1168,1500,3,traps,v3priv,3");
    }

    @Test
    public void bothTablesLoadAndBadRowsAreDropped() throws Exception {
        writeGood();
        SnmpJdmkTargetLcd lcd = lcd();
        assertEquals(set("v2", "v3", "v3priv"), names(lcd.getParams()));
        assertEquals(set("t2", "emptyTags", "t3", "t3priv"), names(lcd.getTargets()));

        SnmpParamsData p = lcd.getParams("v3");
        assertEquals(3, p.mpm);
        assertEquals(3, p.securityModel);
        assertEquals("alice", p.securityName);
        assertEquals(2, p.securityLevel);
        SnmpTargetData t = lcd.getTarget("t2");
        assertEquals(UDP, t.domain);
        assertEquals("127.0.0.1/1162", t.address.toString());
        assertEquals(1500, t.timeout);
        assertEquals(3, t.retry);
        assertEquals("traps informs", t.tags);
        // The target refers to the very object held in the params table, not to a copy.
        assertSame(lcd.getParams("v2"), t.params);
        assertEquals("", lcd.getTarget("emptyTags").tags);
        assertNull(lcd.getTarget("unknownParams"));
    }

    @Test
    public void addAndRemoveAreWrittenAtOnceAndSurviveReload() throws Exception {
        SnmpJdmkTargetLcd lcd = lcd();
        assertFalse(lcd.getParams().hasMoreElements());

        lcd.addParams("p", 3, 3, "carol", 3, 3);
        assertTrue(lines(params).contains("paramsEntry=p,3,3,carol,3,3"));
        Byte[] mib = {(byte) 127, (byte) 0, (byte) 0, (byte) 1, (byte) 0x1f, (byte) 0x90};
        lcd.addTarget("t", UDP, mib, 200, 2, "a b", "p", 3);
        assertTrue(lines(targets).contains("targetsEntry=t,1.3.6.1.6.1.1,127.0.0.1/8080,200,2,a b,p,3"));
        // A params name that is not in the table and a domain other than UDP are both refused with
        // IllegalArgumentException; the reload below shows that neither call left a row behind.
        try {
            lcd.addTarget("u", UDP, mib, 200, 2, "a", "missing", 3);
            fail("unknown params accepted");
        } catch (IllegalArgumentException e) {
        }
        try {
            lcd.addTarget("u", "1.3.6.1.6.1.4", mib, 200, 2, "a", "p", 3);
            fail("unknown domain accepted");
        } catch (IllegalArgumentException e) {
        }

        SnmpJdmkTargetLcd again = lcd();
        assertEquals(set("p"), names(again.getParams()));
        assertEquals(set("t"), names(again.getTargets()));
        SnmpTargetData t = again.getTarget("t");
        assertEquals("127.0.0.1/8080", t.address.toString());
        assertArrayEquals(mib, t.address.getMibAddress());
        assertEquals("a b", t.tags);
        assertEquals("carol", t.params.securityName);

        // Each remove rewrites its file at once, which is checked before the third instance
        // reloads both files.
        again.removeTarget("t");
        assertFalse(lines(targets).toString().contains("targetsEntry=t,"));
        again.removeParams("p");
        assertFalse(lines(params).toString().contains("paramsEntry=p,"));
        SnmpJdmkTargetLcd third = lcd();
        assertNull(third.getTarget("t"));
        assertNull(third.getParams("p"));
        assertFalse(third.getTargets().hasMoreElements());
    }

    @Test
    public void v2cTargetGivesPlainPeer() throws Exception {
        writeGood();
        SnmpTargetData t = lcd().getTarget("t2");
        // Row "v2" has mpm 1, which the assertion below shows becomes SnmpParameters protocol
        // version 1.
        t.activateAuthoritativePeer();
        SnmpPeer peer = t.authoritativePeer;
        assertEquals(SnmpPeer.class, peer.getClass());
        assertEquals("127.0.0.1", peer.getDestAddr().getHostAddress());
        assertEquals(1162, peer.getDestPort());
        assertEquals(1, ((SnmpParameters) peer.getParams()).getProtocolVersion());
    }

    @Test
    public void v3TargetGivesUsmPeerWithPrincipalAndTranslatedLevel() throws Exception {
        writeGood();
        SnmpJdmkTargetLcd lcd = lcd();
        SnmpTargetData t = lcd.getTarget("t3");
        t.activateAuthoritativePeer();
        // Both peers get the same address and the same USM principal and level, as the loop checks
        // for each.
        t.activateNonAuthoritativePeer();
        for (SnmpPeer peer : new SnmpPeer[] {t.authoritativePeer, t.nonAuthoritativePeer}) {
            assertTrue(peer instanceof SnmpUsmPeer);
            assertEquals("127.0.0.1", peer.getDestAddr().getHostAddress());
            assertEquals(1167, peer.getDestPort());
            SnmpUsmParameters p = (SnmpUsmParameters) peer.getParams();
            assertEquals("alice", p.getPrincipal());
            assertEquals(1, p.getSecurityLevel());    // MIB authNoPriv (2) -> USM flags 1
        }
        // Row "v3priv" holds MIB level 3 (authPriv), which becomes USM flags 3, with both the auth
        // and priv bits set.
        SnmpTargetData priv = lcd.getTarget("t3priv");
        priv.activateAuthoritativePeer();
        assertEquals(3, ((SnmpUsmParameters) priv.authoritativePeer.getParams()).getSecurityLevel());
    }
}
