/*
 * Retry action for the warning view, which reruns the fragment's full loadData.
 */
package app.explore;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    final private ExploreFragment fragment;

    public RefreshClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}
