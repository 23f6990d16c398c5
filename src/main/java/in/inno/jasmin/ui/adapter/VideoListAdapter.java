/*
 * Binds video grid cells: each VideoResponse loads its cover image and the uploader avatar through
 * ImageLoaderProxy, then shows the name, the like count and an icon for the liked state.
 */
package in.inno.jasmin.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.DimenUtils;

import in.inno.jasmin.model.response.VideoResponse;

public class VideoListAdapter extends BaseQuickAdapter<VideoResponse, BaseViewHolder> {

    public VideoListAdapter() {
        super(2131493090);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoResponse item) {
        // The cover uses separate placeholder and error resources, a duration of 1000 and disk
        // cache strategy 3, and is fitted to the view with fitCenter.
        ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                .placeholder(2131230872)
                .error(2131231251)
                .duration(1000)
                .diskCacheStrategy(3)
                .url(item.image)
                .fitCenter()
                .into((ImageView) helper.getView(2131296757))
                .build());
        // The avatar uses one resource for both placeholder and error, with corners rounded by 8dp
        // converted to pixels by DimenUtils.
        ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                .placeholder(2131231162)
                .diskCacheStrategy(3)
                .error(2131231162)
                .duration(1000)
                .url(item.head)
                .fitCenter()
                .roundedCorners(DimenUtils.dp2px(8.0F))
                .into((ImageView) helper.getView(2131296850))
                .build());
        helper.setText(2131297353, item.name);
        // Concatenation with "" turns the count into text, so the CharSequence overload of setText
        // is used rather than one taking a resource id.
        helper.setText(2131297376, item.like + "");
        // is_like chooses between the two like drawables.
        helper.setImageResource(2131297012, item.is_like ? 2131231610 : 2131231611);
    }
}
