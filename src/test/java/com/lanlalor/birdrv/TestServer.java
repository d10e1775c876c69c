/*
 * Keeps one StubServer per JVM across Robolectric sandboxes. start() starts it on port 18080 the
 * first time each copy of this class is used. It also publishes a hand-over Runnable in the system
 * properties. A later sandbox's copy runs that Runnable to stop the earlier copy's server before
 * starting its own.
 */
package com.lanlalor.birdrv;

import server.StubServer;

/** Starts the server replacement once per test run on the port the manifest's http_service names. */
public final class TestServer {

    /**
     * Null until start() runs, and null again after another sandbox's copy has called handOver.
     */
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            // Each Robolectric sandbox (e.g. a test class in NATIVE graphics) loads its own copy of this
            // class: the copy that held the port hands it over, and the server starts again from its seed.
            Object holder = System.getProperties().get(TestServer.class.getName());
            if (holder instanceof Runnable) {
                ((Runnable) holder).run();
            }
            server = StubServer.start(18080);
            System.getProperties().put(TestServer.class.getName(), (Runnable) TestServer::handOver);
        }
        return server;
    }

    /**
     * Runs under this copy's class lock, reached through the Runnable that another copy finds in
     * the system properties.
     */
    private static synchronized void handOver() {
        server.stop();
        server = null;
    }
}
