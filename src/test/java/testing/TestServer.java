/*
 * A JUnit rule that starts the ThemeServer on port 0 before each test and points RequestManager's
 * base URL at it. Port 0 lets the system choose a free port, which getPort then reports. after()
 * stops the server. waitFor is static, so code without the rule, such as StartApp, uses it too.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralerix.request.RequestManager;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.ThemeServer;

/** Runs the stub theme server on a free port and points the app's requests at it. */
public class TestServer extends ExternalResource {
    public ThemeServer server;

    @Override
    protected void before() throws Throwable {
        server = new ThemeServer(0, Paths.get("stubs/data"));
        RequestManager.setBaseUrl("http://localhost:" + server.getPort() + "/");
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background work answers on it). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives the condition 10 seconds in all.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks queued on the main looper first, so replies posted from background
            // threads are handled before the condition is checked. The deadline is tested only
            // after a failed check, so a condition that holds on the last pass still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The 10 ms pause lets background threads progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
