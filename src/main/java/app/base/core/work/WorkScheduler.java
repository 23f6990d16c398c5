package app.base.core.work;

/**
 * Entry point for the app's scheduled background work, started once from App.onCreate. Which jobs
 * it queued is not known from this source (no worker class exists in it), so starting only marks
 * the scheduler as started; nothing runs in the background.
 */
public class WorkScheduler {

    public static volatile boolean started;

    public static void startWork() {
        started = true;
    }
}
