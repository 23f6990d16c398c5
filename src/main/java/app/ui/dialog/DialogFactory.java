/*
 * Builds and shows the app's dialogs, popup menus and bottom sheets, each from an inflated layout,
 * with buttons wired to listener objects that hold the dialog. Most methods wrap the view in an
 * AlertDialog. They then call show() directly, or pass it through showDialog, showTaggedDialog or
 * showDialogWithOptions, which all end in DialogFragmentManager and return a DialogFragment the
 * caller can keep. Many methods first log an AnalyticsManager event. Several read the UserManager
 * singleton (VIP level, premium, gclid state, recharge total) to choose texts, prices, layouts or
 * which button is visible. The nested interfaces at the end are the callbacks callers pass in.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.ui.DismissListener;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.core.common.widget.recycler.decoration.SpaceItemDecoration;
import app.util.DimenUtils;
import app.util.PrefsUtils;
import app.util.ViewUtils;

import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.model.response.PrizeWheelResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.ui.act.RechargeGclidDialogActivity;
import in.inno.jasmin.ui.adapter.SignDialogAdapter;
import in.inno.jasmin.widgets.CircleImageView;
import in.inno.jasmin.widgets.PageIndicator;
import in.inno.jasmin.widgets.WaveView;
import in.inno.jasmin.widgets.gridviewpager.GridViewPager;
import in.inno.jasmin.widgets.tableLayout.TableLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.exo.R;

/**
 * Has only static methods and nested interfaces and keeps no fields, so each call inflates fresh
 * views and creates a new dialog.
 */
public class DialogFactory {


    /**
     * The third constructor argument makes the popup focusable. The view's context is cast to
     * Activity to find its content view as the anchor, so a view whose context is not an Activity
     * throws ClassCastException.
     */
    public static PopupWindow showPopupWindow(View view) {
        PopupWindow popupWindow = new PopupWindow(view, -1, -2, true);
        popupWindow.showAtLocation((View) ((Activity) view.getContext()).findViewById(android.R.id.content), 48, 0, 0);
        return popupWindow;
    }

    /**
     * Cancellable by back press or an outside touch. Both buttons get listeners that receive the
     * dialog, so each can close it itself. show() comes last, after the wiring.
     */
    public static void showAutoReplyDialog(Context context) {
        AnalyticsManager.getInstance().onEvent("show_auto_reply_dialog");
        // The view is inflated with no parent, so its root layout attributes only take effect once
        // setView attaches it to the dialog.
        View view = LayoutInflater.from(context).inflate(2131493002, null);
        AlertDialog autoReplayDialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
        // The background is replaced only when the dialog has a window. The same guard is used by
        // most dialogs in this class that restyle their window.
        if (autoReplayDialog.getWindow() != null) {
            autoReplayDialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        view.findViewById(2131296684).setOnClickListener(new AutoReplyClickListener(context, autoReplayDialog));
        view.findViewById(2131296817).setOnClickListener(new AutoReplyCancelListener(autoReplayDialog));
        autoReplayDialog.show();
    }

    /**
     * Built with setCancelable(false), so back press does not close it and the user must pick one
     * of the two buttons.
     */
    public static void showNotPremiumDialog(Context context) {
        AnalyticsManager.getInstance().onEvent("show_not_premium_dialog");
        View view = LayoutInflater.from(context).inflate(2131493017, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        view.findViewById(2131296394).setOnClickListener(new GoToPremiumClickListener(context, dialog));
        view.findViewById(2131296714).setOnClickListener(new PremiumMemberCancelClickListener(dialog));
        // The message resource holds HTML markup. HtmlCompat.fromHtml turns it into styled text
        // before it is set.
        ViewUtils.setText((TextView) view.findViewById(2131297191), HtmlCompat.fromHtml(context.getString(2131755317), 256));
        dialog.show();
    }

    /**
     * Only delegates to showGiftBoxDialog, so both names give the same "showbox"-tagged dialog.
     */
    public static DialogFragment showGiftListDialog(FragmentActivity context, List<GiftSystemBean> list) {
        return showGiftBoxDialog(context, list);
    }

    /**
     * Same as showDialogWithOptions with a null dismiss listener. Callers pick the tag, for
     * example "premium" or "showbox".
     */
    public static DialogFragment showTaggedDialog(FragmentActivity context, Dialog dialog, boolean backPressDismiss, String tag) {
        return showDialogWithOptions(context, dialog, backPressDismiss, tag, null);
    }

    /**
     * LeadingMarginSpan.Standard(first, rest) indents the first line by 0 and each later line by
     * 18dp. Wrapped lines therefore line up under the text, not under its start. The span covers
     * the whole string from 0 to its length.
     */
    public static SpannableString createIndentedText(CharSequence text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new LeadingMarginSpan.Standard(0, DimenUtils.dp2px(18.0f)), 0, spannableString.length(), 18);
        return spannableString;
    }

    /**
     * Same as showLoadingDialog(activity, false). Neither the dialog nor back press can close it,
     * so the caller must dismiss the returned fragment.
     */
    public static DialogFragment showSimpleDialog(FragmentActivity activity) {
        return showLoadingDialogWithOptions(activity, false, null);
    }

    /**
     * VIP level -1 and -2 each put a different name string into the same title and content
     * formats. Any other level uses a fixed title and content. The confirm button then runs
     * FollowPremiumClickListener through showPremiumDialog.
     */
    public static void showVipStatusDialog(final FragmentActivity context) {
        String title, content;
        // getVipLevel() is read again in each branch, so a level that changes between the two
        // reads would fall into the else branch.
        if (UserManager.getManager().getVipLevel() == -1) {
            title = context.getString(2131755368, new Object[]{context.getString(2131755788)});
            content = context.getString(2131755786, new Object[]{context.getString(2131755788)});
        } else if (UserManager.getManager().getVipLevel() == -2) {
            title = context.getString(2131755368, new Object[]{context.getString(2131755709)});
            content = context.getString(2131755786, new Object[]{context.getString(2131755709)});
        } else {
            title = context.getString(2131755827);
            content = context.getString(2131755348);
        }
        showPremiumDialog(context, title, content, new FollowPremiumClickListener(context));
    }

    /**
     * Back press closes the dialog, because true is passed as backPressDismiss. The confirm button
     * gets DismissConfirmClickListener with the dialog.
     */
    public static DialogFragment showConfirmDialog(FragmentActivity context) {
        View view = LayoutInflater.from(context).inflate(2131493018, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(2131296389).setOnClickListener(new DismissConfirmClickListener(dialog));
        return showDialog(context, dialog, true);
    }

    /**
     * Follows the same level branching as showVipStatusDialog but uses its own content formats. It
     * ends in MessagePremiumClickListener, so the branch decides only the texts.
     */
    public static void showVipRenewDialog(final FragmentActivity context) {
        String title, content;
        if (UserManager.getManager().getVipLevel() == -1) {
            title = context.getString(2131755368, new Object[]{context.getString(2131755788)});
            content = context.getString(2131755789, new Object[]{context.getString(2131755788)});
        } else if (UserManager.getManager().getVipLevel() == -2) {
            title = context.getString(2131755368, new Object[]{context.getString(2131755709)});
            content = context.getString(2131755789, new Object[]{context.getString(2131755709)});
        } else {
            title = context.getString(2131755827);
            content = context.getString(2131755317);
        }
        showPremiumDialog(context, title, content, new MessagePremiumClickListener(context));
    }

    /**
     * Same three-way split on getVipLevel() as the other VIP prompts. Only the content strings and
     * the HighServicePremiumClickListener passed to showPremiumDialog differ.
     */
    public static void showVipUpgradeDialog(final FragmentActivity context) {
        String title, content;
        if (UserManager.getManager().getVipLevel() == -1) {
            title = context.getString(2131755368, new Object[]{context.getString(2131755788)});
            content = context.getString(2131755790, new Object[]{context.getString(2131755788)});
        } else if (UserManager.getManager().getVipLevel() == -2) {
            title = context.getString(2131755368, new Object[]{context.getString(2131755709)});
            content = context.getString(2131755790, new Object[]{context.getString(2131755709)});
        } else {
            title = context.getString(2131755827);
            content = context.getString(2131755599);
        }
        showPremiumDialog(context, title, content, new HighServicePremiumClickListener(context));
    }

    /**
     * Fills a TableLayout from two parallel string arrays, with one map entry per row. The loop
     * runs over titles.length, so the contents array needs at least as many entries or contents[i]
     * throws ArrayIndexOutOfBoundsException.
     */
    public static DialogFragment showVipBenefitsDialog(FragmentActivity context) {
        View vipBenefitsLayout = LayoutInflater.from(context).inflate(2131493025, null);
        TableLayout table = (TableLayout) vipBenefitsLayout.findViewById(2131296870);
        Map<Integer, String[]> data = new ArrayMap<>();
        String[] titles = context.getResources().getStringArray(2130903062);
        String[] contents = context.getResources().getStringArray(2130903063);
        // Each row's key is its index. With three titles the map holds 0→{titles[0], contents[0]},
        // 1→…, 2→…, and MapTableModel reads those pairs.
        for (int i = 0; i < titles.length; i++) {
            data.put(i, new String[]{titles[i], contents[i]});
        }
        table.setAdapter(new MapTableModel(data));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(vipBenefitsLayout).create();
        View confirm = vipBenefitsLayout.findViewById(2131296389);
        ((TextView) vipBenefitsLayout.findViewById(2131297221)).setText(context.getString(2131755690, new Object[]{context.getString(R.string.app_name)}));
        ((TextView) vipBenefitsLayout.findViewById(2131297223)).setText(context.getString(2131755694, new Object[]{context.getString(R.string.app_name)}));
        ((TextView) vipBenefitsLayout.findViewById(2131297224)).setText(context.getString(2131755543, new Object[]{context.getString(R.string.app_name)}));
        confirm.setOnClickListener(new DismissCancelClickListener(dialog));
        // The confirm button's background is chosen by UserManager.isVip(), so VIP and non-VIP
        // users see different button drawables.
        confirm.setBackgroundResource(UserManager.getManager().isVip() ? 2131231552 : 2131231551);
        return showDialog(context, dialog, true);
    }

    /**
     * Shows a dialog whose five text blocks keep the text declared in the layout but gain the
     * hanging indent from createIndentedText.
     */
    public static DialogFragment showPrivilegeDialog(FragmentActivity context) {
        View layout = LayoutInflater.from(context).inflate(2131493030, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(2131099919);
        }
        TextView text1 = (TextView) layout.findViewById(2131297261);
        TextView text2 = (TextView) layout.findViewById(2131297262);
        TextView text3 = (TextView) layout.findViewById(2131297263);
        TextView text4 = (TextView) layout.findViewById(2131297264);
        TextView text5 = (TextView) layout.findViewById(2131297265);
        // Each view's own current text is wrapped and set back. Changing the wording in the layout
        // therefore keeps the indentation without changing this code.
        text1.setText(createIndentedText(text1.getText()));
        text2.setText(createIndentedText(text2.getText()));
        text3.setText(createIndentedText(text3.getText()));
        text4.setText(createIndentedText(text4.getText()));
        text5.setText(createIndentedText(text5.getText()));
        ViewUtils.setOnClickListener(layout.findViewById(2131296389), new DismissDialogClickListener(dialog));
        return showDialog(context, dialog, true);
    }

    public static void showVipExpireDialog(final FragmentActivity context) {
        String title, content;
        if (UserManager.getManager().getVipLevel() == -1) {
            title = context.getString(2131755368, new Object[]{context.getString(2131755788)});
            content = context.getString(2131755791, new Object[]{context.getString(2131755788)});
        } else if (UserManager.getManager().getVipLevel() == -2) {
            title = context.getString(2131755368, new Object[]{context.getString(2131755709)});
            content = context.getString(2131755791, new Object[]{context.getString(2131755709)});
        } else {
            title = context.getString(2131755827);
            content = context.getString(2131755763);
        }
        showPremiumDialog(context, title, content, new VideoPremiumClickListener(context));
    }

    /**
     * The layout depends on whether the user is VIP. The day grid is a 7-column RecyclerView with
     * 1dp spacing. setCancelable(false) leaves only the two buttons to close the dialog.
     * getWindow() is used here without the null check the other dialogs have.
     */
    public static void showSignInDialog(Context context, int totalCoinReward) {
        View view = LayoutInflater.from(context).inflate(UserManager.getManager().isVip() ? 2131493024 : 2131493023, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        RecyclerView coinsLayout = (RecyclerView) view.findViewById(2131297064);
        coinsLayout.setLayoutManager(new GridLayoutManager(context, 7));
        coinsLayout.addItemDecoration(new SpaceItemDecoration(DimenUtils.dp2px(1.0f)));
        // The adapter is attached first and then given totalCoinReward through setTotalDay, so it
        // renders with the count from the start.
        SignDialogAdapter adapter = new SignDialogAdapter(context, 8);
        coinsLayout.setAdapter(adapter);
        adapter.setTotalDay(totalCoinReward);
        view.findViewById(2131296394).setOnClickListener(new DialogFactory$15(dialog, context));
        view.findViewById(2131296714).setOnClickListener(new DialogCloseClickListener(dialog));
        ((TextView) view.findViewById(2131297171)).setText(context.getString(2131755540, new Object[]{Integer.valueOf((totalCoinReward % 7) + 1)}));
        dialog.show();
    }

    /**
     * The user counts as VIP only when vipLevel > 0. The icon and name, though, treat 1 and -1
     * alike and 2 and -2 alike, so a negative level gets the level artwork with the non-VIP
     * wording. Other levels keep the layout's icon and the default name.
     */
    public static void showVipDialog(final Context context, int vipLevel) {
        AnalyticsManager.getInstance().onEvent("show_vip_dialog");
        boolean vip = vipLevel > 0;
        View view = LayoutInflater.from(context).inflate(2131493028, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        String vipLevelName = context.getString(2131755784);
        // Only level 2 or -2 replaces the default level name. The name then feeds the content
        // format and the highlighted range.
        if (vipLevel == 1 || vipLevel == -1) {
            ViewUtils.setImageResource((ImageView) view.findViewById(2131296701), 2131231167);
        } else if (vipLevel == 2 || vipLevel == -2) {
            ViewUtils.setImageResource((ImageView) view.findViewById(2131296701), 2131231166);
            vipLevelName = context.getString(2131755708);
        }
        final boolean isVip = vip;
        String content = null;
        // VIP users get the app name as title and one content and button label. Others get a
        // promotional title, content and label, each formatted with the same level name.
        if (vip) {
            ViewUtils.setText((TextView) view.findViewById(com.facebook.R.id.title), context.getString(R.string.app_name));
            content = context.getString(2131755322, new Object[]{vipLevelName});
            ViewUtils.setText((TextView) view.findViewById(2131296389), context.getString(2131755544));
        } else {
            ViewUtils.setText((TextView) view.findViewById(com.facebook.R.id.title), context.getString(2131755321));
            content = context.getString(2131755320, new Object[]{vipLevelName});
            ViewUtils.setText((TextView) view.findViewById(2131296389), context.getString(2131755787));
        }
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // The formatted content has to contain vipLevelName for indexOf to find it. The color
            // span then covers exactly that name, for example characters 8 to 15 when the name is
            // 7 characters long and starts at 8.
            int indexOfLevelName = content.indexOf(vipLevelName);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 2131099920)), indexOfLevelName, vipLevelName.length() + indexOfLevelName, 33);
            ViewUtils.setText((TextView) view.findViewById(2131297195), style);
        }
        // The confirm listener receives isVip, so one button can act differently for VIP and
        // non-VIP users. The close button and the dismiss listener are set separately.
        ViewUtils.setOnClickListener(view.findViewById(2131296389), new VipDialogListener(isVip, context, dialog));
        ViewUtils.setOnClickListener(view.findViewById(2131296714), new VipDialogCloseListener(dialog));
        dialog.setOnDismissListener(new VipDialogDismissListener());
        dialog.show();
    }

    /**
     * Uses the cancellable default of AlertDialog.Builder. The tip is styled through
     * Html.fromHtml, and the two buttons get the install and cancel listeners with the dialog.
     */
    public static void showJumpToHaraDialog(final Activity context) {
        AnalyticsManager.getInstance().onEvent("show_jump_to_hara_dialog");
        View view = LayoutInflater.from(context).inflate(2131493001, null);
        AlertDialog on_upload_dialog = new AlertDialog.Builder(context).setView(view).create();
        if (on_upload_dialog.getWindow() != null) {
            on_upload_dialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        ViewUtils.setText((TextView) view.findViewById(2131297061), Html.fromHtml(context.getString(2131755048)));
        view.findViewById(2131296394).setOnClickListener(new InstallHaraClickListener(context, on_upload_dialog));
        view.findViewById(2131296714).setOnClickListener(new InstallAppCancelClickListener(on_upload_dialog));
        on_upload_dialog.show();
    }

    /**
     * The tag is the activity's local class name. Every dialog shown through this method from one
     * activity therefore carries the same tag, unlike the methods that pass a fixed tag.
     */
    public static DialogFragment showDialog(FragmentActivity context, Dialog dialog, boolean backPressDismiss) {
        return showTaggedDialog(context, dialog, backPressDismiss, context.getLocalClassName());
    }

    /**
     * Shows a gift grid with one page indicator marker per grid page. The window gets an extra
     * flag, a clear background, full opacity and a 0.5 dim behind it.
     */
    public static DialogFragment showGiftBoxDialog(FragmentActivity context, List<GiftSystemBean> list) {
        View view = LayoutInflater.from(context).inflate(2131493219, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().addFlags(1024);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(params);
        view.findViewById(2131297262).setOnClickListener(new DialogDismissClickListener(dialog));
        GridViewPager gridViewPager = (GridViewPager) view.findViewById(2131297066);
        // AdapterListPicker gets the list, the two integers and the context. The page count read
        // below depends on that adapter, so the adapter must be set before the markers are built.
        gridViewPager.setGridViewPagerDataAdapter(new AdapterListPicker(list, 1, 3, context));
        PageIndicator giftBoxIndicator = (PageIndicator) view.findViewById(2131296765);
        giftBoxIndicator.setCircular(true);
        ArrayList<PageIndicator.Marker> markers = new ArrayList<>();
        // One marker pair is added for each page. A list that fills 3 pages gives 3 markers, with
        // marker 0 active at first.
        for (int i = 0; i < gridViewPager.getPageCount(); i++) {
            markers.add(new PageIndicator.Marker(2131231255, 2131231256));
        }
        giftBoxIndicator.setMarkers(markers, true, true);
        giftBoxIndicator.setActiveMarker(0);
        // Only a page count of exactly one hides the indicator. A count of 0 adds no markers but
        // leaves the indicator in its visible state.
        giftBoxIndicator.setVisibility(gridViewPager.getPageCount() == 1 ? 8 : 0);
        gridViewPager.addOnPageChangeListener(new PageIndicatorListener(giftBoxIndicator));
        // Back press is allowed to close the gift box, and the fixed "showbox" tag is also used by
        // showGiftListDialog.
        return showTaggedDialog(context, dialog, true, "showbox");
    }

    /** The loading dialog, not shown yet: the caller shows and dismisses this one instance. */
    public static DialogFragment createLoadingDialog(FragmentActivity activity, String msg) {
        // The message is used as given, with no fallback to the default text that
        // showProgressDialog applies. The dialog is not cancellable, and no DismissListener is
        // attached.
        ProgressDialog loadingDialog = new ProgressDialog(activity);
        loadingDialog.setProgressStyle(0);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(false);
        return ManagedDialogFragment.newInstance(loadingDialog, null);
    }

    /**
     * Every tagged show in this class ends here. The argument order changes on the way to
     * showDialogWithListener: the listener moves to second place and the dialog to third.
     */
    public static DialogFragment showDialogWithOptions(FragmentActivity context, Dialog dialog, boolean backPressDismiss, String tag, DismissListener listener) {
        return DialogFragmentManager.getInstance().showDialogWithListener(context, listener, dialog, backPressDismiss, tag);
    }

    /**
     * A null or empty msg falls back to a fixed string resource. Both setCancelable(false) and
     * backPressDismiss false keep the dialog open until the caller dismisses the returned
     * fragment.
     */
    public static DialogFragment showProgressDialog(FragmentActivity context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(0);
        dialog.setMessage(TextUtils.isEmpty(msg) ? context.getResources().getString(2131755439) : msg);
        dialog.setCancelable(false);
        return showDialog(context, dialog, false);
    }

    /**
     * The gclid argument becomes the branch selector c of showChatGoldNotEnoughDialog, and coin is
     * 0.
     */
    public static void showRechargeDialog(FragmentActivity context, int gclid, boolean finishBy) {
        showChatGoldNotEnoughDialog(context, gclid, finishBy, 0);
    }

    /**
     * Shown right away and never returned or routed through DialogFragmentManager. The texts and
     * buttons are changed after show(), which works because they belong to the view already in the
     * dialog. setCancelable(false) is applied after show() and still blocks back press.
     */
    public static void showChatGoldNotEnoughDialog(final FragmentActivity context, int c, final boolean finishBy, int coin) {
        AnalyticsManager.getInstance().onEvent("chat_gold_not_enough");
        View view = View.inflate(context, 2131493146, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setView(view);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView title = (TextView) view.findViewById(2131297284);
        TextView content = (TextView) view.findViewById(2131297283);
        // c picks the texts. With 0 or 1, the title shows a price that is lower for premium or VIP
        // users: "56" instead of "62" for 0, and "9" instead of "10" for 1. With 2, it shows the
        // coin count, and the title is then hidden. Any other value leaves both views as the
        // layout declares them.
        if (c == 0) {
            title.setText(context.getString(2131755759, new Object[]{UserManager.getManager().isPremium() || UserManager.getManager().isVip() ? "56" : "62"}));
            content.setText(context.getString(2131755634));
        } else if (c == 1) {
            title.setText(context.getString(2131755759, new Object[]{UserManager.getManager().isPremium() || UserManager.getManager().isVip() ? "9" : "10"}));
            content.setText(context.getString(2131755635));
        } else if (c == 2) {
            title.setText(context.getString(2131755449, new Object[]{coin + ""}));
            content.setText(context.getString(2131755631));
            title.setVisibility(View.GONE);
        }
        final View button = view.findViewById(2131297314);
        // Both charge buttons receive the dialog, the activity and finishBy, so either can close
        // the dialog and, depending on finishBy, the activity.
        button.setOnClickListener(new DialogFactory$1(alertDialog, context, finishBy));
        view.findViewById(2131297315).setOnClickListener(new GoldChargeClickListener(alertDialog, context, finishBy));
        TextView button_gclid = (TextView) view.findViewById(2131297315);
        // Html.fromHtml treats newlines as plain whitespace, so each "\n" becomes "<br />" to keep
        // the line breaks of the resource text.
        button_gclid.setText(Html.fromHtml(context.getString(2131755362).replace("\n", "<br />")));
        // Exactly one of the two charge buttons is visible. The gclid button shows only for a
        // gclid user who is not over 24 and has recharged less than 2000. For example, 1500 shows
        // it, while 2000 or more shows the plain button.
        if (!UserManager.getManager().isGclid() || UserManager.getManager().isOver24() || UserManager.getManager().getRechargedTotal() >= 2000) {
            button_gclid.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
        } else {
            button_gclid.setVisibility(View.VISIBLE);
            button.setVisibility(View.INVISIBLE);
        }

        // The close control dismisses the dialog and logs the cancel event. It also finishes the
        // activity when finishBy is true, so callers that pass true lose the screen on cancel.
        view.findViewById(com.google.firebase.icing.R.id.instant_message).setOnClickListener(v -> {
            alertDialog.dismiss();
            AnalyticsManager.getInstance().onEvent("recharge_dialog_click_cancel");
            if (finishBy) {
                context.finish();
            }
        });
    }

    /**
     * Non-cancellable, so the dialog closes only through its buttons. The confirm button hands
     * confirmCallback and the dialog to VipBindPhoneClickListener.
     */
    public static void showVipBindPhoneDialog(final Context context, final ConfirmCallback confirmCallback) {
        AnalyticsManager.getInstance().onEvent("show_vip_bind_phone_dialog");
        View view = LayoutInflater.from(context).inflate(2131493029, null);
        AlertDialog vipDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        if (vipDialog.getWindow() != null) {
            vipDialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        view.findViewById(2131296394).setOnClickListener(new VipBindPhoneClickListener(confirmCallback, vipDialog));
        view.findViewById(2131296714).setOnClickListener(new VipBindPhoneCloseClickListener(vipDialog));
        // "VIP" is the default tag. Levels -1 and -2 swap in their own name, and the formatted tip
        // must contain the chosen tag for the span start found by indexOf.
        String vipTag = "VIP";
        if (UserManager.getManager().getVipLevel() == -1) {
            vipTag = context.getString(2131755784);
        } else if (UserManager.getManager().getVipLevel() == -2) {
            vipTag = context.getString(2131755708);
        }
        String vipTip = context.getString(2131755785, new Object[]{vipTag});
        SpannableStringBuilder style = new SpannableStringBuilder(vipTip);
        int startIndex = vipTip.indexOf(vipTag);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 2131099921)), startIndex, vipTag.length() + startIndex, 33);
        ViewUtils.setText((TextView) view.findViewById(com.google.android.material.R.id.content), style);
        vipDialog.show();
    }

    /**
     * The cancelable flag both lets the user cancel the dialog and lets back press close it,
     * because it is passed for both.
     */
    public static DialogFragment showLoadingDialog(FragmentActivity activity, boolean cancelable) {
        return showLoadingDialogWithOptions(activity, cancelable, null);
    }

    public static DialogFragment showLoadingDialogWithOptions(FragmentActivity activity, boolean cancelable, DismissListener listener) {
        ProgressDialog loadingDialog = new ProgressDialog(activity);
        loadingDialog.setProgressStyle(0);
        loadingDialog.setMessage(activity.getResources().getString(2131755439));
        loadingDialog.setCancelable(cancelable);
        // The tag is the activity's local class name. The DismissListener, which may be null, is
        // handed to DialogFragmentManager along with the dialog.
        return showDialogWithOptions(activity, loadingDialog, cancelable, activity.getLocalClassName(), listener);
    }

    /**
     * Choice dialog that neither back press nor cancel can close. The title and message are
     * optional.
     */
    public static DialogFragment showChoiceDialogDefault(FragmentActivity context, DialogInterface.OnClickListener[] listeners, String[] labels, String title, String message) {
        return showChoiceDialog(context, listeners, labels, title, message, false);
    }

    /**
     * Fills in the activity's local class name as the tag, so all choice dialogs from one activity
     * share it.
     */
    public static DialogFragment showChoiceDialog(FragmentActivity context, DialogInterface.OnClickListener[] listeners, String[] labels, String title, String message, boolean cancel) {
        return showChoiceDialogWithTag(context, listeners, labels, title, message, cancel, context.getLocalClassName());
    }

    /**
     * Full-window dialog with a custom style. The image at url is center-cropped into the view
     * with a placeholder, and setDuration(1000) is passed to the image request. It is shown
     * directly and not returned, so only its own close control dismisses it.
     */
    public static void showVideoPlayerDialog(FragmentActivity context, String url) {
        View view = View.inflate(context, 2131493123, null);
        Dialog dialog = new Dialog(context, 2131820560);
        dialog.setContentView(view);
        dialog.show();
        // The window size is set after show(), once the dialog's window is attached.
        dialog.getWindow().setLayout(-1, -1);
        view.findViewById(2131297291).setOnClickListener(new VideoChatLaunchClickListener(context));
        ImageLoaderProxy loaderProxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.centerCrop();
        builder.placeholder(UserManager.getHeaderRes(null, 0));
        builder.setDuration(1000);
        builder.setUrl(url);
        builder.into((ImageView) view.findViewById(2131296701));
        loaderProxy.load(context, builder.build());
        view.findViewById(com.google.firebase.icing.R.id.instant_message).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Title and message are set only when non-empty. Buttons appear only when both arrays are
     * non-null and of the same length 1 or 2. Other cases, such as null arrays, lengths 1 and 2,
     * or three labels, give a dialog with no buttons.
     */
    public static DialogFragment showChoiceDialogWithTag(FragmentActivity context, DialogInterface.OnClickListener[] listeners, String[] labels, String title, String message, boolean cancel, String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancel);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!(listeners == null || labels == null)) {
            // With one label, it becomes the positive button. With two, for example {"Cancel",
            // "OK"}, index 0 becomes the negative button and index 1 the positive one, each paired
            // with the listener at the same index.
            if (listeners.length == 1 && labels.length == 1) {
                builder.setPositiveButton(labels[0], listeners[0]);
            } else if (listeners.length == 2 && labels.length == 2) {
                builder.setNegativeButton(labels[0], listeners[0]);
                builder.setPositiveButton(labels[1], listeners[1]);
            }
        }
        // cancel is used twice, for setCancelable and for backPressDismiss. This goes through
        // showDialog rather than showDialogWithListener, so no DismissListener is attached.
        return DialogFragmentManager.getInstance().showDialog(context, builder.create(), cancel, tag);
    }

    /**
     * Fills the shared premium layout with the given title and content. When UserManager reports
     * the VIP level as unset, the confirm label is replaced. Close gets only the dialog. Confirm
     * gets the dialog together with confirmListener, so the caller's action runs from that button.
     * The tag is "premium".
     */
    public static DialogFragment showPremiumDialog(FragmentActivity context, String title, String content, @NonNull View.OnClickListener confirmListener) {
        View premiumDialogView = LayoutInflater.from(context).inflate(2131493016, null);
        TextView titleTV = (TextView) premiumDialogView.findViewById(com.facebook.R.id.title);
        TextView contentTV = (TextView) premiumDialogView.findViewById(com.google.android.material.R.id.content);
        TextView closeView = (TextView) premiumDialogView.findViewById(2131296431);
        TextView confirmView = (TextView) premiumDialogView.findViewById(2131296417);
        titleTV.setText(title);
        contentTV.setText(content);
        if (UserManager.getManager().isVipLevelUnset()) {
            ViewUtils.setText(confirmView, context.getString(2131755361));
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setView(premiumDialogView).create();
        closeView.setOnClickListener(new DismissClickListener(dialog));
        confirmView.setOnClickListener(new DismissAndForwardClickListener(dialog, confirmListener));
        return showTaggedDialog(context, dialog, true, "premium");
    }

    /**
     * hideTip picks between two title and image pairs. When hideTip is true the content view is
     * hidden, and otherwise it shows a fixed text. The dialog has a colored background and is
     * shown with the caller's DismissListener.
     */
    public static DialogFragment showUpdateCommentsDialog(FragmentActivity context, boolean hideTip, final DismissListener listener) {
        View layout = LayoutInflater.from(context).inflate(2131493027, null);
        ImageView imageView = (ImageView) layout.findViewById(2131296731);
        TextView titleTv = (TextView) layout.findViewById(com.facebook.R.id.title);
        TextView contentTv = (TextView) layout.findViewById(2131297191);
        View confirm = layout.findViewById(2131296460);
        if (hideTip) {
            ViewUtils.setText(titleTv, context.getString(2131755266));
            ViewUtils.setVisibility(contentTv, 8);
            ViewUtils.setImageResource(imageView, 2131231146);
        } else {
            ViewUtils.setText(titleTv, context.getString(2131755264));
            ViewUtils.setVisibility(contentTv, 0);
            ViewUtils.setText(contentTv, context.getString(2131755265));
            ViewUtils.setImageResource(imageView, 2131231145);
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(2131099919);
        }
        // The fragment must exist before the confirm listener is built, because the listener
        // closes the dialog through that fragment. That is why the wiring comes after the show
        // call.
        DialogFragment dialogFragment = showDialogWithOptions(context, dialog, true, "on_update_comments", listener);
        ViewUtils.setOnClickListener(confirm, new DismissFragmentClickListener(dialogFragment));
        return dialogFragment;
    }

    /**
     * day, coins and credit are turned into strings before formatting, and prize is passed as is,
     * so every format argument is a string. Back press closes the dialog.
     */
    public static DialogFragment showSignRewardDialog(FragmentActivity context, int day, int coins, int credit, String prize) {
        View layout = LayoutInflater.from(context).inflate(2131493013, null);
        TextView dayTV = (TextView) layout.findViewById(2131297093);
        TextView coinsTV = (TextView) layout.findViewById(2131297095);
        TextView creditTV = (TextView) layout.findViewById(2131297096);
        TextView prizeTV = (TextView) layout.findViewById(2131296557);
        TextView confirm = (TextView) layout.findViewById(2131296389);
        dayTV.setText(context.getString(2131755624, new Object[]{String.valueOf(day)}));
        coinsTV.setText(context.getString(2131755625, new Object[]{String.valueOf(coins)}));
        creditTV.setText(context.getString(2131755626, new Object[]{String.valueOf(credit)}));
        prizeTV.setText(context.getString(2131755623, new Object[]{prize}));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        confirm.setOnClickListener(new DismissOnlyClickListener(dialog));
        return showDialog(context, dialog, true);
    }

    /**
     * Reuses the layout of showUpdateCommentsDialog, but shows the content text in both branches.
     * video only switches the title, text and image. Both variants use the
     * "on_upload_record_video" tag.
     */
    public static DialogFragment showUploadRecordDialog(FragmentActivity context, boolean video) {
        View layout = LayoutInflater.from(context).inflate(2131493027, null);
        ImageView imageView = (ImageView) layout.findViewById(2131296731);
        TextView titleTv = (TextView) layout.findViewById(com.facebook.R.id.title);
        TextView contentTv = (TextView) layout.findViewById(2131297191);
        View confirm = layout.findViewById(2131296460);
        if (video) {
            ViewUtils.setText(titleTv, context.getString(2131755748));
            ViewUtils.setVisibility(contentTv, 0);
            ViewUtils.setText(contentTv, context.getString(2131755747));
            ViewUtils.setImageResource(imageView, 2131231146);
        } else {
            ViewUtils.setText(titleTv, context.getString(2131755746));
            ViewUtils.setVisibility(contentTv, 0);
            ViewUtils.setText(contentTv, context.getString(2131755745));
            ViewUtils.setImageResource(imageView, 2131231145);
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(2131099919);
        }
        // As in showUpdateCommentsDialog, the fragment is created first so its dismiss listener
        // can hold the fragment.
        DialogFragment dialogFragment = showTaggedDialog(context, dialog, true, "on_upload_record_video");
        ViewUtils.setOnClickListener(confirm, new DialogFragmentDismissClickListener(dialogFragment));
        return dialogFragment;
    }

    /**
     * The content is the only dynamic text. The confirm view gets the dialog and confirmListener,
     * the cancel view gets the dialog, and the result is tagged "cancel_wait".
     */
    public static DialogFragment showWaitDialog(FragmentActivity context, String content, @NonNull View.OnClickListener confirmListener) {
        View premiumDialogView = LayoutInflater.from(context).inflate(2131493010, null);
        TextView contentTV = (TextView) premiumDialogView.findViewById(com.google.android.material.R.id.content);
        TextView confirmView = (TextView) premiumDialogView.findViewById(2131296431);
        TextView cancelView = (TextView) premiumDialogView.findViewById(2131296417);
        contentTV.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(premiumDialogView).create();
        confirmView.setOnClickListener(new DismissThenClickListener(dialog, confirmListener));
        cancelView.setOnClickListener(new CancelChatDialogListener(dialog));
        return showTaggedDialog(context, dialog, true, "cancel_wait");
    }

    /**
     * Picks a layout by whether the response carries a non-empty gift list, then styles it by the
     * prize string. response.prize must not be null, because toLowerCase() is called on it.
     */
    public static DialogFragment showPrizeDialog(final FragmentActivity context, PrizeWheelResponse response, int kiss_count) {
        String prize = response.prize;
        List<GiftSystemBean> responseMList = response.mGiftSystemBeans;
        boolean haveList = responseMList != null && !responseMList.isEmpty();
        View view = LayoutInflater.from(context).inflate(haveList ? 2131493218 : 2131493220, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().addFlags(1024);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(params);
        ImageView icon = (ImageView) view.findViewById(2131296713);
        TextView content = (TextView) view.findViewById(2131297260);
        String prize_value = prize.toLowerCase();
        boolean prizeIsKiss = false;
        // Checks run in this order: gift list, "kiss", "sign", a value ending in "days", then a
        // number. For example, "7Days" becomes "7days", and "7" is put into the VIP-days text.
        boolean prizeIsSign = TextUtils.equals(prize_value, "sign");
        boolean prizeisVipDays = prize_value.endsWith("days");
        if (TextUtils.equals(prize_value, "kiss")) {
            prizeIsKiss = true;
        }
        if (haveList) {
            // With a gift list, only the button listener is wired, with the dialog, activity and
            // response. The icon and text stay as the list layout declares them.
            view.findViewById(2131297262).setOnClickListener(new PrizeWheelClickListener(dialog, context, response));
        } else if (prizeIsKiss) {
            icon.setImageResource(2131231327);
            // The kiss text depends on whether kiss_count is zero. Both kiss and sign use the same
            // text color.
            content.setText(kiss_count == 0 ? 2131755675 : 2131755674);
            content.setTextColor(context.getResources().getColor(2131099922));
        } else if (prizeIsSign) {
            icon.setImageResource(2131231329);
            content.setText(2131755688);
            content.setTextColor(context.getResources().getColor(2131099922));
        } else if (prizeisVipDays) {
            icon.setImageResource(2131231328);
            content.setText(context.getString(2131755819, new Object[]{prize_value.replace("days", "")}).trim());
            content.setTextColor(context.getResources().getColor(2131099925));
        } else {
            icon.setImageResource(2131231326);
            // Any prize that matches none of the earlier cases is parsed as an integer, for
            // example "30" becomes 30. A string that is not numeric makes parseInt throw
            // NumberFormatException here.
            content.setText(context.getString(2131755818, new Object[]{Integer.valueOf(Integer.parseInt(prize_value))}));
            content.setTextColor(context.getResources().getColor(2131099925));
        }
        final boolean finalHaveList = haveList;
        // Without a list, any touch on the view dismisses the dialog. Returning false leaves the
        // event unconsumed, so child views still receive it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SingleClick
            public boolean onTouch(View v, MotionEvent event) {
                if (!finalHaveList) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        AnimationSet animationSet = new AnimationSet(true);
        // The icon grows from 1.0 to 1.2 around its center and fades from 1.0 to 0.3 over 500 ms
        // with acceleration. setFillAfter(true) keeps the final scale and fade.
        // ScaleFadeAnimationListener gets the icon.
        animationSet.addAnimation(new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f));
        animationSet.addAnimation(new AlphaAnimation(1.0f, 0.3f));
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new ScaleFadeAnimationListener(icon));
        icon.startAnimation(animationSet);
        // Back press can close the dialog only when there is no gift list. With a list, the dialog
        // stays until its button is used.
        return showTaggedDialog(context, dialog, !haveList, "showkiss");
    }

    /**
     * The counter starts at "0/maxCount". When the callback has saved text, that text is put back,
     * the cursor moves to its end and the counter is updated. For example, "hello" with maxCount
     * 20 shows "5/20".
     */
    public static DialogFragment showInputDialog(FragmentActivity context, String title, int maxCount, InputCallback callback) {
        View layout = LayoutInflater.from(context).inflate(2131493012, null);
        Button submit = (Button) layout.findViewById(2131296398);
        ImageView close = (ImageView) layout.findViewById(2131296395);
        TextView number = (TextView) layout.findViewById(2131297338);
        number.setText("0/" + maxCount);
        TextView titleTv = (TextView) layout.findViewById(2131297339);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        AppCompatEditText input = (AppCompatEditText) layout.findViewById(2131296593);
        if (callback != null && !TextUtils.isEmpty(callback.getInputText())) {
            input.setText(callback.getInputText());
            input.setSelection(callback.getInputText().length());
            number.setText(callback.getInputText().length() + "/" + maxCount);
        }
        // The LengthFilter stops input at maxCount characters. TextLimitWatcher gets the counter,
        // the limit and the submit button, so it can follow each edit.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        input.addTextChangedListener(new TextLimitWatcher(number, maxCount, submit));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        // The submit listener gets the callback, which may be null, the input field and the
        // dialog. The close listener gets only the dialog.
        submit.setOnClickListener(new DialogFactory$11(callback, input, dialog));
        close.setOnClickListener(new DialogFactory$12(dialog));
        return showDialog(context, dialog, true);
    }

    /**
     * Builds the list in code as a vertical LinearLayout with one inflated row per item. An empty
     * items array gives a dialog with only the padding.
     */
    public static DialogFragment showSingleChoiceDialog(FragmentActivity context, String[] items, ItemSelectListener listener) {
        float scale = context.getResources().getDisplayMetrics().density;
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(1);
        // 10dp is turned into pixels with density plus 0.5 and then truncated to round it. For
        // example, density 3.0 gives 30.5, which becomes 30 px.
        int padding_5 = (int) ((10.0f * scale) + 0.5f);
        ll.setPadding(0, padding_5, 0, padding_5);
        ll.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(ll).create();
        for (int i = 0; i < items.length; i++) {
            View main_view = LayoutInflater.from(context).inflate(2131493019, null);
            TextView item = (TextView) main_view.findViewById(2131297340);
            item.setText(items[i]);
            // Each row's TextView is tagged with its index, and its listener gets the listener,
            // the item and the dialog. The selected position can therefore come from the tag
            // rather than from the label text.
            item.setTag(Integer.valueOf(i));
            main_view.findViewById(2131296664).setOnClickListener(new DialogFactory$13(listener, item, dialog));
            ll.addView(main_view);
        }
        return showDialog(context, dialog, true);
    }

    /**
     * Shows a wrap-content RevealPopupWindow next to the anchor, with one inflated TextView per
     * item, each tagged with its index.
     */
    public static PopupWindow showPopupChoiceMenu(View anchor, String[] items, ItemSelectListener listener) {
        View rootView = LayoutInflater.from(anchor.getContext()).inflate(2131493212, null);
        RevealPopupWindow window = new RevealPopupWindow(rootView);
        window.setWidth(-2);
        window.setHeight(-2);
        // The alignment value passed to showAligned is 1 when the anchor's top in its window is at
        // least 100dp down, and 2 otherwise.
        int gravity = 2;
        int[] vLoc = new int[2];
        anchor.getLocationInWindow(vLoc);
        if (vLoc[1] >= DimenUtils.dp2px(100.0f)) {
            gravity = 1;
        }
        LinearLayout inflatedView = (LinearLayout) rootView.findViewById(2131296845);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) LayoutInflater.from(anchor.getContext()).inflate(2131493088, null);
            item.setText(items[i]);
            item.setTag(Integer.valueOf(i));
            // Each item's listener gets the listener and the window, so a click can report the
            // position and close the popup.
            item.setOnClickListener(new DialogFactory$14(listener, window));
            inflatedView.addView(item);
        }
        window.showAligned(anchor, gravity, 0, true);
        return window;
    }

    /**
     * Non-cancellable. config must not be null, because its three reward fields are read here.
     */
    public static void showBindPhoneDialog(final Context context, CustomeConfigResponse config) {
        AnalyticsManager.getInstance().onEvent("show_bind_phone_dialog");
        View view = LayoutInflater.from(context).inflate(2131493003, null);
        AlertDialog bindDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        bindDialog.getWindow().setBackgroundDrawableResource(17170445);
        view.findViewById(2131296394).setOnClickListener(new DialogFactory$16(context, bindDialog));
        view.findViewById(2131296714).setOnClickListener(new BindPhoneCancelClickListener(bindDialog));
        TextView content = (TextView) view.findViewById(2131297261);
        TextView content2 = (TextView) view.findViewById(2131297262);
        // isPayUser() returns an int, and only 1 selects the paying-user text, with reward1 as a
        // string. Any other value shows reward2 as an Integer.
        if (UserManager.getManager().isPayUser() == 1) {
            content.setText(context.getString(2131755353, new Object[]{"" + config.bindPhoneReward1}));
        } else {
            content.setText(context.getString(2131755352, new Object[]{Integer.valueOf(config.bindPhoneReward2)}));
        }
        // reward3 gets a percent sign appended before formatting, so a value of 10 shows as "10%".
        content2.setText(context.getString(2131755307, new Object[]{config.bindPhoneReward3 + "%"}));
        bindDialog.show();
    }

    /**
     * Cancellable prompt. The confirm button passes confirmCallback and the dialog to
     * BuyCallingCardClickListener, and the cancel button gets only the dialog.
     */
    public static void showNoCallingCardDialog(final Context context, ConfirmCallback confirmCallback) {
        AnalyticsManager.getInstance().onEvent("show_no_calling_card_dialog");
        View view = LayoutInflater.from(context).inflate(2131493015, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        view.findViewById(2131296394).setOnClickListener(new BuyCallingCardClickListener(confirmCallback, dialog));
        view.findViewById(2131296714).setOnClickListener(new NoCallingCardCancelListener(dialog));
        dialog.show();
    }

    /**
     * The caller's dismiss listener is wrapped in DismissListenerDelegate and set on the dialog.
     * It therefore sees the dismiss however the dialog closes, not only from the button.
     */
    public static void showCallingCardPurchasedDialog(final Context context, final DialogInterface.OnDismissListener dismiss) {
        AnalyticsManager.getInstance().onEvent("dialog_buy_calling_card_success");
        View view = LayoutInflater.from(context).inflate(2131493004, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        view.findViewById(2131296394).setOnClickListener(new DismissAltClickListener(dialog));
        dialog.setOnDismissListener(new DismissListenerDelegate(dismiss));
        dialog.show();
    }

    /**
     * original is placed into the reward text. As in showCallingCardPurchasedDialog, the caller's
     * listener is attached as the dialog's dismiss listener through a forwarder.
     */
    public static void showRewardDurationDialog(final Context context, String original, final DialogInterface.OnDismissListener listener) {
        AnalyticsManager.getInstance().onEvent("show_reward_duration_dialog");
        View view = LayoutInflater.from(context).inflate(2131493021, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        ViewUtils.setText((TextView) view.findViewById(2131297092), context.getString(2131755309, new Object[]{original}));
        view.findViewById(2131296394).setOnClickListener(new DismissOtherClickListener(dialog));
        dialog.setOnDismissListener(new DismissListenerForwarder(listener));
        dialog.show();
    }

    /**
     * giftName is placed into the confirmation text. The send button gets confirmCallback and the
     * dialog, and the cancel button gets only the dialog.
     */
    public static void showGiftConfirmDialog(final Context context, String giftName, ConfirmCallback confirmCallback) {
        AnalyticsManager.getInstance().onEvent("show_gift_confirm_dialog");
        View view = LayoutInflater.from(context).inflate(2131493008, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(17170445);
        }
        ViewUtils.setText((TextView) view.findViewById(com.google.android.material.R.id.content), context.getString(2131755677, new Object[]{giftName}));
        view.findViewById(2131296517).setOnClickListener(new GiftSendClickListener(confirmCallback, dialog));
        view.findViewById(2131296431).setOnClickListener(new SendGiftCancelListener(dialog));
        dialog.show();
    }

    /**
     * time is turned into a string for both the button label and the HTML tip. The dialog is not
     * cancellable, and its dismiss listener gets the context.
     */
    public static void showRecordVideoTipDialog(final Context context, int time, TipConfirmCallback confirmCallback) {
        AnalyticsManager.getInstance().onEvent("dialog_show_record_video_tip");
        View view = LayoutInflater.from(context).inflate(2131493020, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        TextView sure = (TextView) view.findViewById(2131296394);
        sure.setText(context.getString(2131755638, new Object[]{"" + time}));
        sure.setOnClickListener(new RecordVideoTipClickListener(dialog, confirmCallback));
        view.findViewById(2131296714).setOnClickListener(new TipCloseClickListener(dialog));
        ((TextView) view.findViewById(2131297316)).setText(Html.fromHtml(context.getString(2131755637, new Object[]{"" + time})));
        dialog.setOnDismissListener(new AutoReplyDialogDismissListener(context));
        dialog.show();
    }

    /**
     * The 2000 threshold picks the message and caps the progress. The window is set to width -1
     * and height -2 before show(). After show(), back press can close the dialog but an outside
     * touch cannot.
     */
    public static void showGclidRechargeDialog(final RechargeGclidDialogActivity context, final int rechargeAmount) {
        boolean isEnoughToPay = rechargeAmount >= 2000;
        AnalyticsManager.getInstance().onEvent("chat_gold_not_enough");
        View view = View.inflate(context, 2131493121, null);
        ((TextView) view.findViewById(2131296557)).setText(Html.fromHtml(context.getString(isEnoughToPay ? 2131755389 : 2131755364).replace("\n", "<br />")));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131820560);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = -1;
        params.height = -2;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        TextView rechargeTv = view.findViewById(2131296935);
        rechargeTv.setText(String.valueOf(rechargeAmount));
        ProgressBar pb = view.findViewById(2131297023);
        // percentage of the 2000 target, capped at 100
        final int p = ((isEnoughToPay ? 2000 : rechargeAmount) * 100) / 2000;
        pb.setProgress(p);
        TextView pbTv = view.findViewById(2131297309);
        // Locale.ENGLISH fixes the formatting locale, and p is passed as a string into the
        // progress label.
        pbTv.setText(String.format(Locale.ENGLISH, context.getString(2131755636), String.valueOf(p)));
        final LinearLayout.LayoutParams linLayoutParams = (LinearLayout.LayoutParams) pbTv.getLayoutParams();
        // Posting defers the runnable to the bar's UI thread queue, so it runs after this setup.
        // It gets the label's layout params, the bar, p and the label.
        pb.post(new ProgressMoveRunnable(linLayoutParams, pb, p, pbTv));
        view.findViewById(com.google.firebase.icing.R.id.instant_message).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Logs a base event and the same name with "_" and vip added. Rows let the user pick video or
     * voice. The starting selection comes from calling a row's click handler, and prices and the
     * market banner depend on premium or VIP status.
     */
    public static BottomSheetDialog showCallTypeSheet(final Context context, @NonNull final boolean isFatM, boolean isMale, CallTypeListener listener, String vip) {
        AnalyticsManager.getInstance().onEvent("call_type_dialog_show");
        AnalyticsManager.getInstance().onEvent(String.format("%s_%s", new Object[]{"call_type_dialog_show", vip}));
        BottomSheetDialog callTypeSheet = new BottomSheetDialog(context);
        View inflatedView = LayoutInflater.from(context).inflate(2131493115, null);
        LinearLayout layoutVideo = (LinearLayout) inflatedView.findViewById(2131296822);
        LinearLayout layoutVoice = (LinearLayout) inflatedView.findViewById(2131296823);
        ImageView iconVideo = (ImageView) inflatedView.findViewById(2131296800);
        ImageView iconVoice = (ImageView) inflatedView.findViewById(2131296802);
        TextView priceVideo = (TextView) inflatedView.findViewById(2131297326);
        View checkVideo = inflatedView.findViewById(2131297117);
        View checkVoice = inflatedView.findViewById(2131297118);
        TextView priceVoice = (TextView) inflatedView.findViewById(2131297327);
        TextView textView = (TextView) inflatedView.findViewById(2131296393);
        textView.setOnClickListener(new CallTypeChatClickListener(listener, callTypeSheet));
        final RelativeLayout marketLayout = (RelativeLayout) inflatedView.findViewById(2131297015);
        ((TextView) inflatedView.findViewById(2131297018)).setText(Html.fromHtml(context.getString(2131755595)));
        // The video row delegates to chooseVideoCallType, which acts only when isFatM is true.
        layoutVideo.setOnClickListener(v -> chooseVideoCallType(isFatM, checkVideo, context, checkVoice, listener, v));
        // The voice row always logs the event but changes the check backgrounds and reports type 1
        // only when isMale is true.
        layoutVoice.setOnClickListener(v -> {
            AnalyticsManager.getInstance().onEvent("call_type_dialog_choose_voice");
            if (isMale) {
                checkVideo.setBackground(context.getResources().getDrawable(2131231566));
                checkVoice.setBackground(context.getResources().getDrawable(2131231567));
                if (listener != null) {
                    listener.onTypeSelected(1);
                }
            }
        });
        // isFatM takes priority: it pre-selects video. Otherwise isMale pre-selects voice, and if
        // neither is true nothing is pre-selected. Each callOnClick also fires the listener and
        // the event.
        if (isFatM) {
            layoutVideo.callOnClick();
        } else if (isMale) {
            layoutVoice.callOnClick();
        }
        iconVoice.setImageResource(isMale ? 2131231376 : 2131231375);
        iconVideo.setImageResource(isFatM ? 2131231363 : 2131231362);
        // Premium or VIP users see video 56 and voice 9 with the market banner hidden. Others see
        // 62 and 10 and a clickable banner that runs PremiumClickListener.
        if (UserManager.getManager().isPremium() || UserManager.getManager().isVip()) {
            marketLayout.setVisibility(View.GONE);
            priceVideo.setText(context.getString(2131755759, new Object[]{"56"}));
            priceVoice.setText(context.getString(2131755759, new Object[]{"9"}));
        } else {
            marketLayout.setVisibility(View.VISIBLE);
            priceVideo.setText(context.getString(2131755759, new Object[]{"62"}));
            priceVoice.setText(context.getString(2131755759, new Object[]{"10"}));
            marketLayout.setOnClickListener(new PremiumClickListener(context));
        }
        callTypeSheet.setContentView(inflatedView);
        callTypeSheet.show();
        return callTypeSheet;
    }

    /**
     * When isFemale is true, sets the video check to the selected drawable and the voice check to
     * the other drawable, then reports type 0. When it is false, only the event is logged.
     */
    public static void chooseVideoCallType(boolean isFemale, View isFemaleVideoCheckView, Context context, View isFemaleVoiceCheckView, CallTypeListener listener, View v) {
        AnalyticsManager.getInstance().onEvent("call_type_dialog_choose_video");
        if (isFemale) {
            isFemaleVideoCheckView.setBackground(context.getResources().getDrawable(2131231565));
            isFemaleVoiceCheckView.setBackground(context.getResources().getDrawable(2131231566));
            if (listener != null) {
                listener.onTypeSelected(0);
            }
        }
    }

    /**
     * Returns the dialog without showing it, so the caller must call show(). The wave starts only
     * in the OnShowListener. The tip text depends on the user's gender, and the avatar loads
     * center-cropped with a placeholder.
     */
    public static AlertDialog showCallDialog(FragmentActivity context, String nick, String avatarUrl, ChoiceListener chooseListener, View.OnClickListener downListener) {
        View view = LayoutInflater.from(context).inflate(2131493119, null);
        TextView tips = (TextView) view.findViewById(com.google.android.material.R.id.content);
        tips.setText(context.getString(UserManager.getManager().isFemale() ? 2131755454 : 2131755455));
        ImageView dialYes = (ImageView) view.findViewById(2131296392);
        ImageView dialDown = (ImageView) view.findViewById(2131296395);
        ImageView dialNo = (ImageView) view.findViewById(2131296407);
        CircleImageView icon = (CircleImageView) view.findViewById(2131296701);
        WaveView waveView = (WaveView) view.findViewById(2131297432);
        TextView nickTV = (TextView) view.findViewById(2131296944);
        // The wave ring starts at a 50dp radius and grows to at most 65dp.
        waveView.setMaxRadius(DimenUtils.dp2px(65.0f));
        waveView.setInitialRadius(DimenUtils.dp2px(50.0f));
        nickTV.setText(nick);
        ImageLoaderProxy loaderProxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder mBuilder = new ImageRequest.Builder();
        mBuilder.setUrl(avatarUrl);
        mBuilder.centerCrop();
        mBuilder.placeholder(UserManager.getHeaderRes(null, 0));
        mBuilder.into(icon);
        loaderProxy.load(context, mBuilder.build());
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // Each of the three buttons gets the dialog and the wave view, so whichever is pressed can
        // close the dialog and stop the wave. Yes and no report to chooseListener, and the down
        // button reports to downListener.
        dialYes.setOnClickListener(new WaveDialogClickListener(dialog, waveView, chooseListener));
        dialDown.setOnClickListener(new DismissStopWaveForwardListener(dialog, waveView, downListener));
        dialNo.setOnClickListener(new DismissStopWaveListener(dialog, waveView, chooseListener));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            @SingleClick
            public void onShow(DialogInterface dialog) {
                waveView.start();
            }
        });
        return dialog;
    }

    /**
     * Confirm gets the dialog together with confirmListener, and cancel only dismisses. The dialog
     * is tagged "is_block".
     */
    public static DialogFragment showBlockDialog(FragmentActivity context, @NonNull View.OnClickListener confirmListener) {
        View premiumDialogView = LayoutInflater.from(context).inflate(2131493011, null);
        TextView cancelView = (TextView) premiumDialogView.findViewById(2131296431);
        TextView confirmView = (TextView) premiumDialogView.findViewById(2131296517);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(premiumDialogView).create();
        confirmView.setOnClickListener(new DismissForwardClickListener(dialog, confirmListener));
        cancelView.setOnClickListener(new DismissClickListener(dialog));
        return showTaggedDialog(context, dialog, true, "is_block");
    }

    /**
     * The context must be a FragmentActivity, because it is cast for showDialog, or the cast
     * throws ClassCastException. The window fills the screen with a colored background.
     */
    public static void showChatHeadDialog(final Context context, ChatHistoryResponse.HistoryList item, UserInfoResponse response) {
        View premiumDialogView = LayoutInflater.from(context).inflate(2131493009, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(premiumDialogView).create();
        Window win = dialog.getWindow();
        if (win != null) {
            win.setBackgroundDrawableResource(2131099919);
            win.setLayout(-1, -1);
        }
        ImageView giftView = (ImageView) premiumDialogView.findViewById(2131296678);
        ImageView iconView = (ImageView) premiumDialogView.findViewById(2131296701);
        TextView nick = (TextView) premiumDialogView.findViewById(2131296944);
        ImageLoaderProxy proxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        // The gift icon comes from item.info.gicon with a fixed placeholder, so item.info must not
        // be null.
        builder.setUrl(item.info.gicon);
        builder.into(giftView);
        builder.placeholder(2131231096);
        builder.setDiskCacheStrategy(3);
        proxy.load(context, builder.build());
        proxy = ImageLoaderProxy.getInstance();
        // A new builder is used so the avatar request does not inherit the gift image's target or
        // settings.
        builder = new ImageRequest.Builder();
        // The avatar URL and nickname come from the "current_chat_head" and "current_chat_name"
        // preferences, not from the arguments. Both are null when nothing was saved.
        builder.setUrl(PrefsUtils.getString("current_chat_head", null));
        builder.into(iconView);
        builder.centerCrop();
        // With a null response, a fixed placeholder is used. Otherwise the placeholder comes from
        // the response's aid and gender.
        builder.placeholder(response == null ? 2131231162 : UserManager.getHeaderRes(response.aid, response.gender));
        builder.setDiskCacheStrategy(3);
        proxy.load(context, builder.build());
        nick.setText(PrefsUtils.getString("current_chat_name", null));
        premiumDialogView.findViewById(2131296394).setOnClickListener(new DismissAlertClickListener(dialog));
        showDialog((FragmentActivity) context, dialog, true);
    }

    /**
     * The callback given to showCallDialog, handed to the listeners of its yes and no buttons.
     */
    public interface ChoiceListener {
        void onChoice(boolean chosen);
    }

    /**
     * showCallTypeSheet calls onTypeSelected with 0 when video is chosen and 1 when voice is
     * chosen. Both happen only when the matching flag allows it.
     */
    public interface CallTypeListener {
        boolean isVideoCall();

        void onTypeSelected(int type);
    }

    /**
     * showInputDialog uses getInputText to fill the field, cursor and counter before editing. The
     * callback is also handed to the submit listener.
     */
    public interface InputCallback {
        String getInputText();

        void onInputResult(String text);
    }

    /**
     * The position is the index tag that showSingleChoiceDialog and showPopupChoiceMenu set on
     * each row.
     */
    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Handed to RecordVideoTipClickListener with the dialog by showRecordVideoTipDialog.
     */
    public interface TipConfirmCallback {
        void onTipConfirm();
    }

    /**
     * Handed with the dialog to the confirm button listeners of the bind-phone, calling-card and
     * gift-confirm dialogs.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
