/*
 * Toggles the fragment's collapsible income list when the arrow icon is clicked, flipping the
 * shared expanded flag, animating the icon and showing or hiding the list to match.
 */
package app.income.report;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import in.inno.jasmin.R;

public class ExpandToggleClickListener implements View.OnClickListener {
                public final IncomeReportFragment this$0;
                public final ImageView val$expandIcon;

                public ExpandToggleClickListener(IncomeReportFragment this$0, ImageView imageView) {
                    this.this$0 = this$0;
                    val$expandIcon = imageView;
                }

                // Click throttling is woven into this method by the click aspect at build time.
                @Override
                public void onClick(View v) {
                    // The flag is flipped first and the lines below read it back, so they all act
                    // on the new state.
                    IncomeReportFragment.setExpanded(this.this$0, !IncomeReportFragment.isExpanded(this.this$0));
                    final Animation animation = AnimationUtils.loadAnimation(this.this$0.getContext(), R.anim.arrow_rotate);
                    animation.setInterpolator(new LinearInterpolator());
                    // Fill-after is kept only when expanding, so the arrow stays rotated while
                    // open and returns to its resting pose once the collapse animation ends.
                    animation.setFillAfter(IncomeReportFragment.isExpanded(this.this$0));
                    val$expandIcon.startAnimation(animation);
                    IncomeReportFragment.getListLayout(this.this$0).setVisibility(IncomeReportFragment.isExpanded(this.this$0) ? View.VISIBLE : View.GONE);
                }

            }
