/*
 * Observable source that downloads the splash image named in the config response through Glide,
 * emits the resulting file once, then completes.
 */
package app.explore;

import com.bumptech.glide.Glide;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.mvp.main.MainActivity;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class SplashLoader implements ObservableOnSubscribe<File> {
    public final MainActivity mainActivity;
    public final CustomeConfigResponse response;

    public SplashLoader(MainActivity mainActivity, CustomeConfigResponse response) {
        this.mainActivity = mainActivity;
        this.response = response;
    }

    // Downloads the splash image at its original size and emits the cached file
    @Override
    public void subscribe(ObservableEmitter<File> emitter) throws InterruptedException, ExecutionException {
        // get() blocks the subscribing thread until the download completes; when this source is
        // used with Observable.create, an exception thrown here is delivered to the subscriber as
        // an error instead of a file.
        File file = Glide.with(mainActivity).download(response.splashUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        emitter.onNext(file);
        emitter.onComplete();
    }
}
