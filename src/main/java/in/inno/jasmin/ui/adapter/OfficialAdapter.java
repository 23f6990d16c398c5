/*
 * Binds official message rows with an optional picture, the time, the title and the body text.
 */
package in.inno.jasmin.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageRequest;
import app.image.ImageLoaderProxy;

import in.inno.jasmin.R;
import in.inno.jasmin.model.Officialbean;

/**
 * 官方消息列表Adapter
 */
public class OfficialAdapter extends BaseQuickAdapter<Officialbean, BaseViewHolder> {

    public OfficialAdapter() {
        super(R.layout.item_message_official);
    }

    @Override
    public void convert(BaseViewHolder helper, Officialbean item) {

        // The picture view is hidden when the URL is empty, but a load request for it is still
        // built and sent.
        helper.setGone(R.id.aiv_picture, !TextUtils.isEmpty(item.picture));

        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.into((ImageView) helper.getView(R.id.aiv_picture));
        builder.setUrl(item.picture);
        builder.setDiskCacheStrategy(3);
        ImageRequest imageRequest = builder.build();

        ImageLoaderProxy.getInstance().load(mContext, imageRequest);

        // mtime is displayed as given, with no formatting.
        helper.setText(R.id.tv_time, item.mtime);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.body);
    }
}
