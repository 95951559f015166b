package com.zenmevia.educategirl.planner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** A copy of the stand-in's seed whose planner round lookup (mstLookup RUD) names another round, or none (0). */
final class Seed {
    private Seed() {
    }

    static String withRound(int round) throws Exception {
        Path dir = Files.createTempDirectory("seed");
        for (File f : new File("stubs/server/seed").listFiles()) {
            Files.copy(f.toPath(), dir.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
        Path lookup = dir.resolve("mstLookup.csv");
        String s = new String(Files.readAllBytes(lookup), StandardCharsets.UTF_8);
        s = s.replace("\n2,RUD,Round 2,1,2,,1,1", round == 0 ? "" : "\n" + round + ",RUD,Round " + round + ",1," + round + ",,1,1");
        Files.write(lookup, s.getBytes(StandardCharsets.UTF_8));
        return dir.toString();
    }

    /** Appends rows to a table of a seed copy, after adding the named columns to its header. */
    static void append(String dir, String table, String columns, String... rows) throws Exception {
        Path f = Path.of(dir, table + ".csv");
        String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim().replaceFirst("\n", columns + "\n");
        Files.write(f, (s + "\n" + String.join("\n", rows) + "\n").getBytes(StandardCharsets.UTF_8));
    }
}
