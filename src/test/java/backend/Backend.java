package backend;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.obraren.tool.network.ApiFacade;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * Test support: the backend stand-in on a loopback port with a state file of the test's own.
 */
public class Backend implements AutoCloseable {

    public final Path stateFile;

    public final BackendServer server;

    /**
     * Starts the stand-in on a free port and points the app's client at it.
     */
    public Backend(String state) throws IOException {
        this(0, state);
        ApiFacade.initialize(RuntimeEnvironment.getApplication())
                .setBaseUrl("http://localhost:" + server.getPort() + "/").build();
    }

    public Backend(int port, String state) throws IOException {
        stateFile = Files.createTempFile("state", ".json");
        state(state);
        server = new BackendServer(port, stateFile);
    }

    public void state(String json) throws IOException {
        Files.writeString(stateFile, json);
    }

    @Override
    public void close() throws IOException {
        server.stop();
        Files.deleteIfExists(stateFile);
    }

    /**
     * Runs the main looper until the condition holds; fails after five seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        assertTrue("timed out", idleFor(5000, condition));
    }

    /**
     * Runs the main looper for up to millis, or until the condition holds.
     */
    public static boolean idleFor(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
