/*
 * Dialog button handler that opens an email app addressed to the activity's contact email, with
 * the subject and body taken from string resources.
 */
package app.card.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import in.inno.jasmin.mvp.card.CallingCardActivity;

public class SendEmailClickListener implements DialogInterface.OnClickListener {

    public final CallingCardActivity activity;

    public SendEmailClickListener(CallingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no address, the method returns before dismiss, so the dialog stays open.
        if (TextUtils.isEmpty(CallingCardActivity.getContactInfo(activity).email)) {
            return;
        }

        try {
            Uri uri = Uri.parse("mailto:" + CallingCardActivity.getContactInfo(activity).email);
            // ACTION_SENDTO with a mailto URI is for apps that handle email. If none exists,
            // startActivity throws ActivityNotFoundException, which is printed, and the dialog is
            // still dismissed.
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(2131755800));
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(2131755325));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
