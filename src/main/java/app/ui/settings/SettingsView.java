package app.ui.settings;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.SettingsListBean;

import java.util.List;

/**
 * Callbacks from the settings presenter. onToggleResult gets the requested switch state, sent only
 * after the server accepts it.
 */
public interface SettingsView extends BaseView<SettingsPresenter> {

    /**
     * 展示配置列表
     */
    void showSettings(List<SettingsListBean> settings);

    /**
     * 退出登录完成
     */
    void onLogoutComplete();

    /**
     * 显示/隐藏 加载中view
     */
    void setLoading(boolean loading);

    /**
     * 推送开关操作结果
     *
     * @param enabled true - 打开， false - 关闭
     */
    void onToggleResult(boolean enabled);

}
