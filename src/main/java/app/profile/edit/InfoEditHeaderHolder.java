/*
 * Binds one photo cell of the profile-edit list: the layout is inflated and its two views are
 * looked up once in the constructor, and setData chooses the frame padding and the image source
 * for each bean. An add tile shows the local add icon; otherwise a local file at headPath is used
 * over headUrl while that file still exists.
 */
package app.profile.edit;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.widget.list.base.ItemHolder;

import in.inno.jasmin.R;
import in.inno.jasmin.model.InfoEditHeaderBean;

import java.io.File;

public class InfoEditHeaderHolder extends ItemHolder<InfoEditHeaderBean> {
    public ImageView headImage;
    public FrameLayout container;

    public InfoEditHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.cell_edit_info_header);
        container = (FrameLayout) findViewById(R.id.id_cde_container);
        headImage = (ImageView) findViewById(R.id.id_heh_head);
    }

    @Override
    public void setData(InfoEditHeaderBean infoEditHeaderBean) {
        super.setData(infoEditHeaderBean);
        Resources r = getContext().getResources();
        // Converts 2dp to pixels rounded to nearest, e.g. density 3 gives 3 * 2 + 0.5 = 6.5, which
        // the int casts below turn into 6.
        float px = (float) (r.getDisplayMetrics().density * 2 + 0.5f);
        // Only the head item gets the 2dp inset; every other item is set to zero padding
        // explicitly rather than left as it was.
        if (infoEditHeaderBean.isHead) {
            container.setPaddingRelative((int) px, (int) px, (int) px, (int) px);
        } else {
            container.setPaddingRelative(0, 0, 0, 0);
        }
        if (infoEditHeaderBean.isAdd) {
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.setUrl(R.mipmap.add);
            builder.into(headImage);
            builder.setDiskCacheStrategy(3);
            ImageLoaderProxy.getInstance().load(getContext(), builder.build());
        } else {
            File file = null;
            // With no local path the picture is loaded straight from headUrl.
            if (TextUtils.isEmpty(infoEditHeaderBean.headPath)) {
                ImageRequest.Builder builder = new ImageRequest.Builder();
                builder.setUrl(infoEditHeaderBean.headUrl);
                builder.into(headImage);
                builder.setDiskCacheStrategy(3);
                ImageLoaderProxy.getInstance().load(getContext(), builder.build());
            } else {
                file = new File(infoEditHeaderBean.headPath);
                // If the file no longer exists, the image is loaded from headUrl instead.
                ImageRequest.Builder builder = new ImageRequest.Builder();
                if (file.exists()) {
                    builder.setUrl(file);
                } else {
                    builder.setUrl(infoEditHeaderBean.headUrl);
                }
                builder.into(headImage);
                builder.setDiskCacheStrategy(3);
                ImageLoaderProxy.getInstance().load(getContext(), builder.build());
            }
        }
    }
}
