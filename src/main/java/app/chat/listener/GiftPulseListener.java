/*
 * Handles the pulsing combo animation for one received gift. Each repeat reports a rising count to
 * the activity, and the end of the animation resets the combo row's horizontal scale.
 */
package app.chat.listener;

import android.animation.Animator;

import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.mvp.chat.ChatActivity;

public class GiftPulseListener implements Animator.AnimatorListener {
    public final ChatActivity activity;
    public final ReceiveGiftPushModel info;
    public final boolean repeatFlag;
    /**
     * The next count to report. It is specific to this listener instance and is never reset.
     */
    public int repeatIndex;

    public GiftPulseListener(ChatActivity chatAct, ReceiveGiftPushModel giftInfo, boolean flag) {
        activity = chatAct;
        info = giftInfo;
        repeatFlag = flag;
        // Starting at 2 means the first repeat reports 2, the second reports 3, and so on.
        repeatIndex = 2;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // no op
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Restores normal width in case the animation ended partway through a scale change.
        activity.comboLayout.setScaleX(1.0f);
        activity.comboLayout.requestLayout();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // no op
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        ChatActivity.updateCounter(activity, repeatIndex, info.giftid, repeatFlag);
        repeatIndex++;
    }
}
