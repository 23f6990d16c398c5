/*
 * Binds each blocked-user entry of a BlockListResponse to one row of a fixed layout: the name goes
 * into a text view, and the avatar URL is loaded centre-cropped through ImageLoaderProxy.
 */
package in.inno.jasmin.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.account.UserManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;

import in.inno.jasmin.model.response.BlockListResponse;

public class BlockRecordAdapter extends BaseQuickAdapter<BlockListResponse.BlockUserResponse, BaseViewHolder> {


    public BlockRecordAdapter() {
        super(2131493059);
    }

    @Override
    public void convert(BaseViewHolder helper, BlockListResponse.BlockUserResponse item) {
        helper.setText(2131297273, item.name);

        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.url(item.head);
        // The placeholder is picked by UserManager from both the user's uid and gender, so the
        // image shown before loading depends on the two together.
        builder.placeholder(UserManager.getHeaderRes(item.uid, item.gender));
        builder.centerCrop();
        builder.into((ImageView) helper.getView(2131296780));
        loader.load(mContext, builder.build());
    }
}
