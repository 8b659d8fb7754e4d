package stubs;

import static org.junit.Assert.fail;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.server.ReplacementServer;

/** Runs the replacement server around a test, and waits for the app's network answers. */
public class ServerRule extends ExternalResource {

    static {
        // as on a phone: Retrofit hands Call callbacks to the main thread only on Dalvik
        System.setProperty("java.vm.name", "Dalvik");
    }

    public ReplacementServer server;

    @Override
    protected void before() throws Throwable {
        server = ReplacementServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds (the requests run on Rx's io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
