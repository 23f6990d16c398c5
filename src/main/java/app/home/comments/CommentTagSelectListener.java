/*
 * Keeps the activity's list of chosen comment tags in step with taps on a LabelsView, and enables
 * the submit button only while at least one tag is chosen. The tag text comes from the good-label
 * list when the user is satisfied and from the bad-label list otherwise, indexed by selectedIndex.
 */
package app.home.comments;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.donkingliang.labels.LabelsView;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.home.comments.CommentsDialogActivity;

import java.util.Iterator;

/**
 * 评论标签选择监听器
 */
public class CommentTagSelectListener implements LabelsView.OnLabelSelectChangeListener {


    public final CommentsDialogActivity activity;

    public CommentTagSelectListener(CommentsDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int selectedIndex) {
        String good = "";
        String bad = "";
        // The index is checked against the list in use; with 2 bad labels and selectedIndex 3,
        // both strings stay empty and the method returns without touching the list or the button.
        if (CommentsDialogActivity.isSatisfied(activity) && selectedIndex < CommentsDialogActivity.getGoodLabels(activity).size()) {
            good = CommentsDialogActivity.getGoodLabels(activity).get(selectedIndex);
        }
        if (!CommentsDialogActivity.isSatisfied(activity) && selectedIndex < CommentsDialogActivity.getBadLabels(activity).size()) {
            bad = CommentsDialogActivity.getBadLabels(activity).get(selectedIndex);
        }
        String selectedString = TextUtils.isEmpty(good) ? bad : good;
        if (TextUtils.isEmpty(selectedString)) {
            return;
        }
        if (isSelect) {
            // Adds without checking for an existing copy, so the list may hold the same tag more
            // than once.
            CommentsDialogActivity.getResultList(activity).add(selectedString);
        } else {
            // Removes every entry equal to the tag, not just the first, which also clears any
            // duplicates left by repeated selects.
            Iterator<String> iter = CommentsDialogActivity.getResultList(activity).iterator();
            while (iter.hasNext()) {
                String item = iter.next();
                if (TextUtils.equals(item, selectedString)) {
                    iter.remove();
                }
            }
        }
        // The button state is recomputed from the list after every change, so it follows removals
        // as well as additions.
        if (CommentsDialogActivity.getResultList(activity).isEmpty()) {
            CommentsDialogActivity.getSubmitView(activity).setEnabled(false);
            CommentsDialogActivity.getSubmitView(activity).setBackground(ContextCompat.getDrawable(activity, R.drawable.an_comments_submit_disable_bg));
        } else {
            CommentsDialogActivity.getSubmitView(activity).setEnabled(true);
            CommentsDialogActivity.getSubmitView(activity).setBackground(ContextCompat.getDrawable(activity, R.drawable.an_comments_submit_bg));
        }
    }
}
