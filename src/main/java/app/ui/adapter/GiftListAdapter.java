/*
 * Fills a list or grid with gifts, choosing the cell layout and what each cell shows from the
 * fromType passed at construction. getView reuses a cell's GiftViewHolder from its tag, or
 * inflates a new cell and looks up its views once. A gift with no gicon gets a bundled drawable
 * chosen by rid; otherwise its icon is loaded from gicon. With fromType 0 a cell shows a lock
 * status, the price and a count badge. With 2 the price view shows a count and the icon area gets
 * a party background. Any other value only hides the count badge.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.DeviceUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.model.GiftSystemBean;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {

    public final Context mContext;
    public final List<GiftSystemBean> mData;
    public final int fromType;

    /**
     * All three fields are final, so the cell layout and display mode are fixed for the adapter's
     * lifetime.
     */
    public GiftListAdapter(Context mContext, List<GiftSystemBean> mData, int fromType) {
        this.mContext = mContext;
        this.mData = mData;
        this.fromType = fromType;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public GiftSystemBean getItem(int position) {
        // Needs a non-null list that holds the position.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items move in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GiftViewHolder();
            int resId;
            // Only fromType 2 uses the party layout; 0 and every other value use the standard gift
            // cell.
            if (fromType == 0) {
                resId = R.layout.gift_cell_layout;
            } else {
                if (fromType == 2) {
                    resId = R.layout.party_gift_list_item;
                } else {
                    resId = R.layout.gift_cell_layout;
                }
            }
            convertView = LayoutInflater.from(mContext).inflate(resId, null);
            viewHolder.setContainerLayout((LinearLayout) convertView.findViewById(R.id.goods_gridview_item));
            viewHolder.setIconLayout(convertView.findViewById(R.id.rl_icon));
            viewHolder.setIconView((ImageView) convertView.findViewById(R.id.iv_gift_icon));
            viewHolder.setName((TextView) convertView.findViewById(R.id.tv_gift_name));
            viewHolder.setPriceView((TextView) convertView.findViewById(R.id.tv_gift_value));
            viewHolder.setStatusIcon((ImageView) convertView.findViewById(R.id.iv_status));
            viewHolder.setNumberView((TextView) convertView.findViewById(R.id.gift_number_id));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder)convertView.getTag();
        }


        final GiftSystemBean itemBean = mData.get(position);

        // Without an icon URL, rid chooses the drawable: 2 and 3 have their own images, while 1
        // and any other value use the default. The image drawable is cleared and the icon is set
        // as the background, so an image loaded for an earlier row does not stay on a reused cell.
        if (TextUtils.isEmpty(itemBean.gicon)) {
            int rid = itemBean.rid;
            int giftIconRes;
            if (rid == 1) {
                giftIconRes = R.drawable.icon_gift_default;
            } else if (rid == 2) {
                giftIconRes = R.drawable.icon_gift_rose_2;
            } else if (rid == 3) {
                giftIconRes = R.drawable.icon_gift_shanggui_2;
            }else {
                giftIconRes = R.drawable.icon_gift_default;
            }

            viewHolder.getIconView().setImageDrawable(null);
            viewHolder.getIconView().setBackgroundResource(giftIconRes);
        } else {
            // A remote icon is requested only when the context is an Activity; with any other
            // context no load is started.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                // A live activity loads with the head placeholder. A finishing one loads through
                // the application context and uses no placeholder.
                if (activity != null && !activity.isFinishing()) {
                    ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                            .setUrl(itemBean.gicon)
                            .placeholder(R.drawable.img_default_head)
                            .into(viewHolder.getIconView())
                            .setDiskCacheStrategy(3)
                            .build());
                } else {
                    ImageLoaderProxy.getInstance().load(App.getInstance(), new ImageRequest.Builder()
                            .setUrl(itemBean.gicon)
                            .into(viewHolder.getIconView())
                            .setDiskCacheStrategy(3)
                            .build());
                }

            }
        }

        viewHolder.getName().setText(itemBean.giftShowName);

        // Only fromType 0 binds the lock status, the price and the count badge.
        if (fromType == 0) {
            bindStatus(itemBean, viewHolder);

            viewHolder.getPriceView().setText(String.valueOf(itemBean.price));

            // A count of 0 hides the badge. Otherwise the badge background is chosen by
            // DeviceUtils.isArabic() and the badge shows the count.
            if (itemBean.number == 0) {
                viewHolder.getNumberView().setVisibility(View.INVISIBLE);
            } else {
                viewHolder.getNumberView().setVisibility(View.VISIBLE);

                if (DeviceUtils.isArabic()) {
                    viewHolder.getNumberView().setBackgroundResource(R.drawable.received_gift_number_tag_arabic);
                } else {
                    viewHolder.getNumberView().setBackgroundResource(R.drawable.received_gift_number_tag);
                }

                viewHolder.getNumberView().setText("" + itemBean.number);
            }


        } else if (fromType == 2) {

            // In the party list the price view shows the gift count instead of a price and is
            // hidden when the count is 0; for example, number 3 passes "3" into str_gift_count.
            if (itemBean.number == 0) {
                viewHolder.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                viewHolder.getPriceView().setVisibility(View.VISIBLE);
                viewHolder.getPriceView().setText(mContext.getString(R.string.str_gift_count, ("" + itemBean.number)));
            }

            viewHolder.getNumberView().setVisibility(View.INVISIBLE);

            // The background is set again on every bind, including on reused cells.
            viewHolder.getIconLayout().setBackgroundResource(R.drawable.party_show_item_bg);

        } else {
            viewHolder.getNumberView().setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Holds a cell's views: they are looked up once when the cell is inflated and read back from
     * its tag afterwards. Each setter returns the value it stores.
     */
    private static class GiftViewHolder {

        public LinearLayout containerLayout;

        public View rl_icon;
        public ImageView iconView;
        public TextView name;
        public TextView priceView;
        public ImageView statusIcon;
        public TextView numberView;

        public LinearLayout setContainerLayout(LinearLayout containerLayout) {
            this.containerLayout = containerLayout;
            return containerLayout;
        }

        public View setIconLayout(View rl_icon) {
            this.rl_icon = rl_icon;
            return rl_icon;
        }

        public ImageView setIconView(ImageView iconView) {
            this.iconView = iconView;
            return iconView;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        public TextView setPriceView(TextView priceView) {
            this.priceView = priceView;
            return priceView;
        }

        public ImageView setStatusIcon(ImageView statusIcon) {
            this.statusIcon = statusIcon;
            return statusIcon;
        }

        public TextView setNumberView(TextView numberView) {
            this.numberView = numberView;
            return numberView;
        }

        public View getIconLayout() {
            return rl_icon;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getName() {
            return name;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public ImageView getStatusIcon() {
            return statusIcon;
        }

        public TextView getNumberView() {
            return numberView;
        }
    }

    /**
     * status 0 shows the lock icon on the unlock background, 1 shows the unlock icon on the
     * unlocked background, and 2 hides the icon. Any other value changes nothing, so a reused cell
     * keeps the state it was last given.
     */
    public final void bindStatus(final GiftSystemBean itemBean, GiftViewHolder viewHolder) {
        if (itemBean.status == 0) {
            viewHolder.getStatusIcon().setVisibility(View.VISIBLE);
            viewHolder.getStatusIcon().setImageResource(R.drawable.ic_game_gift_lock);
            viewHolder.getStatusIcon().setBackgroundResource(R.drawable.game_gift_unlock_bg);
        } else if (itemBean.status == 1) {
            viewHolder.getStatusIcon().setVisibility(View.VISIBLE);
            viewHolder.getStatusIcon().setBackgroundResource(R.drawable.game_gift_unlocked_bg);
            viewHolder.getStatusIcon().setImageResource(R.drawable.ic_game_gift_unlock);
        } else if (itemBean.status == 2) {
            viewHolder.getStatusIcon().setVisibility(View.INVISIBLE);
        }
    }
}
