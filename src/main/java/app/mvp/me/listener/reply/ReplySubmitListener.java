/*
 * Handles the confirm button on the auto-reply screen. It logs an analytics event first, then asks
 * the activity to submit.
 */
package app.mvp.me.listener.reply;

import android.view.View;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.mvp.me.reply.AutoReplyActivity;

public final class ReplySubmitListener implements View.OnClickListener {
    public ReplySubmitListener(AutoReplyActivity activity) {
        this.activity = activity;
    }

    public final AutoReplyActivity activity;

    @Override
    public final void onClick(View v) {
        // 点击确定按钮
        AnalyticsManager.getInstance().onEvent("auto_reply_submit");
        AutoReplyActivity.triggerSubmit(activity);
    }
}
