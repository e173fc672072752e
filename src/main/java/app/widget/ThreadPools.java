/*
 * Shared background executor with two core threads; tasks beyond them wait in an unbounded queue.
 */
package app.widget;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The app's background threads. */
public final class ThreadPools {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
}
