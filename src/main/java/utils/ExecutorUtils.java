/*
 * Hands out a named single-thread executor, created on the first request and reused for that name
 * after, so tasks submitted under one name run one at a time in order.
 */
package utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorUtils {
    private static final Map<String, ExecutorService> EXECUTORS = new ConcurrentHashMap<>();

    private ExecutorUtils() {
    }

    /** One single-thread executor per name, its thread named after it. */
    public static ExecutorService getBackgroundExecutor(String name) {
        return EXECUTORS.computeIfAbsent(name, key -> Executors.newSingleThreadExecutor(task -> new Thread(task, key)));
    }
}
