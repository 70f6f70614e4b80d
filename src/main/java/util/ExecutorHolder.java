/*
 * A single eagerly created holder of one cached thread pool, which reuses idle threads and creates
 * new ones when all are busy.
 */
package util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared executor for work off the main thread.
 */
public class ExecutorHolder {

    private static final ExecutorHolder INSTANCE = new ExecutorHolder();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Returned as a plain Executor, so callers can only submit work.
     */
    public Executor getExecutor() {
        return executor;
    }
}
