package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A random source backed by {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomSource extends g6.a_2 {
    @Override public Random a() {
        // Returns the calling thread's own instance, which should not be passed to another thread.
        return ThreadLocalRandom.current();
    }
}
