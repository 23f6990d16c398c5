/*
 * Link-click handler that opens an email compose screen addressed to the contact's email address.
 * It prefills the subject and body from string resources.
 */
package app.store.purchase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;

public class ContactEmailClickListener implements AutoLinkStyleTextView.OnLinkClickListener {
    public final StoreActivity activity;
    public final ContactResponse contact;

    public ContactEmailClickListener(StoreActivity activity, ContactResponse contact) {
        this.activity = activity;
        this.contact = contact;
    }


    @Override
    public void onClick() {
        try {
            // Using a mailto URI with ACTION_SENDTO limits the handlers to email apps.
            Uri uri = Uri.parse("mailto:" + contact.email);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.sender));
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.email_content));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the failure is only logged, and the tap has no
            // visible effect.
            e.printStackTrace();
        }
    }

}
