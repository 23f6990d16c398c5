package in.inno.jasmin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.inno.jasmin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of page markers; the active marker shows its selected image, all others their unselected
 * image.
 */
public class PageIndicator extends LinearLayout {

    public List<Marker> markers = new ArrayList<>();
    public List<ImageView> markerViews = new ArrayList<>();
    public int activeMarker = -1;
    public boolean markersEnabled = true;
    /**
     * When set, a position past either end wraps around, as for a looping pager.
     */
    public boolean circular;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    public void setMarkersEnabled(boolean enabled) {
        this.markersEnabled = enabled;
        setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * Removes all markers; enabled decides whether markers are shown afterwards.
     */
    public void reset(boolean enabled) {
        markers.clear();
        markerViews.clear();
        removeAllViews();
        activeMarker = -1;
        setMarkersEnabled(enabled);
    }

    /**
     * @param list      the markers to show
     * @param replace   true to drop the markers shown so far, false to append
     * @param refresh   true to rebuild the marker views now
     */
    public void setMarkers(List<Marker> list, boolean replace, boolean refresh) {
        if (replace) {
            markers.clear();
            markerViews.clear();
            activeMarker = -1;
        }
        if (list != null) {
            markers.addAll(list);
        }
        if (refresh) {
            buildMarkerViews();
        }
    }

    public final void buildMarkerViews() {
        removeAllViews();
        markerViews.clear();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics());
        for (int i = 0; i < markers.size(); i++) {
            ImageView view = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setImageResource(i == activeMarker ? markers.get(i).selectedRes : markers.get(i).unselectedRes);
            addView(view, params);
            markerViews.add(view);
        }
    }

    public void setActiveMarker(int position) {
        if (markers.isEmpty() || !markersEnabled) {
            return;
        }
        if (circular) {
            position = ((position % markers.size()) + markers.size()) % markers.size();
        } else if (position < 0 || position >= markers.size()) {
            return;
        }
        if (markerViews.size() != markers.size()) {
            buildMarkerViews();
        }
        if (activeMarker >= 0 && activeMarker < markerViews.size()) {
            markerViews.get(activeMarker).setImageResource(markers.get(activeMarker).unselectedRes);
        }
        activeMarker = position;
        markerViews.get(position).setImageResource(markers.get(position).selectedRes);
    }

    /**
     * Images of one marker; the no-argument form uses the standard marks.
     */
    public static class Marker {
        public final int selectedRes;
        public final int unselectedRes;

        public Marker() {
            this(R.drawable.ic_mark_select, R.drawable.ic_mark_unselect);
        }

        public Marker(int selectedRes, int unselectedRes) {
            this.selectedRes = selectedRes;
            this.unselectedRes = unselectedRes;
        }
    }
}
