/*
 * Base activity that runs BaseActivity's onCreate, sets its layout, looks up the toolbar and a
 * custom title view, and then calls the subclass's initView and initData in that order.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import in.inno.jasmin.R;

public abstract class BaseToolbarActivity extends BaseActivity {

  public TextView titleView;
  public Toolbar toolbar;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int layoutId = getLayoutId();
    // A layout id of 0 or less sets no content here, so the toolbar and title lookups find nothing
    // and the setTitle calls do nothing.
    if (layoutId > 0) {
      setContentView(layoutId);
    }
    initToolbar();
    initView();
    initData(savedInstanceState);
  }

  public final void initToolbar() {
    toolbar = findViewById(R.id.toolbar);
    titleView = findViewById(R.id.tv_title);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      // The action bar's own title is hidden; titles go to tv_title through the setTitle overrides
      // below.
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }

  @Override
  public void setTitle(CharSequence title) {
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  @Override
  public void setTitle(int titleId) {
    if (titleView != null) {
      titleView.setText(titleId);
    }
  }

  @Override
  public void setTitleColor(int colorId) {
    if (titleView != null) {
      titleView.setTextColor(getResources().getColor(colorId));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home finishes the activity, and the item is still passed on to the superclass.
        finish();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  public abstract void initData(Bundle savedInstanceState);

  public abstract int getLayoutId();

  public abstract void initView();
}
