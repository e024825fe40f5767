// An agent program: an adaptor stand-in, a proxy forwarder and a notification originator started
// from a copy of the sample configuration, then one trap to the configured trap receiver.
import com.sun.management.comm.SnmpV3AdaptorServer;
import com.sun.management.snmp.SnmpOid;
import com.sun.management.snmp.SnmpString;
import com.sun.management.snmp.SnmpVarBind;
import com.sun.management.snmp.SnmpVarBindList;
import com.sun.management.snmp.rfc2573.SnmpJdmkRfc2573NotificationOriginator;
import com.sun.management.snmp.rfc2573.SnmpJdmkRfc2573ProxyForwarder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

public class Agent {
    public static void main(String[] args) throws Exception {
        // The configuration directory is the first argument, or conf under the working directory
        // when none is given.
        File conf = new File(args.length > 0 ? args[0] : "conf");
        // The four files are copied into a fresh temporary directory because the proxy and
        // notification readers rewrite their file on every add or remove; a file missing from the
        // source directory makes Files.copy throw and ends main.
        File dir = Files.createTempDirectory("rfc2573-agent").toFile();
        for (String name : new String[] {"params", "targets", "notifications", "proxies"}) {
            Files.copy(new File(conf, name).toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The trailing separator lets each file name be appended directly below.
        String path = dir.getPath() + File.separator;

        MBeanServer mbs = MBeanServerFactory.createMBeanServer();
        // Port 0 is passed, and the port printed is the one getPort() reports after start().
        SnmpV3AdaptorServer adaptor = new SnmpV3AdaptorServer(0);
        adaptor.start();
        System.out.println("Adaptor listening on port " + adaptor.getPort());

        SnmpJdmkRfc2573ProxyForwarder forwarder = new SnmpJdmkRfc2573ProxyForwarder(adaptor, mbs,
            path + "params", path + "targets", path + "proxies");
        forwarder.start();
        System.out.println("Proxy forwarder started from " + path);

        // Built after the forwarder because it takes the forwarder's target LCD, so notify tags
        // are matched against the same target rows the proxies use.
        SnmpJdmkRfc2573NotificationOriginator originator = new SnmpJdmkRfc2573NotificationOriginator(adaptor, mbs,
            path + "notifications", forwarder.getTargetLcd());
        // The target MIB is shared too, so both components work on one target MIB object.
        originator.setRfc2573TargetMib(forwarder.getRfc2573TargetMib());
        originator.start();
        System.out.println("Notification originator started");

        SnmpVarBindList varbinds = new SnmpVarBindList();
        varbinds.addVarBind(new SnmpVarBind(new SnmpOid("1.3.6.1.2.1.1.5.0"), new SnmpString("example agent")));
        originator.snmpTrap(new SnmpOid("1.3.6.1.6.3.1.1.5.1"), varbinds);
        System.out.println("Trap sent to the targets of the trap notifications");

        // Only the adaptor is stopped; the forwarder and originator are left as they are.
        adaptor.stop();
    }
}
