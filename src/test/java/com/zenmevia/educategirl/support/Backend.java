package com.zenmevia.educategirl.support;

import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.stub.BackendServer;

/** Starts the backend stand-in (stubs/server) on 127.0.0.1 with its seed and points the app's three addresses at it. */
public final class Backend {
    private Backend() {
    }

    public static int start() throws Exception {
        BackendServer.stop();
        int port = BackendServer.start(0, "stubs/server/seed");
        String base = "http://127.0.0.1:" + port + "/";
        GlobalString.URL = base + "ExportdataWebservice.asmx";
        GlobalString.UPLOADURL = base + "pms/ExportdataWebservice.asmx";
        GlobalString.REPORTURL = base + "pms/ExportdataWebservice.asmx";
        GlobalString.PDFURL = base;
        return port;
    }

    /** As {@link #start()}, with the seed read from another directory (a test's edited copy of stubs/server/seed). */
    public static int start(String seedDir) throws Exception {
        BackendServer.stop();
        int port = BackendServer.start(0, seedDir);
        String base = "http://127.0.0.1:" + port + "/";
        GlobalString.URL = base + "ExportdataWebservice.asmx";
        GlobalString.UPLOADURL = base + "pms/ExportdataWebservice.asmx";
        GlobalString.REPORTURL = base + "pms/ExportdataWebservice.asmx";
        GlobalString.PDFURL = base;
        return port;
    }

    public static void stop() {
        BackendServer.stop();
    }
}
