/*
 * Array adapter that shows string options in the chat action bar's drop-down, inflating each row
 * from the activity's layout inflater and filling its title with the matching item.
 */
package app.chat.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.chat.ChatActivity;

public class StringDropDownAdapter extends ArrayAdapter<String> {
    public final ChatActivity activity;

    public StringDropDownAdapter(ChatActivity chatAct, Context mainChat, int r, String[] translateIcon) {
        super(mainChat, r, translateIcon);
        activity = chatAct;
    }

    @Override
    public View getDropDownView(int position, @Nullable View reusedView, @NonNull ViewGroup parentContainer) {
        // When a recycled row is supplied it is reused, so a row is inflated only when none is
        // available.
        View rowView = reusedView;
        if (rowView == null) {
            // Passing false attaches the row to the parent only for layout parameters; the
            // drop-down list adds it itself.
            rowView = activity.getLayoutInflater().inflate(R.layout.drop_down_item_actionbar_chat, parentContainer, false);
        }
        TextView optionTitleTextView = rowView.findViewById(R.id.tv_title);
        // getItem returns the string at this position from the array given to the constructor.
        optionTitleTextView.setText(getItem(position));
        return rowView;
    }
}
