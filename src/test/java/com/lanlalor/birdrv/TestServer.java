package com.lanlalor.birdrv;

import server.StubServer;

/** Starts the server replacement once per test run on the port the manifest's http_service names. */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(18080);
        }
        return server;
    }
}
