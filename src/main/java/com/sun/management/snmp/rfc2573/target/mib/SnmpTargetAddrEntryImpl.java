/*
 * Implements a row of snmpTargetAddrTable and ties SNMP writes to the target LCD. One constructor
 * makes an empty row, and the other fills every column from an existing SnmpTargetData record.
 * Setting the row status to active pushes the current column values into lcd.addTarget, and the
 * status is stored only if that call succeeds. Other status codes are ignored. addInMBeanServer
 * registers the row under a name built from SnmpTargetAddrName, so that column must be set before
 * registration.
 */
package com.sun.management.snmp.rfc2573.target.mib;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.EnumRowStatus;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.rfc2573.target.SnmpTargetData;
import com.sun.management.snmp.rfc2573.target.SnmpTargetLcd;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * An implementation for the nodes of the SnmpTargetAddrTable table.
 * @see SnmpTargetAddrEntryMBean
 */
public class SnmpTargetAddrEntryImpl extends SnmpTargetAddrEntry {

    /**
     * Constructor
     */
    public SnmpTargetAddrEntryImpl(SnmpMib myMib, SnmpTargetLcd lcd) {
        // This constructor leaves every column at the superclass defaults, such as timeout 1500
        // and retry count 3. The lcd is needed later when the row is set active.
        super(myMib);
        this.lcd = lcd;
    }

    /**
     * Constructor
     */
    public SnmpTargetAddrEntryImpl(SnmpMib myMib, SnmpTargetLcd lcd, 
                                   SnmpTargetData datas){
        // The superclass constructor does nothing with the MIB. The assignments below overwrite
        // every default column.
        super(myMib);
        this.lcd = lcd;
        this.data = datas;
        // The record must have non-null params and address, or reading paramsName or calling
        // getMibAddress throws NullPointerException.
        this.SnmpTargetAddrName = data.targetName;
        this.SnmpTargetAddrTDomain = data.domain;
        // The address column shows the MIB form (4 address bytes, 2 port bytes).
        this.SnmpTargetAddrTAddress = 
            new SnmpString(data.address.getMibAddress()).toByte();
        // The timeout and retry count are boxed into the Integer columns, which the Meta and
        // setSnmpTargetAddrRowStatus later read.
        this.SnmpTargetAddrTimeout = new Integer(data.timeout);
        this.SnmpTargetAddrRetryCount = new Integer(data.retry);
        // The tags pass through SnmpString to reach the Byte[] column form.
        // setSnmpTargetAddrRowStatus converts them back to a string with SnmpString.
        this.SnmpTargetAddrTagList = new SnmpString(data.tags).toByte();
        this.SnmpTargetAddrParams = data.params.paramsName;
        // This replaces the nonVolatile default set in the superclass.
        this.SnmpTargetAddrStorageType =       
            new EnumSnmpTargetAddrStorageType(data.storageType) ;
    }

    /**
     * Setter for the RowStatus variable.
     */
    public void setSnmpTargetAddrRowStatus(EnumSnmpTargetAddrRowStatus x) 
        throws  SnmpStatusException {
        // x must be non-null, because intValue is called on it below in every case.
        if (isDebugOn()) {
            debug("setSnmpTargetAddrRowStatus", 
                  "Received row status is : " + x.intValue());
        }
        // Only active is acted on. Any other code, such as createAndWait or destroy, returns
        // without being stored, so the getter keeps reporting the prior status.
        if (x.intValue() == EnumRowStatus.active) {
            try {
                // The columns are passed as they stand at this moment. The tag bytes become a
                // string and the Integers are unboxed, so a null timeout or retry count throws
                // NullPointerException here, which is not caught.
                lcd.addTarget(this.SnmpTargetAddrName,
                              this.SnmpTargetAddrTDomain,
                              this.SnmpTargetAddrTAddress,
                              this.SnmpTargetAddrTimeout.intValue(),
                              this.SnmpTargetAddrRetryCount.intValue(),
                              new SnmpString(this.SnmpTargetAddrTagList).toString(),
                              this.SnmpTargetAddrParams,
                              this.SnmpTargetAddrStorageType.intValue());
                if(isDebugOn()){
                    debug("setSnmpTargetAddrRowStatus", 
                          "Row status active. addTarget done.");
                }
                // The status is stored only after addTarget returns normally, so a rejected target
                // leaves the previous status in place.
                super.setSnmpTargetAddrRowStatus(x) ;
            }
            catch(IllegalArgumentException e) {
                // An IllegalArgumentException from addTarget becomes an SnmpStatusException that
                // carries its message. Other runtime exceptions pass through unchanged.
                throw new SnmpStatusException(e.getMessage());
            }
        }
    }

    /**
     * Add the object in the mbean server.
     * @param server The agent MBeanServer
     */
    public void addInMBeanServer(MBeanServer server){
        // Any registration failure, such as a duplicate name, is swallowed and only traced when
        // debug is on. The caller cannot tell that the row was not registered.
        try {
            server.registerMBean(this, createObjectName());
        }
        catch (Exception e) {
            if (isDebugOn()) {
                debug("addInMBeanServer",e.toString());
            }
        }
    }

    /**
     * Create the object name.
     */
    protected ObjectName createObjectName() throws MalformedObjectNameException {
        // The row name goes in raw as a key value. A name containing characters that ObjectName
        // rejects makes this throw MalformedObjectNameException, which addInMBeanServer swallows.
        return new ObjectName("TableSnmpTargetAddrTable:name=com.sun.management.snmp.rfc2573.target.mib.SnmpTargetAddrEntry,SnmpTargetAddrName="+this.SnmpTargetAddrName);
    }

    /* ------------------------------------------------------------
       ---------- SnmpTargetAddrEntryImpl INTERNALS --------
       ------------------------------------------------------------ */
    
    /**
     * Returns true if debug output is enabled.
     */
    boolean isDebugOn() {
        // Trace level 2 and type 64 are the selectors checked here. debug sends with the same
        // pair, so the two must stay in step.
        return Trace.isSelected(2, 64);
    }

    /**
     * Outputs a debug message.
     */
    void debug(String clz, String method, String message) {
        Trace.send(2, 64, clz, method, message);
    }
    /**
     * Supplies dbgTag as the class name, so callers pass only the method and the message.
     */
    void debug(String method, String message) {
        debug(dbgTag, method, message);
    }
    
    /* ------------------------------------------------------------
     * Private variables
     * ------------------------------------------------------------ */

    SnmpTargetLcd lcd = null;
    /**
     * This is set only by the data-based constructor and stays null for rows created empty.
     */
    SnmpTargetData data = null;
    
    /**
     *  The tag used by {@link #debug}.
     */
    String dbgTag = "SnmpTargetAddrEntryImpl";
}
