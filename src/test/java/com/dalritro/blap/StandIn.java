/*
 * Starts a StandInServer that serves files from stubs/server/data and logs to a temp file of its
 * own, and offers a loop that pumps the main looper until a condition holds.
 */
package com.dalritro.blap;

import android.os.Looper;

import com.dalritro.blap.app.DalriTroApplication;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server on the app's configured address, with a log file of its own. */
public class StandIn {
    public final File logFile;
    public final StandInServer server;
    public final int port;

    public StandIn() throws IOException {
        logFile = File.createTempFile("stand-in", ".log");
        server = new StandInServer(new File("stubs/server/data"), logFile);
        // The port comes from server_url, so app requests reach this server unchanged; a URL
        // without a port passes -1, and the port start returns is kept.
        port = server.start(URI.create(DalriTroApplication.getInstance().getString(R.string.server_url)).getPort());
    }

    public String log() {
        try {
            return new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the main looper each
        // round so callbacks posted by background threads run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
