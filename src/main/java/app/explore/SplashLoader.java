package app.explore;

import d.c.a.e_2;

import g.d.k_2;
import g.d.l_2;

import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.mvp.main.MainActivity;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Emits exactly one File and then completes. Exceptions thrown by get() propagate out of the
 * method and are not emitted.
 */
public class SplashLoader implements l_2<File> {
    public final MainActivity mainActivity;
    public final CustomeConfigResponse response;

    public SplashLoader(MainActivity mainActivity, CustomeConfigResponse response) {
        this.mainActivity = mainActivity;
        this.response = response;
    }

    // Downloads the splash image at its original size and emits the cached file
    @Override
    public void a(k_2<File> emitter) throws InterruptedException, ExecutionException {
        File file = e_2.b(mainActivity).load(response.splashUrl).Q(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        emitter.l(file);
        emitter.onComplete();
    }
}
