/*
 * Starts standin.StandInServer in a child JVM on this test's class path and reads what it prints
 * until the line named app JVM options. Each "name: value" line is kept in printed, and domain and
 * pairs read from that map. stop clears the system properties set from that line and ends the
 * process. start blocks until that line arrives or the output ends.
 */
package com.fenbevex.tusky.components.login;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server stand-in (stubs/java/standin/StandInServer.java) in a JVM of its own, as the README
 * starts it, with what it prints at start. Under Robolectric it cannot run in the test's JVM: the
 * security provider that Robolectric installs stops the JDK's TLS server.
 */
public final class StandInProcess {
    public final Process process;
    public final Map<String, String> printed = new LinkedHashMap<>();

    private StandInProcess(Process process) {
        this.process = process;
    }

    public static StandInProcess start() throws IOException {
        // The java binary of the running JVM, so the server runs on the same JDK and class path as
        // the test.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.StandInServer")
                .redirectErrorStream(true).start();
        StandInProcess standIn = new StandInProcess(process);
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Reading stops at the app JVM options line; the process keeps running, and its later
        // output is never read.
        while (!standIn.printed.containsKey("app JVM options") && (line = out.readLine()) != null) {
            int colon = line.indexOf(": ");
            // colon > 0 skips lines without ": " and lines that begin with it; only the first ": "
            // splits, so "a: b: c" maps a to "b: c".
            if (colon > 0) {
                standIn.printed.put(line.substring(0, colon), line.substring(colon + 2).trim());
            }
        }
        if (!standIn.printed.containsKey("app JVM options")) {
            throw new IOException("The stand-in did not start: " + standIn.printed);
        }
        return standIn;
    }

    public String domain() {
        return printed.get("domain");
    }

    /** The "name=value" pairs of a printed line. */
    public Map<String, String> pairs(String name) {
        Map<String, String> pairs = new LinkedHashMap<>();
        // Pairs are separated by single spaces, so a value cannot contain one; a name absent from
        // printed makes this throw a NullPointerException.
        for (String pair : printed.get(name).split(" ")) {
            int eq = pair.indexOf('=');
            // Only the first = splits, so -Dkey=a=b maps key to a=b; a pair without = makes
            // substring throw.
            pairs.put(pair.substring(pair.startsWith("-D") ? 2 : 0, eq), pair.substring(eq + 1));
        }
        return pairs;
    }

    /** Stops the stand-in and takes back the JVM options that pointed the app at it. */
    public void stop() {
        // The app JVM options point at this stand-in's trust store, which goes with it.
        pairs("app JVM options").keySet().forEach(System::clearProperty);
        // destroy ends the child JVM; the properties cleared around it are the ones useStandIn
        // set.
        process.destroy();
        pairs("app JVM options").keySet().forEach(System::clearProperty);
    }
}
