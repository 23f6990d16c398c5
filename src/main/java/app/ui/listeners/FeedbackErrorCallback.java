/*
 * API error handler for feedback submission that only dismisses the dialog it was given. The code
 * and message are ignored, and the activity stays open.
 */
package app.ui.listeners;

import androidx.fragment.app.DialogFragment;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.ui.act.FeedbackActivity;

public class FeedbackErrorCallback extends ApiErrorConsumer {
  public final FeedbackActivity activity;
  public final DialogFragment dialog;

  public FeedbackErrorCallback(FeedbackActivity activity, DialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onError(int code, String msg) {
    dialog.dismiss();
  }
}
