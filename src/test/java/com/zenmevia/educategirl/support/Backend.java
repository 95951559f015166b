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

    /**
     * As {@link #start()}, with a copy of the seed where the surveyed child of D2D code GA + code has a twin in the
     * same rows (tblDTD, tblDTDMobileActivity): twinCode in place of code, twinName in place of name.
     */
    public static int startWithTwin(String code, String name, String twinCode, String twinName) throws Exception {
        java.nio.file.Path seed = java.nio.file.Files.createTempDirectory("seed");
        for (java.io.File f : new java.io.File("stubs/server/seed").listFiles()) java.nio.file.Files.copy(f.toPath(), seed.resolve(f.getName()));
        for (String table : new String[] {"tblDTD", "tblDTDMobileActivity"}) {
            java.nio.file.Path csv = seed.resolve(table + ".csv");
            String row = java.nio.file.Files.readAllLines(csv).stream().filter(l -> l.contains("GA" + code)).findFirst().get();
            java.nio.file.Files.writeString(csv, row.replace(code, twinCode).replace(name, twinName) + "\n", java.nio.file.StandardOpenOption.APPEND);
        }
        return start(seed.toString());
    }
}
