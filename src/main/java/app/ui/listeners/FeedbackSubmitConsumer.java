/*
 * Success handler for feedback submission that shows a success toast, finishes the feedback
 * activity and dismisses the dialog passed in at construction.
 */
package app.ui.listeners;

import androidx.fragment.app.DialogFragment;

import app.model.EmptyResponse;
import app.util.MessageUtils;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.R;
import in.inno.jasmin.ui.act.FeedbackActivity;

public class FeedbackSubmitConsumer implements Consumer<EmptyResponse> {
  public final FeedbackActivity activity;
  public final DialogFragment dialog;

  public FeedbackSubmitConsumer(FeedbackActivity activity, DialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void accept(EmptyResponse response) {
    MessageUtils.showToastById(R.string.message_submit_success);
    // The activity is finished before the dialog is dismissed, and the response body is never
    // read.
    activity.finish();
    dialog.dismiss();
  }
}
