/*
 * Link-click handler that opens a chat with the contact's phone number through StoreActivity's
 * chat helper.
 */
package app.store.purchase;

import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;

public class ContactPhoneClickListener implements AutoLinkStyleTextView.OnLinkClickListener {
    public final StoreActivity activity;
    public final ContactResponse contact;

    public ContactPhoneClickListener(StoreActivity activity, ContactResponse contact) {
        this.activity = activity;
        this.contact = contact;
    }


    @Override
    public void onClick() {
        // Plus signs are stripped, so a number such as +15550100 is passed as 15550100.
        String contactPhone = contact.phone.replace("+", "");
        StoreActivity.openWhatsAppChat(activity, contactPhone);
    }

}
