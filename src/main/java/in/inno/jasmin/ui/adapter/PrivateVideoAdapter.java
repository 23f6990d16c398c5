/*
 * Binds private video thumbnails and blurs the previews that are neither paid nor in status 2.
 * While an item is uploading, its row shows upload progress in place of the play icon.
 */
package in.inno.jasmin.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageRequest;
import app.image.ImageLoaderProxy;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserVideoResponse;

public class PrivateVideoAdapter extends BaseQuickAdapter<UserVideoResponse, BaseViewHolder> {

    public PrivateVideoAdapter() {
        super(R.layout.recyclerview_item_private_video);
    }

    @Override
    public void convert(BaseViewHolder helper, UserVideoResponse item) {
        ImageRequest imageReuqest;
        if (item.paid || item.status == 2 ) {
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.into((ImageView) helper.getView(R.id.iv_photo));
            builder.setUrl(item.image);
            imageReuqest = builder.build();
        } else {
            // not paid: show a blurred preview
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.into((ImageView) helper.getView(R.id.iv_photo));
            builder.setUrl(item.image);
            builder.blur();
            imageReuqest = builder.build();
        }
        ImageLoaderProxy.getInstance().load(mContext, imageReuqest);

        // setVisible switches between VISIBLE and INVISIBLE, so the play icon and progress bar
        // keep their space as they swap.
        helper.setVisible(R.id.iv_play, !item.isUploading);
        helper.setVisible(R.id.progress_bar, item.isUploading);
        // Progress is set only when the total is positive, which avoids dividing by zero. For
        // example, 512 of 2048 bytes gives 25.
        if (item.isUploading && item.bytesTotal > 0) {
            helper.setProgress(R.id.progress_bar, (int) (item.bytesCurrent * 100 / item.bytesTotal));
        }
        // The gift marker is shown only for status 1.
        helper.setVisible(R.id.iv_gift, item.status == 1);
    }
}
