/*
 * Reacts to the auto-reply switch and logs an open or close analytics event each time it changes.
 */
package app.mvp.me.listener.reply;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.model.response.AutoReplyBean;
import in.inno.jasmin.mvp.me.reply.AutoReplyActivity;

import vn.luongvo.widget.iosswitchview.SwitchView;

public final class ReplySwitchListener implements SwitchView.OnCheckedChangeListener {
    public ReplySwitchListener(AutoReplyActivity activity) {
        this.activity = activity;
    }

    public final AutoReplyActivity activity;

    @Override
    public final void onCheckedChanged(SwitchView iosSwitchView, boolean isOn) {

        if (isOn) {
            AnalyticsManager.getInstance().onEvent("open_auto_reply");
            // Turning the switch on saves nothing; it only calls setSwitchOn(false) on the
            // activity.
            activity.setSwitchOn(false);
        } else {
            // 关闭
            AnalyticsManager.getInstance().onEvent("close_auto_reply");
            AutoReplyBean replyBean = new AutoReplyBean();
            // Turning the switch off saves a bean with reply type 2. The switch then changes again
            // through the save callbacks: ReplySaveCallback sets it on, and ReplySaveErrorCallback
            // sets it off.
            replyBean.setReplyType(2);
            // 保存内容
            AutoReplyActivity.getPresenter(activity).saveReply(replyBean);
        }
    }
}
