/*
 * Glide target with the same behaviour as GnameBitmapTarget: when the bitmap arrives, the item's
 * content is rebuilt with the image over the gname text and shown in the holder's content
 * TextView.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.widget.CenteredImageSpan;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import in.inno.jasmin.model.RoomMsgItem;
import in.inno.jasmin.ui.adapter.VideoChatMsgAdapter;

public class GnameBitmapTargetAlt extends SimpleTarget<Bitmap> {

    public final BaseViewHolder helper;
    public final RoomMsgItem item;
    public final VideoChatMsgAdapter adapter;

    public GnameBitmapTargetAlt(VideoChatMsgAdapter adapter, RoomMsgItem item, BaseViewHolder helper) {
        this.adapter = adapter;
        this.item = item;
        this.helper = helper;
    }

    // Draws the loaded bitmap over the gname text inside the message content
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        SpannableString spannableString = new SpannableString(this.item.getContent());
        CenteredImageSpan imageSpan = new CenteredImageSpan(resource);
        // The span covers only the first match of gname, and content must contain it. Example:
        // content "Gift: star" with gname "star" gives index 6 and a span from 6 to 10.
        int indeximg = this.item.getContent().indexOf(this.item.getGname());
        spannableString.setSpan(imageSpan, indeximg, indeximg + this.item.getGname().length(), 1);

        ((TextView) this.helper.getView(R.id.content)).setText(spannableString);
    }
}
