package com.dalladex.ningguang;

import backend.BackendServer;

import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

/** The backend stand-in (stubs/backend), one for the test JVM, on the port the pom points the app at. */
public final class TestBackend {
    private static final String KEY = "ningguang.test.backend";

    private TestBackend() {
    }

    public static BackendServer get() {
        // On a device fastjson leaves out its ASM deserializers, which can't read the generic list beans; the JVM
        // under Robolectric is not recognised as Android, so they are left out here the same way.
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        synchronized (BackendServer.class) {
            Object server = System.getProperties().get(KEY);
            if (server == null) {
                try {
                    server = BackendServer.start(URI.create(System.getProperty("ningguang.base.url")).getPort());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                System.getProperties().put(KEY, server);
            }
            return (BackendServer) server;
        }
    }
}
