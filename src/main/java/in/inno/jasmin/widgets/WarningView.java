/*
 * Shows an icon and a message, with an optional action text, inside a FrameLayout that starts
 * hidden. The show methods fill the inflated views and make the frame visible, and the hide
 * methods set it to GONE. Every constructor runs init first, so the child views exist before any
 * show call.
 */
package in.inno.jasmin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.inno.jasmin.R;

/**
 * Simple view for showing text warning. It can show a warning
 * for any message. An icon is also shown, with an optional action.
 */

public class WarningView extends FrameLayout {

    public ImageView icon;
    public TextView messageText, actionText;

    public WarningView(@NonNull Context context) {
        super(context);
        init();
    }

    public WarningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Makes the action text visible; its click handling comes only from setActionListener. The
     * image is set as the icon's background, not as its source.
     */
    public void showWithAction(int imageResId, int stringResId) {
        actionText.setVisibility(VISIBLE);
        messageText.setText(stringResId);
        icon.setBackgroundResource(imageResId);
        setVisibility(VISIBLE);
    }
    public void showMessage(int imageResId, int stringResId) {
        actionText.setVisibility(GONE);
        messageText.setText(stringResId);
        icon.setBackgroundResource(imageResId);
        setVisibility(VISIBLE);
    }
    public void hideWarning() {
        setVisibility(GONE);
    }

    /**
     * Hidden first so nothing appears until a show method runs; inflating with this as root
     * attaches the layout to this frame.
     */
    public final void init() {
        setVisibility(GONE);
        View view = View.inflate(getContext(), 2131493150, this);
        icon = (ImageView) view.findViewById(R.id.icon);
        messageText = (TextView) view.findViewById(R.id.msg);
        actionText = (TextView) view.findViewById(R.id.action);
    }

    /**
     * Uses fixed string and drawable resources and shows the action text.
     */
    public void showDefaultWarning() {
        actionText.setVisibility(VISIBLE);
        messageText.setText(2131755812);
        icon.setBackgroundResource(2131231467);
        setVisibility(VISIBLE);
    }

    /**
     * Same as hideWarning.
     */
    public void reset() {
        hideWarning();
    }

    /**
     * Same as hideWarning.
     */
    public void hide() {
        hideWarning();
    }

    /**
     * Same as showDefaultWarning.
     */
    public void showError() {
        showDefaultWarning();
    }

    /**
     * Same as showMessage: an image and a text, no action.
     */
    public void showEmpty(int imageResId, int stringResId) {
        showMessage(imageResId, stringResId);
    }

    /**
     * A null listener is ignored, so any earlier listener stays attached.
     */
    public void setActionListener(OnClickListener listener) {
        if(listener != null) actionText.setOnClickListener(listener);
    }

    /**
     * The color argument is a color resource id resolved through getResources, not a color value.
     */
    public void setHintColor(int color) {
        messageText.setTextColor(getResources().getColor(color));
    }


}
