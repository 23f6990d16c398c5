/*
 * Reacts to one fade animation for a single received gift and changes only fields and methods of
 * the owning chat activity.
 */
package app.chat.listener;

import android.animation.Animator;
import android.view.View;

import app.videocall.gift.cache.CachePaths;

import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.mvp.chat.ChatActivity;

/**
 * Shows the gift animation container and restores it after the fade, then queues the gift
 * animation file.
 */
public class GiftFadeListener implements Animator.AnimatorListener {
    public final ChatActivity activity;
    public final ReceiveGiftPushModel info;

    public GiftFadeListener(ChatActivity chatAct, ReceiveGiftPushModel giftInfo) {
        activity = chatAct;
        info = giftInfo;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The container is made visible only if it is not already, so starting the fade on a
        // visible container changes nothing.
        if (activity.giftAnimContainer.getVisibility() != View.VISIBLE) {
            activity.giftAnimContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Forces a new layout pass for the combo row once the fade is over.
        activity.comboLayout.requestLayout();
        // Resets alpha to fully opaque after the fade, so the container is not left faded when the
        // next animation uses it.
        activity.giftAnimContainer.setAlpha(1.0f);
        // The file path comes from this gift's id and name through CachePaths; the file is queued
        // without checking that it exists.
        activity.enqueueGiftAnimation(new java.io.File(CachePaths.getGiftPath(info.giftid, info.gname)));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // no op
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // no op
    }
}
