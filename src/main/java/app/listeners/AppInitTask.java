/*
 * Runnable that initialises RecordSdk with the App singleton from App.getInstance each time it
 * runs.
 */
package app.listeners;

import search.digest.RecordSdk;

import in.inno.jasmin.core.App;

public class AppInitTask implements Runnable {
    public final App app;

    public AppInitTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        RecordSdk.init(App.getInstance());
    }
}
