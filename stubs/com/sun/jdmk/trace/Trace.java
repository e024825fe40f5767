// Stand-in for the unavailable SNMP runtime class, written from this project's callers.
package com.sun.jdmk.trace;

public class Trace {
    /**
     * Level and type are ignored in this stub; selection rests only on the snmp.trace system
     * property.
     */
    public static boolean isSelected(int level, int type) {
	return Boolean.getBoolean("snmp.trace");
    }

    public static void send(int level, int type, String className, String method, String message) {
	if (isSelected(level, type))
	    System.err.println("[" + className + "." + method + "] " + message);
    }

    public static void send(int level, int type, String className, String method, Throwable t) {
	if (isSelected(level, type)) {
	    System.err.println("[" + className + "." + method + "] " + t);
	    t.printStackTrace();
	}
    }
}
