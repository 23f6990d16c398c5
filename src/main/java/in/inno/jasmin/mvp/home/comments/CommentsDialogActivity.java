/*
 * Shows a post-call rating dialog: the caller's name, avatar and call length come from intent
 * extras written by start, and the user picks satisfied or unsatisfied, then reason labels from
 * the matching set. initView builds the default label lists, binds views and creates the
 * presenter. initData then fills the views and may replace the defaults with labels from the
 * evaluation config. onClick switches between the good and bad sets, closes, or builds a
 * CommentsData from the current mode and mResult and hands it to the presenter. showCommentSuccess
 * and showCommentError open a result dialog whose dismissal ends the activity through onDismiss.
 */
package in.inno.jasmin.mvp.home.comments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.donkingliang.labels.LabelsView;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.home.comments.CommentTagSelectListener;
import app.home.comments.CommentsPresenter;
import app.home.comments.CommentsPresenterImpl;
import app.home.comments.CommentsView;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.DismissListener;
import app.ui.base.BaseToolbarActivity;
import app.util.DimenUtils;
import app.util.ViewUtils;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.R;
import in.inno.jasmin.model.CommentsData;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.EvaluateConfigResponse;
import in.inno.jasmin.model.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 用户评价弹窗 Activity
 */
public class CommentsDialogActivity extends BaseToolbarActivity implements View.OnClickListener, CommentsView, DismissListener {

    public ImageView avatarView;

    public TextView nameView;

    public TextView callTimeView;

    public TextView satisfiedView;

    public TextView unsatisfiedView;

    public LabelsView labelsView;

    /**
     * Labels offered in unsatisfied mode; initView adds four defaults and initData may replace
     * them with the config's bad list.
     */
    public List<String> badLabels = new ArrayList<>();

    /**
     * Labels offered in satisfied mode; initView adds five defaults and initData may replace them
     * with the config's good list.
     */
    public List<String> goodLabels = new ArrayList<>();

    public TextView submitView;

    //选中的数据
    public List<String> mResult = new ArrayList<String>();

    /**
     * 用户是否满足。true：满意；false：不满意
     */
    public boolean satisfied = false;
    /**
     * Call message read from the intent; its cid and aid identify the call and the callee in the
     * submitted comment.
     */
    public VChatMsg vChatMsg;
    public CommentsPresenter mPresenter;

    /**
     * Evaluation config read from the intent; it supplies the reward shown on the submit button
     * and optional label lists.
     */
    public EvaluateConfigResponse evaluateConfig;

    /**
     * Static accessors let classes that hold only this activity read its mode, label lists,
     * selected results and submit button.
     */
    public static boolean isSatisfied(CommentsDialogActivity activity) {
        return activity.satisfied;
    }

    public static List<String> getGoodLabels(CommentsDialogActivity activity) {
        return activity.goodLabels;
    }

    public static List<String> getBadLabels(CommentsDialogActivity activity) {
        return activity.badLabels;
    }

    public static List<String> getResultList(CommentsDialogActivity activity) {
        return activity.mResult;
    }

    public static TextView getSubmitView(CommentsDialogActivity activity) {
        return activity.submitView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comments_dialog;
    }

    @Override
    public void setPresenter(CommentsPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void showCommentSuccess() {
        // The result dialog gets this activity as its DismissListener, so closing it calls
        // onDismiss and finishes; hiding the content view leaves only the dialog visible
        // meanwhile.
        DialogFactory.showUpdateCommentsDialog(this, true, this);
        ViewUtils.setVisibility(findViewById(android.R.id.content), View.INVISIBLE);
    }

    @Override
    public void showCommentError() {
        // Same flow as success, with the failure variant of the result dialog.
        DialogFactory.showUpdateCommentsDialog(this, false, this);
        ViewUtils.setVisibility(findViewById(android.R.id.content), View.INVISIBLE);
    }

    /**
     * Logs the selected reasons as one event keyed by position, so two selections give reason_0
     * and reason_1. It runs after submitComments and reads the same list that was handed to the
     * presenter.
     */
    public final void trackRateUsClick() {
        HashMap<String, String> map = new HashMap<>();
        int size = mResult.size();
        for (int i = 0; i < size; i++) {
            map.put("reason_" + i, mResult.get(i));
        }
        AnalyticsManager.getInstance().logEvent("vchatscore_rate_us_click", map);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without an intent nothing is read and the views keep their layout defaults.
        if (getIntent() == null) {
            return;
        }
        // The instanceof checks leave the fields null when an extra is missing or has another
        // type.
        if (getIntent().getSerializableExtra("vChatMsg") instanceof VChatMsg) {
            vChatMsg = (VChatMsg) getIntent().getSerializableExtra("vChatMsg");
        }

        if (getIntent().getSerializableExtra("evaluateConfig") instanceof EvaluateConfigResponse) {
            evaluateConfig = (EvaluateConfigResponse) getIntent().getSerializableExtra("evaluateConfig");
        }

        String name = getIntent().getStringExtra("name");
        String head = getIntent().getStringExtra("head");
        String aid = getIntent().getStringExtra("aid");

        int callingSecond = getIntent().getIntExtra("callingTime", 0);

        // Splits seconds into hours, minutes and seconds: 3725 gives minute 62 and second 5, then
        // hour 1 and minute 62 - 60 = 2, so 1, 2 and 5 go to the format string, with number
        // formatting fixed to Locale.US.
        int minute = callingSecond / 60;
        int second = callingSecond % 60;
        int hour = minute / 60;
        minute = minute - hour * 60;
        String showText = String.format(Locale.US, getString(R.string.text_comment_call_time), hour, minute, second);

        ViewUtils.setText(callTimeView, showText);
        ViewUtils.setText(nameView, name);

        //加载头像
        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.setUrl(head);
        builder.centerCrop();
        // The placeholder comes from UserManager for this aid and stands in while the head URL
        // loads.
        builder.placeholder(UserManager.getHeaderRes(aid, 2));
        builder.into(avatarView);
        loader.load(this, builder.build());

        // The submit text embeds the reward amount from the config.
        ViewUtils.setText(submitView, getString(R.string.text_label_submit, evaluateConfig.evaluateReward));

        // Config labels replace the defaults only when both lists are non-null, and each side only
        // if it is non-empty: three good labels with an empty bad list show those three in
        // satisfied mode but keep the four default bad labels.
        if (evaluateConfig.good != null && evaluateConfig.bad != null) {
            if (!evaluateConfig.good.isEmpty()) {
                goodLabels.clear();
                goodLabels.addAll(evaluateConfig.good);
            }

            if (!evaluateConfig.bad.isEmpty()) {
                badLabels.clear();
                badLabels.addAll(evaluateConfig.bad);
            }
        }

        // The dialog opens in satisfied mode, so the good set is shown first; this uses
        // labelsView, so initView must already have bound the views.
        labelsView.setLabels(goodLabels);

    }

    @Override
    public void initView() {
        AnalyticsManager.getInstance().onEvent("comment_dialog_show");
        //构造标签信息
        badLabels.add(getString(R.string.text_text_comment_type_1));
        badLabels.add(getString(R.string.text_text_comment_type_2));
        badLabels.add(getString(R.string.text_text_comment_type_3));
        badLabels.add(getString(R.string.text_text_comment_type_4));

        // Five default good labels; with the four bad ones they are the fallback when the config
        // gives none.
        goodLabels.add(getString(R.string.text_text_comment_type_5));
        goodLabels.add(getString(R.string.text_text_comment_type_6));
        goodLabels.add(getString(R.string.text_text_comment_type_7));
        goodLabels.add(getString(R.string.text_text_comment_type_8));
        goodLabels.add(getString(R.string.text_text_comment_type_9));

        //关闭
        View closeView = findViewById(R.id.iv_dialog_close);
        ViewUtils.setOnClickListener(closeView, this);

        submitView = findViewById(R.id.btn_submit);
        ViewUtils.setOnClickListener(submitView, this);

        avatarView = findViewById(R.id.img_avatar);
        nameView = findViewById(R.id.tv_name);
        callTimeView = findViewById(R.id.tv_call_time);

        satisfiedView = findViewById(R.id.tv_very_satisfied);
        ViewUtils.setOnClickListener(satisfiedView, this);

        unsatisfiedView = findViewById(R.id.tv_unsatisfied);
        ViewUtils.setOnClickListener(unsatisfiedView, this);

        labelsView = findViewById(R.id.labels_view);
        // Selection changes go to CommentTagSelectListener, which is given this activity; nothing
        // in this class enables the submit button again after onClick disables it.
        labelsView.setOnLabelSelectChangeListener(new CommentTagSelectListener(this));

        // Starting in satisfied mode matches the good labels shown in initData.
        satisfied = true;

        // The presenter object is not kept here; mPresenter is set in setPresenter, which submit
        // and onDestroy depend on.
        new CommentsPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_very_satisfied:
                satisfied = true;
                // Switching mode drops earlier selections and disables submit, so reasons picked
                // from the other label set are not sent.
                mResult.clear();
                submitView.setEnabled(false);
                submitView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_submit_dis));

                // The filled icon goes to the chosen option and the outline icon to the other.
                setSatisfactionIcons(R.drawable.ic_smile, R.drawable.ic_frown_outline);
                ViewUtils.setTextColor(satisfiedView, ContextCompat.getColor(this, R.color.dialog_normal_text_color_1));
                ViewUtils.setTextColor(unsatisfiedView, ContextCompat.getColor(this, R.color.dialog_normal_text_color_2));

                labelsView.setLabels(goodLabels);
                AnalyticsManager.getInstance().onEvent("click_comments_satisfied");
                break;
            case R.id.tv_unsatisfied:
                satisfied = false;
                mResult.clear();
                submitView.setEnabled(false);
                submitView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_submit_dis));

                setSatisfactionIcons(R.drawable.ic_frown, R.drawable.ic_smile_outline);
                ViewUtils.setTextColor(satisfiedView, ContextCompat.getColor(this, R.color.dialog_normal_text_color_2));
                ViewUtils.setTextColor(unsatisfiedView, ContextCompat.getColor(this, R.color.dialog_normal_text_color_1));

                labelsView.setLabels(badLabels);
                AnalyticsManager.getInstance().onEvent("click_comments_unsatisfied");
                break;
            case R.id.iv_dialog_close:
                AnalyticsManager.getInstance().onEvent("comment_dialog_close");
                finish();
                break;
            case R.id.btn_submit:
                // star is always 1; the mode travels as evaluateType, 1 for satisfied and 2 for
                // unsatisfied. textId holds the mResult list itself, not a copy.
                CommentsData data = new CommentsData();
                data.star = 1;
                data.cid = vChatMsg.cid;
                data.aid = vChatMsg.aid;
                data.textId = mResult;
                data.evaluateType = satisfied ? 1 : 2;

                mPresenter.submitComments(data);
                trackRateUsClick();
                break;
        }
    }

    /**
     * 处理好评差评 icon
     */
    public final void setSatisfactionIcons(int res1, int res2) {
        Drawable drawable = ContextCompat.getDrawable(this, res1);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's bounds, so they are set to its
            // minimum size first; the icon sits above the text with 10dp padding.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            satisfiedView.setCompoundDrawablePadding(DimenUtils.dp2px(10));
            satisfiedView.setCompoundDrawables(null, drawable, null, null);
        }

        drawable = ContextCompat.getDrawable(this, res2);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            unsatisfiedView.setCompoundDrawablePadding(DimenUtils.dp2px(10));
            unsatisfiedView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onDismiss() {
        // Called when the result dialog closes, ending the activity.
        finish();
    }

    /**
     * 启动 Dialog
     */
    public static void start(Activity activity, VChatMsg vChatMsg, EvaluateConfigResponse evaluateConfig, UserInfoResponse userInfoResponse, int callDurationSecond) {
        // The extra keys must match those read in initData; the call length is passed in seconds.
        Intent intent = new Intent(activity, CommentsDialogActivity.class);
        intent.putExtra("vChatMsg", vChatMsg);
        intent.putExtra("evaluateConfig", evaluateConfig);

        intent.putExtra("name", userInfoResponse.name);
        intent.putExtra("head", userInfoResponse.head);
        intent.putExtra("aid", userInfoResponse.aid);
        intent.putExtra("callingTime", callDurationSecond);
        activity.startActivity(intent);
    }
}
