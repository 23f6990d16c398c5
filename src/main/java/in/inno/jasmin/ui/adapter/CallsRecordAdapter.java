/*
 * Binds call-history records to rows. Each row shows the peer name, the call time formatted to
 * seconds, a "Call ID:" label, an icon chosen from whoCall and status, and a centre-cropped avatar
 * with a fixed placeholder. It also shows a marker only for female users on records whose
 * propertyType is 1.
 */
package in.inno.jasmin.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.account.UserManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.TimeFormatter;
import app.util.ViewUtils;

import in.inno.jasmin.model.response.CallsRecordResponse;

public class CallsRecordAdapter extends BaseQuickAdapter<CallsRecordResponse.CallsRecord, BaseViewHolder> {

    public CallsRecordAdapter() {
        super(2131493062);
    }

    @Override
    public void convert(BaseViewHolder helper, CallsRecordResponse.CallsRecord item) {
        helper.setText(2131296427, item.name);
        helper.setText(2131296429, TimeFormatter.formatDateTimeSeconds(item.ctime));
        helper.setText(2131296426, "Call ID:" + item.recordId);
        // whoCall 0 and 1 each map statuses 0 and 1 to one icon and status 2 to another. Any other
        // whoCall or status sets no image, so a recycled row keeps its earlier icon.
        if (item.whoCall == 0) {
            if (item.status == 0) {
                helper.setImageResource(2131296428, 2131231129);
            } else if (item.status == 2) {
                helper.setImageResource(2131296428, 2131231130);
            } else if (item.status == 1) {
                helper.setImageResource(2131296428, 2131231129);
            }
        } else if (item.whoCall == 1) {
            if (item.status == 0) {
                helper.setImageResource(2131296428, 2131231127);
            } else if (item.status == 1) {
                helper.setImageResource(2131296428, 2131231127);
            } else if (item.status == 2) {
                helper.setImageResource(2131296428, 2131231128);
            }
        }

        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.url(item.head);
        builder.placeholder(2131231162);
        builder.centerCrop();
        builder.into((ImageView) helper.getView(2131296425));
        loader.load(mContext, builder.build());

        // Both branches set visibility explicitly because rows are recycled. The marker needs the
        // current user to be female per UserManager and the record's propertyType to be 1.
        if (UserManager.getManager().isFemale() && item.propertyType == 1) {
            ViewUtils.setVisibility(helper.getView(2131296720), View.VISIBLE);
        } else {
            ViewUtils.setVisibility(helper.getView(2131296720), View.GONE);
        }
    }
}
