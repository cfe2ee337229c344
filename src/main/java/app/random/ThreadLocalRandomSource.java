package app.random;

import app.common.ActivityUtils;
import randomsource.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {

    @Override
    public Random newRandom() {
        // This returns the calling thread's generator, so the returned Random must not be shared
        // across threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        ActivityUtils.checkNotNullMessage(current, "current()");
        return current;
    }
}
