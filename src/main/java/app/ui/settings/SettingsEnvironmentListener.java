/*
 * Reacts to an environment switch by running SettingsClearAllAction through the ioToMain
 * transformer and, once it emits, calling the activity's onLogoutComplete via
 * SettingsReloadConsumer. The subscription is handed to the presenter's removeDisposable. The
 * module and both environment beans are not read.
 */
package app.ui.settings;

import com.xiaomai.environmentswitcher.bean.EnvironmentBean;
import com.xiaomai.environmentswitcher.bean.ModuleBean;
import com.xiaomai.environmentswitcher.listener.OnEnvironmentChangeListener;

import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.mvp.settings.SettingsActivity;

public class SettingsEnvironmentListener implements OnEnvironmentChangeListener {

    public final SettingsActivity activity;

    public SettingsEnvironmentListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnvironmentChanged(ModuleBean moduleBean, EnvironmentBean beforeEnvironmentBean, EnvironmentBean afterEnvironmentBean) {
        SettingsActivity.getPresenter(activity)
                .removeDisposable(Observable.create(new SettingsClearAllAction(this))
                        .compose(SchedulerTransformers.ioToMain())
                        .subscribe(new SettingsReloadConsumer(this)));
    }
}
