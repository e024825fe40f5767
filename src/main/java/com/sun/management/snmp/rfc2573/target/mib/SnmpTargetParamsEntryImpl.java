/*
 * Represents one row of the target params table, filled either with the inherited defaults or from
 * a SnmpParamsData. Setting the row status to active hands the row's current values to
 * SnmpTargetLcd.addParams, and only then is the status stored. The row can register itself in an
 * MBeanServer under a name keyed by its params name. Trace and debug output go through Trace, each
 * gated by its own isSelected check.
 */
package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.EnumRowStatus;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.rfc2573.target.SnmpParamsData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * An implementation for the nodes of the SnmpTargetParamsTable table.
 * @see SnmpTargetParamsEntryMBean
 */
public class SnmpTargetParamsEntryImpl extends SnmpTargetParamsEntry {

    /**
     * Constructor
     */
    public SnmpTargetParamsEntryImpl(SnmpMib myMib, SnmpTargetLcd lcd) {
        super(myMib);
        // Without a SnmpParamsData the inherited default values stay in place and data remains
        // null.
        this.lcd = lcd;
    }

    /**
     * Constructor
     */
    public SnmpTargetParamsEntryImpl(SnmpMib myMib, SnmpTargetLcd lcd, 
                                     SnmpParamsData datas){
        super(myMib);
        this.lcd = lcd;
        this.data = datas;
        // datas must be non-null, because each field is copied from it here.
        this.SnmpTargetParamsName = data.paramsName ;
        this.SnmpTargetParamsSecurityName = data.securityName;
        // data holds the MIB value (1 to 3), shown as it is.
        this.SnmpTargetParamsSecurityLevel = 
            new EnumSnmpTargetParamsSecurityLevel(data.securityLevel);
        this.SnmpTargetParamsStorageType =       
            new EnumSnmpTargetParamsStorageType(data.storageType) ;
        // The model numbers are boxed into Integer because the MBean exposes them as Integer.
        this.SnmpTargetParamsSecurityModel = new Integer(data.securityModel);
        this.SnmpTargetParamsMPModel = new Integer(data.mpm);
    }

    /**
     * Setter for the RowStatus variable.
     */
    public void setSnmpTargetParamsRowStatus(EnumSnmpTargetParamsRowStatus x) 
        throws  SnmpStatusException {
        if (isDebugOn()) {
            debug("setSnmpTargetParamsRowStatus", 
                  "Received row status is : " + x.intValue());
        }
        // The comparison uses the integer value of the requested status.
        if (x.intValue() == EnumRowStatus.active) {
            // Any status other than active returns without being stored and without an error.
            try {

                // Values set after activation are not passed to the LCD here, so the other columns
                // must be set before the row becomes active.
                lcd.addParams(this.SnmpTargetParamsName,
                              this.SnmpTargetParamsMPModel,
                              this.SnmpTargetParamsSecurityModel,
                              this.SnmpTargetParamsSecurityName,
                              this.SnmpTargetParamsSecurityLevel.intValue(),
                              this.SnmpTargetParamsStorageType.intValue());
                if(isDebugOn()){
                    debug("setSnmpTargetParamsRowStatus", 
                          "Row status active. addParams done.");
                }
                // The status is stored only after addParams returns. If it throws, the previous
                // status is kept.
                super.setSnmpTargetParamsRowStatus(x) ;
            }
            catch(IllegalArgumentException e) {
                // Only the exception message is carried into the SnmpStatusException.
                throw new SnmpStatusException(e.getMessage());
            }
        }
    }

    /**
     * Add the object in the mbean server.
     * @param server The agent MBeanServer
     */
    public void addInMBeanServer(MBeanServer server){
        try {
            // Any failure is swallowed, including a malformed name or a duplicate registration. It
            // is only traced, and only when tracing is on, so the caller is not told.
            server.registerMBean(this, createObjectName());
        }
        catch (Exception e) {
            if (isTraceOn()) {
                trace("addInMBeanServer",e.toString());
            }
        }
    }

    /**
     * Create the object name.
     */
    protected ObjectName createObjectName() throws MalformedObjectNameException {
        // The params name is placed unquoted in the key list, so a name containing ObjectName
        // special characters makes this throw MalformedObjectNameException.
        return new ObjectName("TableSnmpTargetParamsTable:name=com.sun.management.snmp.target.mib.SnmpTargetParamsEntry,SnmpTargetParamsName="+this.SnmpTargetParamsName);
    }

    /* ------------------------------------------------------------
       ---------- SnmpTargetParamsEntryImpl INTERNALS --------
       ------------------------------------------------------------ */
    
    /**
     * Returns true if trace output is enabled.
     */
    boolean isTraceOn() {
        // Trace and debug use different first arguments to Trace and share the second.
        return Trace.isSelected(1, 64);
    }

    /**
     * Outputs a trace message.
     */
    void trace(String className, String method, String message) {
        Trace.send(1, 64,
                   className, method, message);
    }
    /**
     * The short form supplies dbgTag as the class name.
     */
    void trace(String method, String message) {
        trace(dbgTag, method, message);
    }

    /**
     * Returns true if debug output is enabled.
     */
    boolean isDebugOn() {
        return Trace.isSelected(2, 64);
    }

    /**
     * Outputs a debug message.
     */
    void debug(String className, String method, String message) {
        Trace.send(2, 64,
                   className, method, message);
    }
    void debug(String className, String method, Throwable t) {
        Trace.send(2, 64,
                   className, method, t);
    }
    void debug(String method, String message) {
        debug(dbgTag, method, message);
    }
    void debug(String method, Throwable t) {
        debug(dbgTag, method, t);
    }
    
    /* ------------------------------------------------------------
     * Private variables
     * ------------------------------------------------------------ */

    SnmpTargetLcd lcd = null;
    /**
     * Set only by the constructor that takes SnmpParamsData.
     */
    SnmpParamsData data = null;
    
    /**
     *  The tag used by {@link #trace} and {@link #debug}.
     */
    String dbgTag = "SnmpTargetParamsEntryImpl";
}
