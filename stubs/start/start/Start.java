/*
 * The start command's entry (the host's part, not the app): runs Session, a one-method JUnit class
 * under Robolectric's test runner (the only way Robolectric sets up its Android sandbox), from a
 * plain JVM so that standard input stays free for the user's actions. build/start.sh calls it.
 * Session starts the local servers, then the app as Android would, and hands over to Phone, which
 * plays the phone's screen and the user's hand. It holds no job logic.
 * Argument: an optional file of actions (else standard input).
 */
package start;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

public final class Start {

    public static void main(String[] args) {
        if (args.length > 0) {
            // Robolectric loads Session in its own class loader: system properties cross over.
            System.setProperty("start.script", args[0]);
        }
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The whole session as one "test" (not named *Test: surefire never runs it). */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = JobSchedulerShadow.class)
    public static class Session {
        @Test
        public void session() throws Exception {
            new Phone().run();
        }
    }
}
