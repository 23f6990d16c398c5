/*
 * A two-state control made from an ImageView and an optional TextView found in an Activity,
 * showing one icon and text when checked and another pair when unchecked. The Builder looks up the
 * views by id and collects the four resources, and the constructor shows the unchecked state at
 * once. onClick and setChecked change the state and refresh the views through toggle.
 * setContainerVisibility shows or hides the icon's parent view.
 */
package app.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public class ToggleItem {

    /**
     * Starts unchecked, matching the resources the constructor applies first.
     */
    public boolean isChecked = false;
    @DrawableRes
    public int checkedIconRes;
    @StringRes
    public int checkedTextRes;
    @DrawableRes
    public int uncheckedIconRes;
    @StringRes
    public int uncheckedTextRes;
    public ImageView iconView;
    public TextView titleView;

    /**
     * An icon view must be set on the builder before build(), since it is used without a null
     * check; the title view may be absent.
     */
    public ToggleItem(Builder builder) {
        iconView = builder.iconView;
        titleView = builder.titleView;
        checkedIconRes = builder.checkedIconRes;
        checkedTextRes = builder.checkedTextRes;
        uncheckedIconRes = builder.uncheckedIconRes;
        uncheckedTextRes = builder.uncheckedTextRes;
        if (titleView != null) {
            titleView.setText(uncheckedTextRes);
        }
        // Only the unchecked resources are applied here; the checked ones are used once the state
        // first flips.
        iconView.setImageResource(uncheckedIconRes);
    }

    public void onClick() {
        setChecked(!isChecked);
    }

    public void setChecked(boolean checked) {
        // XOR is true only when the state actually changes, so setting the current value again
        // does not reload the resources.
        if (isChecked ^ checked) {
            isChecked = checked;
            toggle();
        }
    }

    /**
     * Acts on the icon's parent view, so everything inside that parent appears or disappears
     * together.
     */
    public void setContainerVisibility(int visibility) {
        ((View) iconView.getParent()).setVisibility(visibility);
    }

    public void toggle() {
        iconView.setImageResource(isChecked ? checkedIconRes : uncheckedIconRes);
        // Without a title view, only the icon changes.
        if (titleView != null) {
            titleView.setText(isChecked ? checkedTextRes : uncheckedTextRes);
        }
    }

    public static class Builder {

        /**
         * Used only to find views by id; the views must already be in its content view when the id
         * setters are called.
         */
        public Activity mContext;

        @DrawableRes
        public int checkedIconRes;
        @StringRes
        public int checkedTextRes;
        @DrawableRes
        public int uncheckedIconRes;
        @StringRes
        public int uncheckedTextRes;
        public ImageView iconView;
        public TextView titleView;

        public Builder(Activity context) {
            mContext = context;
        }

        public Builder setCheckedIconRes(@DrawableRes int checkedIconRes) {
            this.checkedIconRes = checkedIconRes;
            return this;
        }

        public Builder setCheckedTextRes(@StringRes int checkedTextRes) {
            this.checkedTextRes = checkedTextRes;
            return this;
        }

        public Builder setIconViewId(@IdRes int iconViewId) {
            // The lookup happens immediately, so the content view must be set first; an id that is
            // not found leaves the icon view null.
            this.iconView = (ImageView) mContext.findViewById(iconViewId);
            return this;
        }

        public Builder setUncheckedIconRes(@DrawableRes int uncheckedIconRes) {
            this.uncheckedIconRes = uncheckedIconRes;
            return this;
        }

        public Builder setUncheckedTextRes(@StringRes int uncheckedTextRes) {
            this.uncheckedTextRes = uncheckedTextRes;
            return this;
        }

        /**
         * The setters can be called in any order, and each returns this for chaining.
         */
        public ToggleItem build() {
            return new ToggleItem(this);
        }

        /**
         * Optional; without it, the item changes only its icon.
         */
        public Builder setTitleViewId(@IdRes int titleViewId) {
            this.titleView = (TextView) mContext.findViewById(titleViewId);
            return this;
        }

        /**
         * The same setters under the names the call screen uses.
         */
        public Builder checkedIcon(@DrawableRes int checkedIconRes) {
            return setCheckedIconRes(checkedIconRes);
        }

        public Builder uncheckedIcon(@DrawableRes int uncheckedIconRes) {
            return setUncheckedIconRes(uncheckedIconRes);
        }

        public Builder checkedText(@StringRes int checkedTextRes) {
            return setCheckedTextRes(checkedTextRes);
        }

        public Builder uncheckedText(@StringRes int uncheckedTextRes) {
            return setUncheckedTextRes(uncheckedTextRes);
        }

        public Builder iconViewId(@IdRes int iconViewId) {
            return setIconViewId(iconViewId);
        }

        public Builder textViewId(@IdRes int titleViewId) {
            return setTitleViewId(titleViewId);
        }
    }
}
