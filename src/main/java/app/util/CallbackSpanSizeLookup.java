/*
 * Adapts a span size callback to a GridLayoutManager: each span size query from the grid is
 * forwarded, with the manager and fallback lookup captured at construction, so the callback can
 * compute its own size or defer to the fallback.
 */
package app.util;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Delegates span size lookup to a callback.
 */
public final class CallbackSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final SpanSizeHelper.SpanSizeCallback callback;
    private final GridLayoutManager.SpanSizeLookup fallbackLookup;
    private final GridLayoutManager spanManager;

    public CallbackSpanSizeLookup(SpanSizeHelper.SpanSizeCallback callback, GridLayoutManager spanManager, GridLayoutManager.SpanSizeLookup fallbackLookup) {
        this.callback = callback;
        this.spanManager = spanManager;
        this.fallbackLookup = fallbackLookup;
    }

    @Override
    public int getSpanSize(int position) {
        return callback.getSpanSize(spanManager,fallbackLookup,position);
    }
}
