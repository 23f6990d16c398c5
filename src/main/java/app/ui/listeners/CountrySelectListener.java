/*
 * Handles a tap on a country row by returning that country's code and name to the calling activity
 * and closing the picker.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import in.inno.jasmin.model.CountryBean;
import in.inno.jasmin.ui.act.ChooseCountryActivity;

import app.ui.widget.list.base.BannerAdapter;

public class CountrySelectListener implements BannerAdapter.BannerClickListener {
  public final ChooseCountryActivity activity;

  public CountrySelectListener(ChooseCountryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position) {
    // The click position indexes the activity's country list directly, so adapter positions and
    // list indexes must line up.
    CountryBean countryBean = (CountryBean) ChooseCountryActivity.getCountries(activity).get(position);
    Intent intent = new Intent();
    intent.putExtra("country_code", countryBean.getCountryCode());
    intent.putExtra("country_name", countryBean.getCountryName());
    // Callers must match result code 10000 and read the country_code and country_name extras.
    activity.setResult(10000, intent);
    activity.finish();
  }
}
