package tasks;

import java.util.concurrent.Executor;

/**
 * Play services' main-thread task executor under the name the decompiled map callbacks use.
 */
public final class TaskExecutors {
    public static final Executor MAIN = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;

    private TaskExecutors() {
    }
}
