/*
 * Binds a list of store packages into RecyclerView rows. Each row shows a gold amount, a
 * description or premium-days line, a premium reward line, a bonus label, an icon and a price
 * button. update replaces the list contents in place and then refreshes every row. The context is
 * taken from the parent in onCreateViewHolder and used by onBindViewHolder for string resources,
 * so binding relies on a holder having been created first. The price button gets a
 * DiamondStoreClickListener built from this adapter, the holder and the position; a listener set
 * here can be read through the static getListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.widget.list.base.BannerAdapter;

import in.inno.jasmin.R;
import in.inno.jasmin.model.DiamondGPStoreListBean;

import java.util.List;

public class DiamondStoreAdapter extends RecyclerView.Adapter<DiamondStoreAdapter.DiamondViewHolder> {

    public List<DiamondGPStoreListBean> mData;

    public Context mContext;

    public DiamondStoreAdapter(List<DiamondGPStoreListBean> mData) {
        // The list is kept by reference, so update changes the caller's own list object.
        this.mData = mData;
    }

    public List<DiamondGPStoreListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void update(List<DiamondGPStoreListBean> list) {
        // update needs mData to be non-null. The old items are cleared before addAll runs, so a
        // null argument throws NullPointerException after the list has already been emptied.
        if (!mData.isEmpty()) {
            mData.clear();
        }

        mData.addAll(list);

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(DiamondViewHolder holder, int position) {
        DiamondGPStoreListBean item = mData.get(position);
        // With no reward_gold and no bind_reward, only the plain gold count is shown. Otherwise
        // the formatted HTML string gets the gold count and the sum of both rewards; for example,
        // gold 100 with reward_gold 20 and bind_reward 5 passes 100 and 25.
        if (item.reward_gold == 0 && item.bind_reward == 0) {
            holder.getGoldView().setText(String.valueOf(item.gold));
        } else {
            holder.getGoldView().setText(Html.fromHtml(mContext.getString(R.string.str_level_text, String.valueOf(item.gold), String.valueOf(item.reward_gold + item.bind_reward))));
        }

        // A non-empty desc takes over the description line and always hides the premium line; the
        // premium-days and premium_reward logic below runs only when desc is empty.
        if (!TextUtils.isEmpty(item.desc)) {
            holder.getDescView().setVisibility(View.VISIBLE);
            holder.getPremiumView().setVisibility(View.INVISIBLE);
            holder.getDescView().setText(Html.fromHtml(item.desc));
        } else {
            // -1 shows the unlimited text and 0 hides the line. Other values under 30, including
            // any other negative value, are passed as they are. Values of 30 or more are divided
            // by 30 with integer division, so 45 gives 1 and 90 gives 3.
            if (item.reward_premium_days == -1) {
                holder.getDescView().setVisibility(View.VISIBLE);
                holder.getDescView().setText(mContext.getString(R.string.str_unlimited_duration));
            } else if (item.reward_premium_days == 0) {
                holder.getDescView().setVisibility(View.INVISIBLE);
            } else {
                if (item.reward_premium_days < 30) {
                    holder.getDescView().setVisibility(View.VISIBLE);
                    holder.getDescView().setText(mContext.getString(R.string.str_premium_for_, String.valueOf(item.reward_premium_days)));
                } else {
                    holder.getDescView().setVisibility(View.VISIBLE);
                    holder.getDescView().setText(mContext.getString(R.string.str_premium_for_month, String.valueOf(item.reward_premium_days / 30)));
                }
            }

            // The premium line appears only for a positive premium_reward, and shows it together
            // with the gold count.
            if (item.premium_reward > 0) {
                holder.getPremiumView().setVisibility(View.VISIBLE);
                holder.getPremiumView().setText(mContext.getString(R.string.str_back_premium, String.valueOf(item.gold), String.valueOf(item.premium_reward)));
            } else {
                holder.getPremiumView().setVisibility(View.INVISIBLE);
            }
        }

        // bonus 100 shows the double-offer label and 0 hides the label; any other value is passed
        // as a number into the discount string.
        if (item.bonus == 100) {
            holder.getBonusView().setVisibility(View.VISIBLE);
            holder.getBonusView().setText(mContext.getString(R.string.str_double_offer_label));
        } else if (item.bonus == 0) {
            holder.getBonusView().setVisibility(View.INVISIBLE);
        } else {
            holder.getBonusView().setVisibility(View.VISIBLE);
            holder.getBonusView().setText(mContext.getString(R.string.str_premium_discount, String.valueOf(item.bonus)));
        }


        // An empty image uses the bundled default drawable directly; otherwise the same drawable
        // serves as the placeholder while the URL loads.
        if (TextUtils.isEmpty(item.image)) {
            holder.getIconView().setImageResource(R.drawable.img_default_zuan);
        } else {
            ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                    .setUrl(item.image)
                    .into(holder.getIconView())
                    .centerInside()
                    .placeholder(R.drawable.img_default_zuan)
                    .setDiskCacheStrategy(3)
                    .build());
        }

        holder.getPriceView().setText(item.gpPrice);
        // A fresh listener is set on every bind so that it carries the current holder and
        // position.
        holder.getPriceView().setOnClickListener(new DiamondStoreClickListener(this, holder, position));
    }

    @Override
    public DiamondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder; each call overwrites it with the context of the latest
        // parent.
        mContext = parent.getContext();
        LayoutInflater inflter = LayoutInflater.from(mContext);
        View view = inflter.inflate(R.layout.vipstore_item_layout, parent, false);
        return new DiamondViewHolder(view);
    }

    /**
     * Looks up the six row views once, when the holder is created, so that binding never searches
     * the layout again.
     */
    public class DiamondViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public TextView goldView;

        public TextView priceView;

        public TextView descView;

        public TextView premiumView;

        public TextView bonusView;

        public DiamondViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.diamond_id);
            goldView = itemView.findViewById(R.id.diamond_count_id);
            priceView = itemView.findViewById(R.id.buyBtn);
            descView = itemView.findViewById(R.id.store_item_premium_days);
            premiumView = itemView.findViewById(R.id.diamond_premium);
            bonusView = itemView.findViewById(R.id.diamond_bonus);
        }

        public TextView getGoldView() {
            return goldView;
        }

        public TextView getDescView() {
            return descView;
        }

        public TextView getPremiumView() {
            return premiumView;
        }

        public TextView getBonusView() {
            return bonusView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getPriceView() {
            return priceView;
        }
    }

    public BannerAdapter.BannerClickListener mListener;

    public void setListener(BannerAdapter.BannerClickListener listener) {
        mListener = listener;
    }

    /**
     * Static accessor for the listener set with setListener; it returns null until that has been
     * called.
     */
    public static BannerAdapter.BannerClickListener getListener(DiamondStoreAdapter adapter) {
        return adapter.mListener;
    }

}
