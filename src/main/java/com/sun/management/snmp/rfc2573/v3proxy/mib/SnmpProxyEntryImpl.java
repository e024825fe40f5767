/*
 * One SnmpProxyTable row tied to the proxy LCD. It is built either empty or from an SnmpAgentProxy
 * held by the LCD, turning the engine id and multiple-target columns into byte arrays; setting the
 * row status to active turns them back and hands the whole row to lcd.addProxy. addInMBeanServer
 * and createObjectName register the row under a name built from SnmpProxyName.
 */
package com.sun.management.snmp.rfc2573.v3proxy.mib;

import com.sun.jdmk.trace.Trace;
import com.sun.management.snmp.EnumRowStatus;
import com.sun.management.snmp.SnmpEngineId;
import com.sun.management.snmp.SnmpStatusException;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.agent.SnmpMib;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpAgentProxy;
import com.sun.management.snmp.rfc2573.v3proxy.SnmpProxyLcd;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * An implementation for the nodes of the SnmpProxyTable table.
 * @see SnmpProxyEntryMBean
 */
public class SnmpProxyEntryImpl extends SnmpProxyEntry {

    /**
     * Constructor
     */
    public SnmpProxyEntryImpl(SnmpMib myMib, SnmpProxyLcd lcd) {
        // Leaves every column at the SnmpProxyEntry defaults and data null; the columns must be
        // set before the row is made active, since activation sends them to the LCD as they stand.
        super(myMib);
        this.lcd = lcd;
    }

    /**
     * Constructor
     */
    public SnmpProxyEntryImpl(SnmpMib myMib, SnmpProxyLcd lcd, 
                              SnmpAgentProxy datas){
        // Copies each column from an LCD proxy; data.contextEngineId must be non-null, since its
        // bytes are read directly.
        super(myMib);
        this.lcd = lcd;
        this.data = datas;
        this.SnmpProxyName = data.proxyName;
        this.SnmpProxyType = new EnumSnmpProxyType(data.type);
        // The engine id column holds the raw engine id bytes.
        this.SnmpProxyContextEngineID = 
            new SnmpString(data.contextEngineId.getBytes()).toByte();
        this.SnmpProxyContextName = data.contextName;
        this.SnmpProxyTargetParamsIn = data.paramsIn;
        this.SnmpProxySingleTargetOut = data.singleTargetOut;
        this.SnmpProxyMultipleTargetOut = 
            new SnmpString(data.multipleTargetOut).toByte();
        this.SnmpProxyStorageType = 
            new EnumSnmpProxyStorageType(data.storageType);
    }

    /**
     * Setter for the RowStatus variable.
     */
    public void setSnmpProxyRowStatus(EnumSnmpProxyRowStatus x) 
        throws  SnmpStatusException {
        if (isDebugOn()) {
            debug("setSnmpProxyRowStatus", 
                  "Received row status is : " + x.intValue());
        }
        // Only active is acted on: any other value, such as destroy or notInService, returns
        // without reaching the LCD or changing the stored row status.
        if (x.intValue() == EnumRowStatus.active) {
            try {
                // Converts the columns back to LCD form: the engine id bytes become an
                // SnmpEngineId and the multiple-target bytes a string.
                lcd.addProxy(this.SnmpProxyName,
                             this.SnmpProxyType.intValue(),
                             SnmpEngineId.createEngineId(new SnmpString(this.SnmpProxyContextEngineID).byteValue()),
                             this.SnmpProxyContextName,
                             this.SnmpProxyTargetParamsIn,
                             this.SnmpProxySingleTargetOut,
                             new SnmpString(this.SnmpProxyMultipleTargetOut).toString(),
                             this.SnmpProxyStorageType.intValue());
                if(isDebugOn()){
                    debug("setSnmpProxyRowStatus", 
                          "Row status active. addProxy done.");
                }
                // The status is stored only after addProxy succeeds, so a row the LCD rejects
                // keeps its previous status.
                super.setSnmpProxyRowStatus(x) ;
            }
            catch(IllegalArgumentException e) {
                // The LCD's rejection reaches the SNMP request as a status exception carrying its
                // message.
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
            // Failures such as a name already registered or a name ObjectName rejects are only
            // traced; the row then stays out of the server.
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
        // Same pattern as TableSnmpProxyTable.buildNameFromIndex, with SnmpProxyName as the key
        // value; a name containing a character such as a comma or equals sign makes the
        // constructor throw MalformedObjectNameException.
        return new ObjectName("TableSnmpProxyTable:name=com.sun.management.snmp.rfc2573.v3proxy.mib.SnmpProxyEntry,SnmpProxyName="+this.SnmpProxyName);
    }

    /* ------------------------------------------------------------
       ---------- SnmpProxyEntryImpl INTERNALS --------
       ------------------------------------------------------------ */
    
    /**
     * Returns true if debug output is enabled.
     */
    boolean isDebugOn() {
        // Uses the same trace selection as SnmpAgentProxy, so debug output from both classes is
        // switched on together.
        return Trace.isSelected(2, 1024);
    }

    /**
     * Outputs a debug message.
     */
    void debug(String method, String message) {
        Trace.send(2, 1024, dbgTag, method, message);
    }
    
    /* ------------------------------------------------------------
     * Private variables
     * ------------------------------------------------------------ */

    SnmpProxyLcd lcd = null;
    /**
     * Set only by the constructor that copies an LCD proxy; null for rows built empty.
     */
    SnmpAgentProxy data = null;
    
    /**
     *  The tag used by {@link #debug}.
     */
    String dbgTag = "SnmpProxyEntryImpl";
}
