package app.ui.settings;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

/**
 * Settings screen actions; their results come back through SettingsView callbacks.
 */
public interface SettingsPresenter {

    /**
     * 加载配置列表
     */
    void loadSettings();

    /**
     * 注销登录
     */
    void logout();

    /**
     * 设置推送开关状态
     *
     * @param enabled true - 打开， false - 关闭
     */
    void setPushEnabled(boolean enabled);

    /**
     * 页面销毁事件
     */
    void onDestroy();

    void removeDisposable(@NonNull Disposable disposable);
}
