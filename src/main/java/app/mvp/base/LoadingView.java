/*
 * View contract adding loading indicator toggles and error reporting by code.
 */
package app.mvp.base;

public interface LoadingView<T> extends BaseView<T> {

    void showLoading();

    void hideLoading();

    void onError(int errorCode, String errorMsg);
}
