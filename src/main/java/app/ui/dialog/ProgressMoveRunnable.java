/*
 * Shifts a TextView right along a progress bar in proportion to a percentage, once the bar has a
 * measured width.
 */
package app.ui.dialog;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressMoveRunnable implements Runnable {
   public final LinearLayout.LayoutParams layoutParams;
   public final ProgressBar progressBar;
   public final int percent;
   public final TextView textView;

   public ProgressMoveRunnable(LinearLayout.LayoutParams layoutParams, ProgressBar progressBar, int percent, TextView textView) {
      this.layoutParams = layoutParams;
      this.progressBar = progressBar;
      this.percent = percent;
      this.textView = textView;
   }

   @Override
   public void run() {
      LinearLayout.LayoutParams params = this.layoutParams;
      // Adds to the existing margin, so each run moves the text further. For a 400 px bar at 25
      // percent, 400*25/100 = 100 is added.
      params.leftMargin += this.progressBar.getMeasuredWidth() * this.percent / 100;
      this.textView.setLayoutParams(this.layoutParams);
   }
}
