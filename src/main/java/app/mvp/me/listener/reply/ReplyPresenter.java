package app.mvp.me.listener.reply;

import in.inno.jasmin.model.response.AutoReplyBean;

/**
 * Contract for loading and saving the auto-reply shown on the reply screen.
 */
public interface ReplyPresenter {
    /**
     * 保存自动回复
     * @param autoReplyBean 用户需要设置的回复内容
     */
    void saveReply(AutoReplyBean autoReplyBean);

    /**
     * 获取自动回复的信息 得到respomse后回调view#showAutoReply
     */
    void fetchReply();
}
