package app.mvp.bindphone;

import android.view.View;

import app.login.PhoneLoginHandler;

import in.inno.jasmin.mvp.bind.BindPhoneActivity;

public class BindPhoneClickListener implements View.OnClickListener {

    public final BindPhoneActivity activity;

    public BindPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    // click throttling is woven around this method by the AOP click aspect at build time
    @Override
    public void onClick(View v) {
        // A fresh handler is stored on the activity for every click before login starts, so
        // getResultHandler returns this one.
        BindPhoneActivity.setResultHandler(activity, new PhoneLoginHandler(activity));
        BindPhoneActivity.getResultHandler(activity).startLogin(new BindPhoneListener(this));
    }
}
