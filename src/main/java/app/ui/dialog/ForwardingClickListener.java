/*
 * Click handler that keeps the arguments captured at construction and passes them, plus the
 * clicked view, to DialogFactory.chooseVideoCallType. It holds no changing state: the flag,
 * anchor, context, content view and call-type listener are fixed when it is built.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {

    private final boolean anchorFlag;
    private final View anchorView;
    private final Context context;
    private final View contentView;
    private final DialogFactory.CallTypeListener listener;

    public ForwardingClickListener(boolean anchorFlag, View anchorView, Context context,
                                   View contentView, DialogFactory.CallTypeListener listener) {
        this.anchorFlag = anchorFlag;
        this.anchorView = anchorView;
        this.context = context;
        this.contentView = contentView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        DialogFactory.chooseVideoCallType(anchorFlag, anchorView, context, contentView, listener, v);
    }
}
