// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.management.snmp.manager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Where requests go, with what parameters, how long to wait (ms) and how often to send. */
public class SnmpPeer {
    private final InetAddress destAddr;
    private final int destPort;
    private SnmpParams params = new SnmpParameters();
    private int timeout = 3000;
    private int maxTries = 3;

    public SnmpPeer(String host, int port) throws UnknownHostException {
	destAddr = InetAddress.getByName(host);
	destPort = port;
    }

    public InetAddress getDestAddr() { return destAddr; }

    public int getDestPort() { return destPort; }

    public SnmpParams getParams() { return params; }

    public void setParams(SnmpParams params) { this.params = params; }

    public int getTimeout() { return timeout; }

    public void setTimeout(int ms) { timeout = ms; }

    public int getMaxTries() { return maxTries; }

    public void setMaxTries(int n) { maxTries = n; }
}
