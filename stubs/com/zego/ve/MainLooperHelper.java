// Plain stand-in for the Zego SDK's MainLooperHelper (com.zego.ve; jar/.so download only, no Maven coordinates): runs tasks on the main looper.
package com.zego.ve;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHelper {
    private static final MainLooperHelper INSTANCE = new MainLooperHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainLooperHelper getInstance() {
        return INSTANCE;
    }

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }
}
