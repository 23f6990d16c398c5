/*
 * Shows countries in a RecyclerView, one row each, with a section title shown only above the first
 * row of each group. Each row's title comes from the CountrySectionIndex passed in, whose
 * positions must match the order of the countries list shown here. Row taps go through a
 * ContactClickListener, which reads mListener through getItemClickListener at the moment of the
 * tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.icing.R;

import app.ui.widget.list.base.BannerAdapter;
import app.util.DeviceUtils;

import in.inno.jasmin.model.CountryBean;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
  public List<CountryBean> countries;
  public CountrySectionIndex sectionIndex;
  public LayoutInflater mInflater;
  public BannerAdapter.BannerClickListener mListener;

  /**
   * Static accessor used by ContactClickListener; returns null until setItemClickListener has been
   * called.
   */
  public static BannerAdapter.BannerClickListener getItemClickListener(CountryAdapter adapter) {
    return adapter.mListener;
  }

  public CountryAdapter(Context context, List<CountryBean> countries,
      CountrySectionIndex sectionIndex) {
    this.countries = countries;
    this.mInflater = LayoutInflater.from(context);
    this.sectionIndex = sectionIndex;
  }

  @Override public int getItemCount() {
    // The list is held by reference, not copied, so its current size is what the RecyclerView
    // sees.
    return countries.size();
  }

  public void setItemClickListener(BannerAdapter.BannerClickListener listener) {
    this.mListener = listener;
  }

  @NonNull @Override
  public CountryAdapter.CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = mInflater.inflate(2131493067, parent, false);
    return new CountryViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull CountryAdapter.CountryViewHolder holder, int position) {
    CountryBean item = countries.get(position);

    holder.getNameView(holder).setText(item.getCountryName());

    CountrySection section = sectionIndex.getSectionAt(position);
    // With no sections getSectionAt returns null, and binding stops before the title and the click
    // listener are set.
    if (section == null) {
      return;
    }
    // Only the row at a section's start shows the title. E.g. with section A starting at 0 with
    // two rows and B starting at 2, rows 0 and 2 show a title and row 1 hides it.
    if (section.getIndex() == position) {
      holder.getTitleView(holder).setText(section.getTitle());
      holder.getTitleView(holder).setVisibility(View.VISIBLE);
      holder.getTitleView(holder).setTextDirection(DeviceUtils.isArabic() ? View.TEXT_DIRECTION_RTL
          : View.TEXT_DIRECTION_LTR);
    } else {
      // Cleared because a recycled holder may still show the title of a row it displayed earlier.
      holder.getTitleView(holder).setText("");
      holder.getTitleView(holder).setVisibility(View.GONE);
    }
    // A new listener per bind captures the position being bound, so a recycled holder reports its
    // current row.
    holder.itemView.setOnClickListener(new ContactClickListener(this, position));
  }

  static class CountryViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView mName;

    public CountryViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(2131297241);
      mName = itemView.findViewById(R.id.contact);
    }

    public static TextView getTitleView(CountryViewHolder holder) {
      return holder.title;
    }

    public static TextView getNameView(CountryViewHolder holder) {
      return holder.mName;
    }
  }
}
