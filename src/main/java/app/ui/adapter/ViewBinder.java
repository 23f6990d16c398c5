package app.ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * Implementations may keep widgets from createView in fields that bindView fills.
 */
public interface ViewBinder<T> {

  /**
   * Creates the view and assigns widgets to variables.
   */
  View createView(Context context, int position);

  /**
   * Binds the data to the created view.
   */
  void bindView(Context context, int position, T data);
}
