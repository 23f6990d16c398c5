/*
 * Drives the app end to end under Robolectric against the replacement backend. Each test signs in
 * a fresh phone user, opens an item of the Me tab's grid and steps through a wallet, store,
 * premium, calling-card, sign-in-wheel or service screen. It then checks the screen, the latest
 * toast or dialog text, and the backend's record of that user (gold, premium, card, wheel count),
 * which the tests also change directly. The backend State and the BillingProcessor paid flag are
 * static and shared across tests, so @After puts back the two flags the tests change.
 */
package in.inno.jasmin;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.anjlab.android.iab.v3.BillingProcessor;

import app.account.UserManager;

import in.inno.jasmin.mvp.card.CallingCardActivity;
import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.order.MissOrderActivity;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;
import in.inno.jasmin.mvp.signin.SignInActivity;
import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.mvp.wallet.MoneyDetailActivity;
import in.inno.jasmin.mvp.wallet.WalletUI;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import replacement.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-32, 50 and 51: wallet, missing order, diamonds, premium, calling card, sign-in wheel, partner app, service. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Static so it keeps counting across the test methods of the class, giving each sign-in its
     * own number.
     */
    private static int phones;
    /**
     * A new Launch for each test method, since JUnit builds a new instance per test.
     */
    private final Launch phone = new Launch();

    @BeforeClass
    public static void servers() throws Exception {
        // Started once for the whole class; every test then talks to the same servers and the same
        // State.
        Launch.startServers();
    }

    @After
    public void unpaid() {
        // The paid flag and jumpToHara live in static state, so a test that turns them on would
        // otherwise change how buying behaves in every later test.
        BillingProcessor.setPaidForTests(false);
        State.get().settings.jumpToHara = 0;
    }

    /** Signs in a new user through the phone sign-in from the start, picks a language and opens the Me tab. */
    private State.User signIn() throws Exception {
        UserManager.getManager().logout(); // the account manager outlives the test before
        // Counts up once per call: the third sign-in in a run uses +919800001203, so each test
        // gets a new backend user.
        System.setProperty("jasmin.test.phone", "+9198000012" + String.format("%02d", ++phones));
        phone.start("");
        phone.settle(2000);
        phone.step("tap:btnLoginPhone");
        phone.settle(3000);
        phone.step("item:recycler_view:0");
        phone.settle(2000);
        // Fails early if the sign-in did not reach the main screen, before the tab step below
        // relies on it.
        assertEquals(MainActivity.class, phone.top().get().getClass());
        // Index 3 of the bottom navigation is the fourth tab, Me, which holds the grid that meGrid
        // taps.
        phone.step("item:pageNavigationView:3");
        phone.settle(1000);
        // The backend's live record for the signed-in uid; tests read its fields after the app's
        // calls and also write to it.
        return State.get().user(UserManager.getManager().getUserId());
    }

    private String text(String id) throws Exception {
        // Up to 40 rounds of 250 ms, about 10 s, laying the screen out each round so list rows get
        // created. If the view never appears, find below throws and the test fails there.
        for (int t = 0; t < 40 && !shown(id); t++) { // the answer may still be on its way
            phone.settle(250);
            layOut();
        }
        return ((TextView) phone.find(id)).getText().toString();
    }

    private void layOut() {
        // Lays out the top activity's whole window at a fixed 480 by 800 size, independent of the
        // emulated display.
        View screen = phone.top().get().getWindow().getDecorView(); // lists put rows on screen at layout
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
    }

    private boolean shown(String id) {
        try {
            return phone.find(id) != null;
        } catch (IllegalArgumentException notYet) {
            return false;
        }
    }

    /** Lets the app run until the server state shows what the screen asked for (at most 10 s). */
    private void until(BooleanSupplier done) throws Exception {
        // Gives up silently after about 10 s; the assertions that follow report the failure.
        for (int t = 0; t < 40 && !done.getAsBoolean(); t++) phone.settle(250);
    }

    private void meGrid(int item) throws Exception {
        // Grid positions used here: 0 wallet, 1 store, 2 premium, 3 calling card.
        phone.step("item:rv_me_fragment_config:" + item);
        phone.settle(1500);
    }

    /** Buys the first goods of the store with the first pay type (Google Play). */
    private void buyFirstGoodsOnPlay() throws Exception {
        phone.step("tap:buyBtn");
        // Pay type 0 is Google Play; the PayPal test below uses 1.
        phone.step("item:pay_type_recycler:0");
        phone.settle(3000);
    }

    @Test
    public void walletShowsTheBalanceAndTheStatement() throws Exception {
        State.User me = signIn();
        // Credited straight on the backend before the wallet opens, so the screen must show 120
        // and the statement one row.
        State.get().addGold(me, 120, State.ACT_RECHARGE, "Recharge", "Welcome reward", "");
        meGrid(0);
        assertEquals(WalletUI.class, phone.top().get().getClass());
        assertEquals("120", text("balance_view"));
        assertFalse("no empty-list note over the balance", phone.find("tv_empty").isShown());
        synchronized (State.get()) { // the backend answers after the statement's list was laid out empty
            phone.step("menu:menu_check_money_detail");
            layOut();
        }
        assertEquals(MoneyDetailActivity.class, phone.top().get().getClass());
        assertEquals("Welcome reward", text("tv_desc"));
        assertEquals("+120", text("tv_count"));
    }

    @Test
    public void missingPlayOrderIsCreditedOnceAndABadNumberIsRefused() throws Exception {
        State.User me = signIn();
        // Play took the money but the app never reported the purchase (it was closed in between)
        BillingProcessor.setPaidForTests(true);
        // A one-element array so the anonymous handler can hand the order id back to the test.
        final String[] orderId = new String[1];
        new BillingProcessor(phone.top().get(), "", new BillingProcessor.IBillingHandler() {
            public void onBillingInitialized() { }
            // Pulls the orderId value out of the purchase JSON; if the pattern does not match,
            // replaceAll leaves the whole JSON, and the later claim with it would fail.
            public void onProductPurchased(Purchase purchase) { orderId[0] = purchase.getOriginalJson().replaceAll(".*\"orderId\":\"([^\"]*)\".*", "$1"); }
            public void onPurchaseConsumed(Purchase purchase) { }
            public void onPurchaseHistoryRestored(List<String> productIds) { }
            public void onBillingError(BillingResult result) { }
            public void onSkuDetailsLoaded(List<SkuDetails> list) { }
        }).purchase(phone.top().get(), "gold_100", me.uid);
        phone.settle(100);
        meGrid(0);
        phone.step("tap:view_missing_order");
        phone.settle(1000);
        assertEquals(MissOrderActivity.class, phone.top().get().getClass());
        // A number the app rejects before crediting anything, checked by the toast on the next
        // lines.
        phone.step("type:save_tip=GPA.12");
        phone.step("tap:save_config");
        assertEquals("The order number is not valid", ShadowToast.getTextOfLatestToast());
        phone.step("type:save_tip=" + orderId[0]);
        phone.step("tap:save_config");
        // gold_100 credits 100 coins, so gold reaching 100 means the claim went through.
        until(() -> me.gold == 100);
        phone.settle(1500); // a second tap right away would be taken for a double tap
        assertEquals("We received your request", ShadowToast.getTextOfLatestToast());
        assertEquals(100, me.gold);
        // The same order number a second time must be refused and leave the balance at 100.
        phone.step("tap:save_config");
        phone.settle(2000);
        assertEquals("The order has already been credited", ShadowToast.getTextOfLatestToast());
        assertEquals(100, me.gold);
    }

    @Test
    public void diamondsOnPlayAreCreditedOnlyWhenPaidAndOtherPayTypesOpenTheBackendLink() throws Exception {
        State.User me = signIn();
        meGrid(1);
        assertEquals(StoreActivity.class, phone.top().get().getClass());
        buyFirstGoodsOnPlay();
        // The paid flag is off here (reset after each test), so Play fails and nothing is
        // credited.
        assertEquals("Google Play billing is not available on this device", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.gold);

        BillingProcessor.setPaidForTests(true);
        buyFirstGoodsOnPlay();
        until(() -> me.gold == 100);
        assertEquals("Purchase already completed", ShadowToast.getTextOfLatestToast());
        assertEquals(100, me.gold);
        // The first credited recharge also marks the user's first charge as done.
        assertTrue(me.firstChargeDone);

        // PayPal: the backend's order page opens in the phone's browser, the order waits for its payment
        installBrowser();
        phone.step("tap:buyBtn");
        phone.step("item:pay_type_recycler:1");
        phone.settle(1500);
        // The last intent the app sent outside itself, here the view of the backend's order page.
        Intent tab = phone.outside.get(phone.outside.size() - 1);
        State.Order order = null;
        // Keeps the last PayPal order met while iterating; none gives null and the next assert
        // fails.
        for (State.Order o : State.get().orders.values()) if ("paypal".equals(o.kind)) order = o;
        assertNotNull(order);
        assertFalse(order.paid);
        // The page must belong to exactly the order just created, which stays unpaid and leaves
        // gold at 100.
        assertTrue(tab.getDataString().endsWith("/pay/page?order=" + order.orderId));
        assertEquals(100, me.gold);
    }

    /**
     * Registers a fake browser with the package manager: an activity that handles http view
     * intents and a Custom Tabs service, so the app's link has something to open in. Only the http
     * scheme is declared.
     */
    private static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, web);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        pm.addServiceIfNotPresent(tabs);
        pm.addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
    }

    @Test
    public void premiumIsBoughtWithCoinsAndRefusedWithoutThem() throws Exception {
        State.User me = signIn();
        meGrid(2);
        assertEquals(PremiumMemberActivity.class, phone.top().get().getClass());
        phone.step("tap:tv_buy");
        phone.step("tap:tv_buy_confirm");
        phone.settle(1500);
        // With 0 coins the confirm shows a refusal dialog instead of buying.
        assertEquals("Not enough coins for this plan. Recharge first.", text("tv_dialog_content"));
        assertFalse(me.isPremium());

        // 500 coins; after the purchase 200 remain (asserted below), so the plan takes 300.
        State.get().addGold(me, 500, State.ACT_REWARD, "Reward", "test coins", "");
        phone.step("tap:instant_message"); // the dialog's close, which leaves the premium screen (back does not cancel it)
        meGrid(2);
        phone.step("tap:tv_buy");
        phone.step("tap:tv_buy_confirm");
        // Waits until the backend marks the user premium, then lets the toast appear.
        until(me::isPremium);
        phone.settle(1500);
        assertEquals("Welcome to premium!", ShadowToast.getTextOfLatestToast());
        assertTrue(me.isPremium());
        assertEquals(200, me.gold);
        assertEquals("6 days left", text("tv_expiry"));
    }

    @Test
    public void callingCardIsBoughtThroughPlayAndSpunOnce() throws Exception {
        State.User me = signIn();
        meGrid(3);
        assertEquals(CallingCardActivity.class, phone.top().get().getClass());
        phone.step("tap:tv_card_buy"); // too few coins: the card is paid on Play, which takes no payment here
        phone.settle(1500);
        assertEquals(0, me.cardId);
        BillingProcessor.setPaidForTests(true);
        phone.step("tap:tv_card_buy"); // Play sells 500 coins (+50), the card takes 300 of them
        until(() -> me.cardId == 1);
        phone.settle(1000);
        assertEquals(1, me.cardId);
        // Starts from 0 coins, Play adds 500 plus 50, and the card takes 300, leaving 250.
        assertEquals(250, me.gold);
        phone.step("tap:btn_sure");
        phone.settle(1500);
        // A new card starts with 3 spins; one spin below brings the backend count to 2.
        assertEquals("Spins left: 3", text("spin_count"));
        phone.step("text:Spin");
        until(() -> me.cardSpins == 2);
        phone.settle(4000);
        assertEquals(2, me.cardSpins);
        // The spin must have granted some call time on the card.
        assertTrue(me.cardSeconds > 0);
    }

    @Test
    public void dailySignInGivesASpinOfThePrizeWheel() throws Exception {
        State.User me = signIn();
        // The sign-in dialog opens by itself after sign-in, so this waits for it instead of
        // tapping.
        until(() -> signInDialog() != null);
        assertNotNull("the daily sign-in dialog", signInDialog());
        // Clicked on the dialog itself, because its views are not in the activity's window that
        // phone.find searches.
        signInDialog().findViewById(id("btn_sure")).performClick();
        until(() -> me.signTotalDay == 1);
        phone.settle(1000);
        assertEquals(SignInActivity.class, phone.top().get().getClass());
        // One day of sign-in grants one spin of the wheel.
        assertEquals(1, me.wheelCount);
        assertEquals("Day 2", ((TextView) phone.find("sign_day_text")).getText().toString());
        // the check-in reward shows first; a touch on it closes it, as on a phone
        View reward = (View) ShadowDialog.getLatestDialog().findViewById(id("tv")).getParent();
        // A single ACTION_DOWN at (10, 10) inside the reward view is enough for it to close.
        reward.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        phone.settle(500);
        // the wheel turns once its prize pictures have loaded; until then a tap only says it is getting ready
        for (int t = 0; t < 20 && me.wheelCount > 0; t++) {
            phone.step("item:wheel_view:1");
            phone.settle(500);
        }
        assertEquals(0, me.wheelCount);
        SignInActivity signIn = (SignInActivity) phone.top().get();
        // The wheel needs a colour for every prize sector; a null entry would mean a sector was
        // not set up.
        assertFalse("a colour for each prize's sector", Arrays.asList(signIn.wheelView.panView.colors).contains(null));
        phone.settle(6000);
        // the turn's end shows the prize
        DialogFragment prize = (DialogFragment) signIn.getSupportFragmentManager().findFragmentByTag("showkiss");
        // The prize dialog must be showing and must be a different window from the check-in reward
        // closed above.
        assertTrue(prize != null && prize.getDialog().isShowing() && prize.getDialog().getWindow().getDecorView() != reward.getRootView());
        phone.step("item:wheel_view:1");
        // The only spin is used up, so a further tap is refused.
        assertEquals("No spins left", ShadowToast.getTextOfLatestToast());
    }

    private int id(String name) {
        // Looks the id up by name in the app's package at runtime.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "in.inno.jasmin");
    }

    private Dialog signInDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The first showing dialog that contains the sign-in day view; null while none is up.
            if (d.isShowing() && d.findViewById(id("tv_sign_day")) != null) return d;
        }
        return null;
    }

    @Test
    public void blockedPlayBuyingOffersThePartnerApp() throws Exception {
        // Set before sign-in so the partner-app redirect is on from the app's first calls.
        State.get().settings.jumpToHara = 1;
        State.User me = signIn();
        BillingProcessor.setPaidForTests(true);
        meGrid(1);
        buyFirstGoodsOnPlay();
        assertEquals("Buying has moved to our partner app. Install it to continue.", text("tv_upgrade_content"));
        assertEquals(0, me.gold);
        // Passes when no order was created for this user, whether or not other tests left orders.
        assertTrue(State.get().orders.isEmpty() || !State.get().orders.values().stream().anyMatch(o -> o.uid.equals(me.uid)));
        phone.step("tap:btn_sure"); // the partner app's store page
        // The button opens the partner app's store page as an outside intent.
        assertEquals("market://details?id=in.videocall.hara", phone.outside.get(phone.outside.size() - 1).getDataString());
        assertEquals(0, me.gold);
    }

    @Test
    public void customerServiceChatIsForPremiumMembersOnly() throws Exception {
        State.User me = signIn();
        // Without premium the service entry shows a dialog instead of opening the chat.
        phone.step("tap:rl_custom_id");
        assertFalse(phone.top().get() instanceof ChatActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 300 coins, exactly the plan's price seen in the premium test, so the purchase below
        // succeeds.
        State.get().addGold(me, 300, State.ACT_REWARD, "Reward", "test coins", "");
        meGrid(2);
        phone.step("tap:tv_buy");
        phone.step("tap:tv_buy_confirm");
        phone.settle(1500);
        // Leaves the premium screen to return to the Me tab, where the service entry is.
        phone.step("back");
        phone.settle(1500);
        phone.step("tap:rl_custom_id");
        phone.settle(1500);
        assertEquals(ChatActivity.class, phone.top().get().getClass());
    }
}
