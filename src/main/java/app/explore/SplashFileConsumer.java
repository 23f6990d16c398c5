/*
 * Receives a downloaded splash file and saves its absolute path under the splash_url preference,
 * the same key the error handler clears.
 */
package app.explore;

import io.reactivex.functions.Consumer;

import app.util.PrefsUtils;

import in.inno.jasmin.mvp.main.MainActivity;

import java.io.File;

public class SplashFileConsumer implements Consumer<File> {
    public final MainActivity mainActivity;

    public SplashFileConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void accept(File file) {
        PrefsUtils.putString3("splash_url", file.getAbsolutePath());
    }
}
