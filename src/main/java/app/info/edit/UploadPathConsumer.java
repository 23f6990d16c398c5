/*
 * Adds each url returned for an uploaded image to the presenter's bannerUrls and posts the next
 * message to ImageUploadHandler.
 */
package app.info.edit;

import android.os.Message;

import io.reactivex.functions.Consumer;

public class UploadPathConsumer implements Consumer<String> {
    public final ImageUploadHandler handler;

    public UploadPathConsumer(ImageUploadHandler handler){
        this.handler = handler;
    }
    @Override
    public void accept(String s) {
        InfoEditPresenter.getBannerUrls(handler.presenter).add(s);
        // Continue with the next pending image
        Message msg = handler.obtainMessage();
        handler.sendMessage(msg);
    }

}
