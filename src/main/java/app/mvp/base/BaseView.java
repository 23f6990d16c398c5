/*
 * Lets a view receive the presenter that drives it.
 */
package app.mvp.base;

public interface BaseView<T> {
    void setPresenter(T currentPresenter);
}
