/*
 * Daily check-in screen with a prize wheel. initView creates the presenter, and setPresenter calls
 * claimPrize right away; showClaimResult then reloads the check-in config and opens a prize
 * dialog. Each config that arrives updates the day grid and spin count and starts loading one
 * bitmap per prize, while WheelBitmapTarget and WheelImageListener reach loadedCount and
 * buildWheelConfig through the static accessors. A spin is allowed only once loadedCount equals
 * the prize count; it asks the presenter for a result, and showPrizeWheel turns the wheel to the
 * matching prize. setSpinning is exposed for the wheel callback.
 */
package in.inno.jasmin.mvp.signin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.ui.base.BaseToolbarActivity;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.model.EmptyResponse;
import app.signin.mvp.SignInBackClickListener;
import app.signin.mvp.SignInPresenter;
import app.signin.mvp.SignInPresenterImpl;
import app.signin.mvp.SignInRulesClickListener;
import app.signin.mvp.SignInView;
import app.signin.mvp.WheelAnimationCallback;
import app.signin.mvp.WheelBitmapTarget;
import app.signin.mvp.WheelImageListener;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;
import app.util.DimenUtils;
import app.util.MessageUtils;

import immersive.bar.ImmersionBar;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.CheckInConfigResponse;
import in.inno.jasmin.model.response.PrizeWheelResponse;
import in.inno.jasmin.ui.adapter.SignAdapter;
import in.inno.jasmin.widgets.wheel.WheelSurfView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("IfCanBeSwitch")
public class SignInActivity extends BaseToolbarActivity implements SignInView {

    public TextView wheelCountText;
    public TextView signDayText;
    public WheelSurfView wheelView;
    public RecyclerView mRecyclerView;
    /**
     * Read once when the activity is constructed; it picks the layout, colours and drawables
     * throughout.
     */
    public boolean isVip = UserManager.getManager().isVip();
    //点击了开始抽奖按钮，数据还未返回，不能再被点击
    public boolean isSpinning;
    /**
     * Number of prize images loaded so far; reset in loadPrizeImages and compared with the prize
     * count before a spin.
     */
    public int loadedCount;
    /**
     * Null until the first config arrives; while null, tryStartLottery requests it instead of
     * spinning.
     */
    public CheckInConfigResponse checkInConfig;

    /**
     * These static accessors let the wheel callbacks and image targets reach this activity's state
     * and steps.
     */
    public static CheckInConfigResponse getCheckInConfig(SignInActivity activity) {
        return activity.checkInConfig;
    }

    public static PrizeWheelResponse getPrizeResponse(SignInActivity activity) {
        return activity.prizeResponse;
    }

    public static int getLoadedCount(SignInActivity activity) {
        return activity.loadedCount;
    }

    public static void incrementLoadedCount(SignInActivity activity) {
        activity.loadedCount++;
    }

    public static void setSpinning(SignInActivity activity, boolean spinning) {
        activity.isSpinning = spinning;
    }

    public static void startLottery(SignInActivity activity) {
        activity.tryStartLottery();
    }

    public static void buildWheel(SignInActivity activity) {
        activity.buildWheelConfig();
    }

    @Override
    public int getLayoutId() {
        return isVip ? R.layout.activity_sign_in_vip : R.layout.activity_sign_in;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ImmersionBar.FullBarConfig fullBarConfig = ImmersionBar.fullBarConfig();
        // The status bar colour follows VIP state.
        fullBarConfig.setStatusBarColor(Color.parseColor(isVip ? "#000000" : "#4d19b4"));
        fullBarConfig.setNavBarEnabled(false);
        fullBarConfig.into(this).apply();
        this.findViewById(R.id.back).setOnClickListener(new SignInBackClickListener(this));
        this.findViewById(R.id.rule).setOnClickListener(new SignInRulesClickListener(this));
        wheelView = findViewById(R.id.wheel_view);
        wheelCountText = findViewById(R.id.wheel_count);
        signDayText = findViewById(R.id.sign_day_text);
        View title = findViewById(R.id.title_parent);
        if (DeviceUtils.isArabic()) {
            title.setBackgroundResource(isVip ? R.drawable.draw_sign_head_vip_ar : R.drawable.draw_sign_head_ar);
        } else {
            title.setBackgroundResource(isVip ? R.drawable.draw_sign_head_vip : R.drawable.draw_sign_head);
        }
        ((ImageView) findViewById(R.id.rule_icon)).setImageResource(isVip ? R.drawable.vip_ic_eventrule : R.drawable.ic_eventrule);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Seven columns match the seven-day cycle used for signToday.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        signAdapter = new SignAdapter(this, 8, isVip);
        mRecyclerView.setAdapter(signAdapter);
        wheelView.setRotateListener(new WheelAnimationCallback(this));
        // The presenter reaches this activity through setPresenter, which also triggers
        // claimPrize.
        new SignInPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showError(int errorCodeOf, int errorCode, String message) {
        // When errorCodeOf is 2 the spin lock is released and the config reloads unless errorCode
        // is 6002; when errorCodeOf is 0 the config always reloads.
        if (errorCodeOf == 2) {
            isSpinning = false;
            if (errorCode != 6002) {
                presenter.loadCheckInConfig();
            }
        } else if (errorCodeOf == 0) {
            presenter.loadCheckInConfig();
        }
        // Every error shows a toast except errorCode 6001 with errorCodeOf 0; errorCode 6001 with
        // errorCodeOf 2 still reloads and shows a toast.
        if (errorCode == 6001 && errorCodeOf == 0) {
            //加载配置返回6001时不提示
        } else {
            MessageUtils.showToast(message);
        }
    }

    public SignAdapter signAdapter;
    /**
     * Null until the first spin; once set, its wheelCount is checked as well in tryStartLottery.
     */
    public PrizeWheelResponse prizeResponse;

    @Override
    public void showCheckInConfig(CheckInConfigResponse response) {
        checkInConfig = response;
        signAdapter.setTotalDay(response.totalDay);
        wheelCountText.setText(Html.fromHtml(getString(R.string.sml_wheel_count, response.wheelCount)));
        // Day within the seven-day cycle, e.g. totalDay 9 gives 9 % 7 + 1 = 3.
        int signToday = (response.totalDay % 7) + 1;
        signDayText.setText(getString(R.string.sign_in_day_fmt, signToday));
        // The wheel images are reloaded every time a config arrives.
        loadPrizeImages();
    }

    public final void loadPrizeImages() {
        // Reset so a reload waits for a full new set of images before a spin is allowed.
        loadedCount = 0;
        for (int index = 0; index < checkInConfig.prizelist.size(); index++) {
            CheckInConfigResponse.WheelConfig wheelConfig = checkInConfig.prizelist.get(index);
            //计算奖品在转盘上的位置
            wheelConfig.position = index == 0 ? 1 : checkInConfig.prizelist.size() + 1 - index;
            ImageLoaderProxy imageLoader = ImageLoaderProxy.getInstance();
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.setUrl(wheelConfig.imageUrl);
            builder.asBitmap();
            // Each target is bound to its own prize entry.
            builder.target(new WheelBitmapTarget(this, wheelConfig));
            builder.listener(new WheelImageListener(this));
            builder.setDiskCacheStrategy(3);
            imageLoader.load(this, builder.build());
        }
    }

    public final void buildWheelConfig() {
        List<Bitmap> icons = new ArrayList<>();
        List<String> textArray = new ArrayList<>();
        for (int index = 0; index < checkInConfig.prizelist.size(); index++) {
            // Icons and texts keep the prize list order, so slice i gets prize i's icon and text.
            icons.add(checkInConfig.prizelist.get(index).mBitmap);
            textArray.add(checkInConfig.prizelist.get(index).prize);
        }
        try {
            List<Bitmap> image = WheelSurfView.scaleIcons(icons);
            String[] colorsArray = getResources().getStringArray(isVip ? R.array.sign_wheel_colors_vip : R.array.sign_wheel_colors);
            Integer[] colorsProject = new Integer[checkInConfig.prizelist.size()];
            for (int index = 0; index < colorsProject.length; index++) {
                try {
                    // Colours cycle through the resource array; with 3 colours, slice 4 uses
                    // colour 4 % 3 = 1.
                    colorsProject[index] = Color.parseColor(colorsArray[index % colorsArray.length]);
                } catch (Exception e) {
                    // A bad colour string ends the whole build; the outer catch only prints the
                    // trace, so setConfig is not reached.
                    throw new RuntimeException("颜色值有误");
                }
            }
            WheelSurfView.Config wheelConfig = new WheelSurfView.Config();
            wheelConfig.setmDeses((String[]) textArray.toArray(new String[textArray.size()]));
            wheelConfig.setmIcons(image);
            wheelConfig.setmTypeNum(image.size());
            wheelConfig.setmColors(colorsProject);
            wheelConfig.setmHuanImgRes(isVip ? R.drawable.wheel_vip_roatary_pad : R.drawable.wheel_roatary_pad);
            wheelConfig.setmPointerRes(isVip ? R.drawable.wheel_pointer_vip : R.drawable.wheel_pointer);
            wheelConfig.setmMinTimes(6);
            wheelConfig.setmVarTime(80);
            wheelConfig.setmTextColor(Color.parseColor(isVip ? "#6B4E16" : "#EB456B"));
            wheelConfig.setmTextSize(DimenUtils.sp2px(16.0f));
            wheelView.setConfig(wheelConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SignInPresenter presenter;

    @Override
    public void setPresenter(SignInPresenter presenter) {
        this.presenter = presenter;
        // Runs as soon as the presenter is attached, so each opening of the screen begins with a
        // claim.
        this.presenter.claimPrize();
    }

    public final void tryStartLottery() {
        // Checks run in order: config present, spins left in the config, spins left in the last
        // result, all images loaded, no spin running; the first that fails stops the spin.
        if (checkInConfig == null) {
            presenter.loadCheckInConfig();
            return;
        }
        if (checkInConfig.wheelCount <= 0) {
            MessageUtils.showToast(getString(R.string.sml_sign_not_enough));
            return;
        }
        // checkInConfig's count changes only on a reload, so after a spin the count from the last
        // result is checked too.
        if (prizeResponse != null && prizeResponse.wheelCount <= 0) {
            MessageUtils.showToast(getString(R.string.sml_sign_not_enough));
            return;
        }
        if (checkInConfig.prizelist.size() != loadedCount) {
            MessageUtils.showToastById(R.string.sml_initing_sign_page);
            return;
        }
        if (isSpinning) {
            return;
        }
        // Set before the request so taps during the wait return early at the check above.
        isSpinning = true;
        presenter.loadPrizeWheel();
        AnalyticsManager.getInstance().onEvent("prize");
    }

    @Override
    public void showPrizeWheel(PrizeWheelResponse response) {
        // Spaces are stripped from the prize name, e.g. a prize "100 Gold" logs the event
        // prize_100Gold.
        AnalyticsManager.getInstance().onEvent("prize_" + response.prize.replace(" ", ""));
        for (CheckInConfigResponse.WheelConfig wheelConfig : checkInConfig.prizelist) {
            // The wheel turns to the position set in loadPrizeImages; if no id matches, it does
            // not turn.
            if (response.id == wheelConfig.id) {
                wheelView.rotateTo(wheelConfig.position);
                break;
            }
        }
        UserManager.getManager().setGold(response.gold);
        // Kept so the next tryStartLottery can check the remaining spins.
        prizeResponse = response;
        wheelCountText.setText(Html.fromHtml(getString(R.string.sml_wheel_count, response.wheelCount)));
    }

    @Override
    public void showClaimResult(EmptyResponse response) {
        // The reload refreshes the grid and spin count after the claim; the dialog receives a
        // response whose prize is "sign".
        presenter.loadCheckInConfig();
        PrizeWheelResponse sign = new PrizeWheelResponse();
        sign.prize = "sign";
        DialogFactory.showPrizeDialog(this, sign, 0);
    }

}
