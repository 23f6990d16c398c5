/*
 * Turns a date picked in the date picker into a year-month-day string and saves the raw parts to
 * preferences. It marks the form as changed only when the string differs from the birthday view's
 * text, and writes it into row 2 while the birthday row is visible.
 */
package app.info.edit;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.util.PrefsUtils;

import in.inno.jasmin.mvp.info.InfoEditActivity;

import java.util.Locale;

public class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final InfoEditActivity activity;

    public BirthdayDateSetListener(InfoEditActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the + 1. For example, month 0 and day 5 become "01" and
        // "05".
        String bd = year + "-"
                + String.format(Locale.US,
                "%02d", monthOfYear + 1) + "-"
                + String.format(Locale.US,
                "%02d", dayOfMonth);

        // The month is stored here still zero-based, unlike in the string above.
        PrefsUtils.putIntArray("birthday",
                new int[]{year, monthOfYear, dayOfMonth}, "-");

        InfoEditActivity.setChanged(activity,!bd.equals(InfoEditActivity.getBirthdayView(activity)
                .getText() == null ? "" : InfoEditActivity.getBirthdayView(activity).getText().toString()));

        if (InfoEditActivity.isBirthdayVisible(this.activity)){
            InfoEditActivity.updateItemValue(this.activity,2,bd);
        }
    }
}
