package app.util;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of a grid decided by a callback (see CallbackSpanSizeLookup).
 */
public class SpanSizeHelper {

    public interface SpanSizeCallback {
        /**
         * The span count of the item at position; spanSizeLookup is the lookup the grid had
         * before, or null.
         */
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position);
    }
}
