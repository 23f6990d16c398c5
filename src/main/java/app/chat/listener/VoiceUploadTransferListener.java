/*
 * Tracks one S3 voice upload from the chat screen and, once it completes, sends it as a VOICE
 * message. Events are matched to this listener by the observer's id. On COMPLETED it builds the
 * remote path from the bucket and local file name, updates the temporary message with the same
 * timestamp, and sends a SendTextBean carrying the voice info through the presenter. An error sets
 * that message's status to 1.
 */
package app.chat.listener;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import app.util.FileUtils;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.VoiceMsgInfo;
import in.inno.jasmin.mvp.chat.ChatActivity;

import java.io.File;

import d.j.a.Logger;

public class VoiceUploadTransferListener implements TransferListener {
    public final TransferObserver observer;
    public final long time;
    public final String voiceInfo;
    public final ChatActivity activity;
    public final String path;

    public VoiceUploadTransferListener(ChatActivity activity, TransferObserver observer, String path, long time, String info) {
        this.activity = activity;
        this.observer = observer;
        this.path = path;
        this.time = time;
        this.voiceInfo = info;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Events for other transfer ids are not acted on, but they still reach the Logger.d call
        // below.
        if (id == observer.getId()) {
            if (state == TransferState.COMPLETED) {
                // 上传成功, 上传生成的 voiceUrl
                File file = FileUtils.getFile(activity, path);
                // The same path updates the local message and becomes the message body, so both
                // point at one remote location; bucket "b" and file "v1" give "b/v1".
                String remoteUrl = observer.getBucket() + "/" + file.getName();
                ChatActivity.updateTempMessage(activity, time, remoteUrl);
                SendTextBean bean = new SendTextBean();
                bean.msgBody = remoteUrl;
                bean.aid = ChatActivity.getChatAid(activity);
                bean.timestamp = time;
                bean.msgType = MessageType.MessageContentType.VOICE.getMsgContentType();
                // voiceInfo is the raw string given at construction, and VoiceMsgInfo is built
                // from it only once the upload completes.
                bean.msgInfo = new VoiceMsgInfo(voiceInfo);
                // The send goes out only after the local entry is updated, and it carries the same
                // timestamp so the reply can be matched to that entry.
                ChatActivity.getPresenter(activity).sendText(bean);
            }
        }
        Logger.d(ChatActivity.getTag(activity), "onStateChanged: " + id + ", " + state);
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

    }

    @Override
    public void onError(int id, Exception ex) {
        // 语音上传失败
        ChatActivity.updateMessageStatus(activity, time, "", 1);
    }
}
