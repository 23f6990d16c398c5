/*
 * Passes the string array and row layout to ArrayAdapter, so the closed spinner uses that layout.
 * Only the drop-down rows are built here, from the chat drop-down layout, with the item text in
 * its title view.
 */
package app.videocall.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.inno.jasmin.R;

/**
 * The gift count spinner of the call screen; its drop-down rows use the chat's drop-down row.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<String> {
    public final BaseVideoChatActivity activity;

    public LanguageSpinnerAdapter(BaseVideoChatActivity activity, Context context, int resource, String[] items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        // A recycled row already has the right layout, so only a missing one is inflated. Passing
        // the parent with attach set to false gives the row the list's layout params without
        // adding it twice.
        if (rowView == null) {
            rowView = activity.getLayoutInflater().inflate(R.layout.drop_down_item_actionbar_chat, parent, false);
        }
        TextView titleView = rowView.findViewById(R.id.tv_title);
        titleView.setText(getItem(position));
        return rowView;
    }
}
