/*
 * Handles a feedback form with a problem field, a contact field and a send button. Sending
 * requires both fields to be non-empty after trimming, then shows a loading dialog and submits a
 * FeedbackInfo through the API service. The success consumer and error callback both receive that
 * loading dialog. Text alignment is mirrored when the device is set to Arabic.
 */
package in.inno.jasmin.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.network.RetrofitProvider;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.analytics.AnalyticsManager;
import app.ui.listeners.FeedbackSubmitConsumer;
import app.ui.listeners.FeedbackErrorCallback;
import app.ui.base.BaseToolbarActivity;
import app.util.DeviceUtils;
import app.util.MessageUtils;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.model.FeedbackInfo;

import tv.danmaku.ijk.media.exo.R;

/**
 * 意见反馈
 */
@SuppressWarnings("ConstantConditions")
public class FeedbackActivity extends BaseToolbarActivity implements View.OnClickListener {
    public EditText et_content;
    public EditText et_contact;
    public Button btn_send;

    @Override
    public int getLayoutId() {
        return 2131492919;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        immersive.bar.ImmersionBar.FullBarConfig config = immersive.bar.ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(2131099714));
        config.setNavBarEnabled(false);
        config.into(this).apply();
        setTitle(2131755346);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        et_content = findViewById(2131296615);
        // The hint is a format string filled with the app name, and the same text is reused as the
        // empty-problem toast.
        et_content.setHint(getString(2131755289, getString(R.string.app_name)));
        // Arabic devices align the text to the right and all others to the left, with the content
        // field pinned to the top.
        et_content.setGravity(DeviceUtils.isArabic() ? Gravity.TOP | Gravity.RIGHT : Gravity.TOP | Gravity.LEFT);
        et_contact = findViewById(2131296614);
        et_contact.setGravity(DeviceUtils.isArabic() ? Gravity.CENTER_VERTICAL | Gravity.RIGHT : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        btn_send = findViewById(2131296408);
        // The two text fields also get this listener, but onClick acts only on the send button id.
        et_content.setOnClickListener(this);
        et_contact.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        TextView fbBottomTip = findViewById(2131297221);
        fbBottomTip.setText(getString(2131755344, getString(R.string.app_name)));
    }

    public final void submitFeedback() {
        // Input is trimmed, so a field holding only whitespace counts as empty and blocks the
        // submit.
        String problem = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(problem)) {
            MessageUtils.showToast(getString(2131755289, getString(R.string.app_name)));
            return;
        }
        String contact = et_contact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            MessageUtils.showToastById(2131755288);
            return;
        }
        AnalyticsManager.getInstance().onEvent("fb_submit_click");
        // The loading dialog goes to both the success and error handlers so that either can close
        // it.
        DialogFragment loading = DialogFactory.showSimpleDialog(this);
        RetrofitProvider.getApiService()
                .submitFeedback(new FeedbackInfo(problem, contact))
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new FeedbackSubmitConsumer(this, loading),
                        new FeedbackErrorCallback(this, loading));
    }

    /**
     * Implement it with the help of AOP, UI button
     * could be clicked frequently which was not desired
     */
    @Override
    public void onClick(View v) {
        // Only the send button submits; clicks on the text fields fall through and do nothing.
        if (v.getId() == 2131296408) {
            submitFeedback();
        }
    }
}
