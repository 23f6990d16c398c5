/*
 * Follows one S3 image upload for the chat screen, keyed by the message timestamp given at
 * construction. On COMPLETED it builds a remote path, points the temporary message at it, then
 * sends an IMAGE message with that same timestamp through the presenter. An error sets that
 * message's status to 1.
 */
package app.chat.listener;

import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.mvp.chat.ChatActivity;

/**
 * Sends the image message once its upload completes. Progress is not reported; a failed upload
 * marks the message failed, as the voice listener does.
 */
public class ImageUploadTransferListener implements TransferListener {
    public final TransferObserver observer;
    public final long time;
    public final ChatActivity activity;

    public ImageUploadTransferListener(ChatActivity activity, TransferObserver observer, long time) {
        this.activity = activity;
        this.observer = observer;
        this.time = time;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (state == TransferState.COMPLETED) {
            // The name comes from the activity's photo file as it is when the upload completes;
            // bucket "b" and file "x.jpg" give "b/x.jpg".
            String remoteUrl = observer.getBucket() + "/" + ChatActivity.getPhotoFile(activity).getName();
            Log.d(ChatActivity.getTag(activity), "onStateChanged: " + remoteUrl);
            // The temporary entry is updated before the send, and both use the same time value, so
            // the sent message and the local entry refer to the same item.
            ChatActivity.updateTempMessage(activity, time, remoteUrl);
            SendTextBean text = new SendTextBean();
            text.msgBody = remoteUrl;
            text.msgType = MessageType.MessageContentType.IMAGE.getMsgContentType();
            text.aid = ChatActivity.getChatAid(activity);
            // The timestamp is the constructor's time value, not the moment of completion, so it
            // matches the entry updated above.
            text.timestamp = time;
            ChatActivity.getPresenter(activity).sendText(text);
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {}

    @Override
    public void onError(int id, Exception ex) {
        ChatActivity.updateMessageStatus(activity, time, "", 1);
    }
}
