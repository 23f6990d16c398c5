/*
 * Base for presenters: holds the view, collects Rx subscriptions in a CompositeDisposable and
 * tears everything down in onDestroy. Subclass constructors must call super so that the view class
 * is resolved. After onDestroy the container is null, so later subscriptions are dropped, and
 * getView falls back to a built instance.
 */
package app.mvp.base;

import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePresenter<T> {

    public T mView;
    public final Class<T> viewClass;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public Map<String, io.reactivex.disposables.Disposable> subscriptions = new HashMap<>();

    //必须调用的原因是 1.初始化泛型T的Class 2.在子类构造函数中必须调用super,切记切记
    public BasePresenter(@NonNull T view) {
        mView = view;
        // Reads the type argument from the subclass's declared superclass. For example,
        // BindPhonePresenter extends BasePresenter<BindPhoneView>, which gives
        // BindPhoneView.class. A subclass that is not directly parameterized fails the cast here.
        viewClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void attachView(@NonNull T view) {
        mView = view;
    }

    public void addDisposable2(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null || disposable == null)
            return;
        disposables.addAll(disposable);
    }

    /**
     * Keeps the subscription until onDestroy disposes it. No-op for a null argument or once
     * onDestroy has nulled the container.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null || disposable == null)
            return;
        disposables.add(disposable);
    }

    public void removeDisposable(@NonNull io.reactivex.disposables.Disposable disposable) {
        if (disposables == null)
            return;
        disposables.add(disposable);
    }

    public @NonNull
    T getView() {
        T view =  mView;
        if (view == null) {
            // view already detached: log where it happened and fall back to an instance built from the view class
            d.j.a.Logger.D("view is null " + Log.getStackTraceString(new Throwable()));
            view = (T) ViewInstanceFactory.newInstance(viewClass);
        }
        return view;
    }

    public void onDestroy() {
        if (disposables != null) {
            disposables.clear();
            // Nulling the container makes every later add call return early, because a cleared
            // CompositeDisposable would still accept new subscriptions.
            disposables = null;
        }
        // An empty map is left in place; only a non-empty one is cleared and nulled.
        if (subscriptions != null && subscriptions.size() > 0) {
            subscriptions.clear();
            subscriptions = null;
        }
        mView = null;
    }
}
