// Plain stand-in for JumpingBeans (net.frakbot.jumpingbeans), not served by any registry here: "loading" dots after a
// TextView's text. build() appends three dots; they do not jump (the animation is only decoration). stopJumping()
// leaves the text as it is, as the library does.
package net.frakbot.jumpingbeans;

import android.widget.TextView;

public final class JumpingBeans {

    private final TextView textView;

    private JumpingBeans(TextView textView) {
        this.textView = textView;
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public void stopJumping() {
    }

    public static class Builder {
        private final TextView textView;
        private boolean appendDots;

        Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder appendJumpingDots() {
            appendDots = true;
            return this;
        }

        public JumpingBeans build() {
            if (appendDots) {
                textView.setText(textView.getText() + "...");
            }
            return new JumpingBeans(textView);
        }
    }
}
