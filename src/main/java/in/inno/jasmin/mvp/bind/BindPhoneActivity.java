/*
 * Shows whether the user has a bound phone number and offers a button to bind one, wiring a
 * BindPhonePresenter to this view. initData constructs the presenter, and when it is handed back
 * through setPresenter the activity stores it and asks it to load the config. showConfig then
 * fills the two reward texts and, when the page was started with the "auto" extra, clicks the bind
 * button itself. refreshBindState reads the bound number from UserManager and switches the hint
 * and button between the unbound and bound looks; showBindSuccess saves the new number and calls
 * it again. Activity results with request code 10001 are passed on to a handler that other classes
 * set through setResultHandler.
 */
package in.inno.jasmin.mvp.bind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.base.BaseToolbarActivity;
import app.login.PhoneLoginHandler;
import app.mvp.bindphone.BindPhoneActions;
import app.mvp.bindphone.BindPhoneClickListener;
import app.mvp.bindphone.BindPhonePresenter;
import app.mvp.bindphone.BindPhoneView;
import app.ui.dialog.DialogFactory;
import app.account.UserManager;
import app.util.MessageUtils;
import app.util.TextStyleUtils;
import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.CustomeConfigResponse;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseToolbarActivity implements BindPhoneView {

    /**
     * Created on the first showLoading call and reused afterwards, so repeated loads show the same
     * fragment.
     */
    public DialogFragment dialog;
    public TextView bindPhoneHint;
    public TextView bindButton;
    public TextView tv1;
    public TextView tv2;

    public BindPhoneActions mPresenter;
    /**
     * Holds the last config given to showConfig; null until the presenter delivers one.
     */
    public CustomeConfigResponse bindConfig;

    /**
     * Set from outside through setResultHandler; onActivityResult forwards to it only when it is
     * non-null.
     */
    public PhoneLoginHandler resultHandler;

    /**
     * These static accessors let the separate listener classes reach this activity's fields.
     */
    public static BindPhoneActions getPresenter(BindPhoneActivity activity) {
        return activity.mPresenter;
    }

    public static CustomeConfigResponse getBindConfig(BindPhoneActivity activity) {
        return activity.bindConfig;
    }

    public static PhoneLoginHandler getResultHandler(BindPhoneActivity activity) {
        return activity.resultHandler;
    }

    public static void setResultHandler(BindPhoneActivity activity, PhoneLoginHandler resultHandler) {
        activity.resultHandler = resultHandler;
    }

    /**
     * The "auto" extra is read in showConfig; true makes the page press the bind button itself
     * once the config has loaded, if the button is still enabled.
     */
    public static void start(Context context, boolean auto) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        starter.putExtra("auto", auto);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is only filled when setPresenter is
        // called with it.
        new BindPhonePresenter(this);
    }

    @Override
    public void setPresenter(BindPhoneActions presenter) {
        mPresenter = presenter;
        // Loading starts as soon as the presenter is attached, so showConfig can arrive any time
        // after this.
        mPresenter.loadConfig();
    }

    @Override
    public void initView() {
        immersive.bar.ImmersionBar.FullBarConfig config = immersive.bar.ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(R.color.glod));
        config.setNavBarEnabled(false);
        config.into(this).apply();
        setTitle(R.string.bind_phone);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindPhoneHint = findViewById(R.id.hint);
        bindButton = findViewById(R.id.bind_button);
        tv1 = findViewById(R.id.text2);
        tv2 = findViewById(R.id.text3);
        bindButton.setOnClickListener(new BindPhoneClickListener(this));
        // Runs after the views are found, since refreshBindState writes to bindPhoneHint and
        // bindButton.
        refreshBindState();
    }

    public final void refreshBindState() {
        String bindphone = UserManager.getManager().getBindPhone();
        // TextUtils.isEmpty treats both null and "" as not bound, so the button stays enabled in
        // either case.
        if (TextUtils.isEmpty(bindphone)) {
            bindPhoneHint.setText(R.string.verify_bind);
            TextStyleUtils.setTextDrawable(bindPhoneHint, R.drawable.icon_unbind);
            bindButton.setEnabled(true);
            bindButton.setBackgroundResource(R.drawable.selector_normal);
        } else {
            // Once a number is bound the button is disabled, which also blocks the auto click in
            // showConfig.
            bindButton.setEnabled(false);
            bindButton.setBackgroundResource(R.drawable.bluer_button);
            bindButton.setTextColor(Color.parseColor("#685E7B"));
            TextStyleUtils.setTextDrawable(bindPhoneHint, -1);
            bindPhoneHint.setText(R.string.verified_bind);
        }
    }

    @Override
    public void showConfig(CustomeConfigResponse config) {
        bindConfig = config;
        // VIP users see only the percentage line, e.g. a bindPhoneReward3 of 5 renders "5%" in
        // tv2; pay users (isPayUser() == 1) also get the bindPhoneReward1 text, and everyone else
        // gets the bindPhoneReward2 text.
        if (UserManager.getManager().isVip()) {
            ViewUtils.setVisibility(tv1, View.GONE);
            ViewUtils.setVisibility(tv2, View.VISIBLE);
            tv2.setText(getString(R.string.sign_extra_reward, config.bindPhoneReward3 + "%"));
        } else if (UserManager.getManager().isPayUser() == 1) {
            ViewUtils.setVisibility(tv1, View.VISIBLE);
            ViewUtils.setVisibility(tv2, View.VISIBLE);
            tv1.setText(getString(R.string.bind_first, "" + config.bindPhoneReward1));
            tv2.setText(getString(R.string.sign_extra_reward, config.bindPhoneReward3 + "%"));
        } else {
            ViewUtils.setVisibility(tv1, View.VISIBLE);
            ViewUtils.setVisibility(tv2, View.VISIBLE);
            tv1.setText(getString(R.string.bind_extra, config.bindPhoneReward2));
            tv2.setText(getString(R.string.sign_extra_reward, config.bindPhoneReward3 + "%"));
        }

        // Depends on refreshBindState having already run in initView, so an already bound user
        // never triggers the click.
        if (getIntent().getBooleanExtra("auto", false) && bindButton.isEnabled()) {
            bindButton.performClick();
        }
    }

    @Override
    public void onError(int code, String message) {
        MessageUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        // The first call builds the progress dialog through DialogFactory; later calls re-show the
        // kept fragment, tagged with the local class name.
        if (dialog == null) {
            dialog = DialogFactory.showProgressDialog(this, getResources().getString(R.string.verifying));
        } else {
            dialog.show(getSupportFragmentManager(), getLocalClassName());
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showBindSuccess(String phone) {
        MessageUtils.showToastById(R.string.bind_success);
        // The number is stored before refreshBindState so the refresh reads it and switches to the
        // bound look.
        UserManager.getManager().setBindPhone(phone);
        refreshBindState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10001 reach the handler; all others go only to the base
        // implementation above.
        if (requestCode == 10001 && resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
