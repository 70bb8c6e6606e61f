/*
 * Launches the real server main in a child JVM for each start call, waits for its ready line, then
 * looks the game up by name over IIOP just as a remote client would. Every launched process is
 * kept in servers so the after-each hook can destroy it, whatever the outcome of the test.
 */
package welrera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.jupiter.api.AfterEach;

import welrera.common.SpaceConquest;
import welrera.server.SpaceConquestServer;

/** Starts the server through its own main on a free loopback port and finds it as a client does. */
public abstract class GameClient {

    private List<Process> servers = new ArrayList<Process>();

    protected SpaceConquest start(int planets) throws Exception {
        int port;
        // Binding port 0 on loopback lets the system pick a free port; the socket is closed again
        // before launch so the child can bind that port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), SpaceConquestServer.class.getName(), "" + port, "" + planets)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        servers.add(server);
        // readLine blocks until the child prints its first stdout line, so the lookup never runs
        // before the server is ready.
        String ready = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertEquals("SpaceConquest ready on port " + port + " with " + planets + " planets", ready);

        Hashtable<String, Object> env = new Hashtable<String, Object>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.glassfish.jndi.cosnaming.CNCtxFactory");
        env.put(Context.PROVIDER_URL, "iiop://localhost:" + port);
        Object found = new InitialContext(env).lookup("SpaceConquest");
        // narrow converts the looked-up IIOP reference into the SpaceConquest type.
        return (SpaceConquest) PortableRemoteObject.narrow(found, SpaceConquest.class);
    }

    @AfterEach
    void stop() {
        servers.forEach(Process::destroy);
    }
}
