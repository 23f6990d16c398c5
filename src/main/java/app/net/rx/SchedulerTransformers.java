/*
 * Supplies a reusable transformer that applies both schedulers in a single compose call.
 */
package app.net.rx;

import androidx.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava调度器
 */
public class SchedulerTransformers {

    /**
     * 从IO线程到主线程的调度
     */
    @NonNull
    public static <T> ObservableTransformer<T, T> ioToMain(){
        // subscribeOn runs the subscription and upstream work on the IO pool, and observeOn
        // delivers results on the Android main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
