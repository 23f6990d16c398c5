/*
 * Thread factory that names threads "AsyncTask #1", "AsyncTask #2" and so on in creation order.
 */
package app.listeners;

import in.inno.jasmin.core.App;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger mCount;
    public final App app;

    public NamedThreadFactory(App app) {
        this.app = app;
        mCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement is atomic, so threads created concurrently still get distinct numbers,
        // starting from 1.
        return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
    }

}
