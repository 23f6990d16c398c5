/*
 * Turns any error from an RxJava stream into an integer code and message for a subclass's onError,
 * handling a few server codes first. A ResponseThrowable keeps its own code and message; any other
 * Throwable becomes code -1 and is also written to the debug log. Apart from code 10005, every
 * error is reported to Crashlytics after onError returns.
 */
package app.network;

import com.crashlytics.android.Crashlytics;

import d.j.a.Logger;

import app.event.RefreshEvent;
import app.event.SimpleEvent;
import app.util.PrefsUtils;

import in.inno.jasmin.core.App;
import in.inno.jasmin.http.exception.ResponseThrowable;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public abstract class ApiErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
            // Code 10005 is dropped entirely: no preference change, event, onError call or
            // Crashlytics report.
            if(responseThrowable.code==10005){
                return;
            }
            if(responseThrowable.code==81){
               PrefsUtils.putBoolean(App.getInstance(),"isNewUser",false);
            }else if(responseThrowable.code == 1007){
                // no event is posted for this code
            }else if(responseThrowable.code == 103){
                EventBus.getDefault().post(new RefreshEvent());
            }else if(responseThrowable.code == 82){
                EventBus.getDefault().post(new SimpleEvent());
            }
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            onError(-1, throwable.getMessage());
            Logger.D(throwable);
        }
        Crashlytics.logException(throwable);
    }

    public abstract void onError(int code, String message);
}
