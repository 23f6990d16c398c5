/*
 * Screen contract for auto-reply, which the presenter's callbacks use to show fetched data, set
 * the switch and confirm a save.
 */
package app.mvp.me.listener.reply;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.AutoReplyBean;

public interface ReplyView extends LoadingView<ReplyPresenter> {

    /**
     * 显示自动回复
     */
    void showAutoReply(AutoReplyBean data);

    void setSwitchOn(boolean on);

    /**
     * 提交成功
     */
    void showSubmitSuccess();
}
