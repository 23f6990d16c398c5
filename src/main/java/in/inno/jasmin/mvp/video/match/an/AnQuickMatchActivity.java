package in.inno.jasmin.mvp.video.match.an;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.AnalyticsManager;
import app.net.rx.SchedulerTransformers;
import app.quickmatch.ui.CancelMatchClickListener;
import app.quickmatch.ui.CancelMatchConfirmListener;
import app.quickmatch.ui.DismissDialogListener;
import app.quickmatch.ui.ExitMatchConsumer;
import app.quickmatch.ui.MatchDismissListener;
import app.quickmatch.ui.MatchPresenter;
import app.quickmatch.ui.MatchSuccessChoiceListener;
import app.quickmatch.ui.MatchView;
import app.quickmatch.ui.QuickMatchImageUpdater;
import app.quickmatch.ui.QuickMatchPresenter;
import app.quickmatch.ui.ThrottledMatchClickListener;
import app.ui.base.BaseActivity;
import app.ui.dialog.DialogFactory;
import app.util.MessageUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.MatchHostResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.widgets.RadarViewGroup;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A quick-match screen that searches for a host behind a radar animation and offers a call dialog
 * when one is found. onCreate builds the views, reads head image URLs from the "heads" extra and
 * posts an image updater to the radar. setPresenter stores the presenter and fetches the user's
 * own info; success toggles matching on, and failure closes the screen. isMatching drives the
 * toggle, the button label and the back-button confirmation. A timeout shows a message, stops
 * matching and schedules a one-second timer that onDestroy disposes.
 */
public class AnQuickMatchActivity extends BaseActivity implements MatchView {

    public RadarViewGroup radarView;
    public Button matchButton;
    public TextView countdownText;
    public TextView statusText;
    /**
     * Head image URLs from the intent; null when the extra is absent.
     */
    public ArrayList<String> mData;
    public MatchPresenter mPresenter;

    /**
     * Holds the one-second timer started on timeout, so onDestroy can dispose it if the screen
     * goes first.
     */
    public Disposable timerDisposable;
    public MatchHostResponse matchHost;
    public boolean isMatching = false;
    /**
     * Reset to false each time the host dialog opens, and read and written through the static
     * accessors below.
     */
    public boolean suggestionShown;
    /**
     * When true, the next onResume clears it and fetches the user's info again.
     */
    public boolean pendingFetch = false;

    @Override
    public void setPresenter(MatchPresenter presenter) {
        mPresenter = presenter;
        // The fetch runs as soon as the presenter attaches, and its success path calls
        // toggleMatching, so matching starts without a tap.
        mPresenter.fetchMyInfo();
    }

    @Override
    public void showMatchHost(final MatchHostResponse response) {
        isMatching = false;
        // stopMatching also resets the presenter and logs the cancel event, even though a host was
        // found.
        stopMatching();
        showNewUserDialog(response);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Null or empty messages are dropped without a toast.
        if(!TextUtils.isEmpty(msg)) {
            MessageUtils.showToast(msg);
        }
    }

    @Override
    public void showCountdown(int timeLeft) {
        // A value of 12 shows as "12s".
        countdownText.setText(timeLeft+"s");
        countdownText.setVisibility(View.VISIBLE);
    }

    public void exitMatch() {
        stopMatching();
        finish();
    }

    @Override
    public void showTimeout() {
        MessageUtils.showToast(getString(R.string.no_ghost));
        AnalyticsManager.getInstance().onEvent("get_match_host_timeout");
        stopMatching();
        // Runs ExitMatchConsumer on the main thread after one second.
        timerDisposable = Observable.timer(1L, TimeUnit.SECONDS)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new ExitMatchConsumer(this));
    }

    @Override
    public void showMyInfo(PersonalInfoResponse response) {
        // isMatching is false on the first fetch, so this starts matching.
        toggleMatching();
    }

    @Override
    public void showMyInfoError() {
        MessageUtils.showToastById(R.string.small_eboy_error);
        finish();
    }

    public final void initViews() {
        radarView = (RadarViewGroup) findViewById(R.id.layout_radar);

        matchButton = (Button) findViewById(R.id.btn_match);
        countdownText = (TextView) findViewById(R.id.text_timer);
        statusText = (TextView) findViewById(R.id.text_status);

        countdownText.setVisibility(View.GONE);
        statusText.setText(getResources().getString(R.string.quick_match_status_idle));
        matchButton.setText(getString(R.string.quick_match_start));
        matchButton.setOnClickListener(new ThrottledMatchClickListener(this));
    }

    public final void toggleMatching() {
        // The flag decides the direction, so a second call reverses the first.
        if (isMatching) {
            stopMatching();
        } else {
            startMatching();
        }
    }

    public final void startMatching() {
        isMatching = true;

        // The host request goes out before the UI switches to its searching state.
        mPresenter.requestMatchHost();

        statusText.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        matchButton.setText(getString(R.string.title_cancel));
        // Without heads the radar scans with no new data set.
        if (mData != null){
            radarView.setData(mData);
        }
        radarView.startScan();
    }

    public final void stopMatching(){
        isMatching = false;
        // This event is logged on every stop, including timeouts and found hosts.
        AnalyticsManager.getInstance().onEvent("cancel_get_match_host");
        mPresenter.resetMatch();

        countdownText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        matchButton.setText(getString(R.string.quick_match_start));
        radarView.stopScan();
    }

    @Override
    public void onBackPressed() {
        // While matching, back opens a Cancel/OK confirmation tagged "cancel_match" instead of
        // leaving.
        if (isMatching) {
            DialogFactory.showChoiceDialogWithTag(this, new DialogInterface.OnClickListener[]{
                    new DismissDialogListener(this), new CancelMatchConfirmListener(this)}, new
                    String[]{getString(R.string.title_cancel), getString(android.R.string
                    .ok)}, "", getString(R.string.exit_matching_message), true, "cancel_match");
        } else {
            super.onBackPressed();
        }
    }

    public void showNewUserDialog(final MatchHostResponse matchHost) {
        // A host with an empty aid gets no dialog, and matchHost keeps its previous value.
        // Matching was already stopped by the caller.
        if(TextUtils.isEmpty(matchHost.aid)) {
            return;
        }
        this.matchHost = matchHost;
        AnalyticsManager.getInstance().onEvent("new_user_suggest_dialog_show");
        suggestionShown = false;
        Dialog dialog = DialogFactory.showCallDialog(this, matchHost.name,
                matchHost.head, new MatchSuccessChoiceListener(this, matchHost), new
                        CancelMatchClickListener(this));
        // The dialog can't be dismissed by an outside touch, and its dismiss listener receives
        // this host.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new MatchDismissListener(this, matchHost));
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is added before super.onCreate, so the screen stays on for the whole match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickmatch_an);

        initViews();
        // mData stays null when the intent lacks the extra.
        if (getIntent() != null){
            mData = getIntent().getStringArrayListExtra("heads");
        }
        // post defers the image updater to the UI queue, so it runs after onCreate returns.
        radarView.post(new QuickMatchImageUpdater(this));
        // The presenter object is not kept here; mPresenter is assigned only through setPresenter,
        // and onDestroy uses it.
        new QuickMatchPresenter(this);
    }

    public static void start(Context context, ArrayList<String> heads) {
        Intent starter = new Intent(context, AnQuickMatchActivity.class);
        starter.putStringArrayListExtra("heads", heads);
        context.startActivity(starter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops a pending timeout timer from firing after destroy, and the null marks it
        // as gone.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        mPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingFetch) {
            pendingFetch = false;
            mPresenter.fetchMyInfo();
        }
    }

    /**
     * Static accessors for helper objects that hold only the activity reference.
     * setSuggestionShown returns the value it stored.
     */
    public static ArrayList getData(AnQuickMatchActivity activity) {
        return activity.mData;
    }

    public static void toggleMatching(AnQuickMatchActivity activity) {
        activity.toggleMatching();
    }

    public static boolean isSuggestionShown(AnQuickMatchActivity activity) {
        return activity.suggestionShown;
    }

    public static boolean setSuggestionShown(AnQuickMatchActivity activity, boolean shown) {
        activity.suggestionShown = shown;
        return shown;
    }

}
