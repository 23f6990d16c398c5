package in.inno.jasmin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.UserManager;
import app.explore.PushTokenListener;
import app.im.ImManager;

import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import in.inno.jasmin.imlib.client.TCPClient;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.notifi.services.FcmService;

import org.greenrobot.eventbus.EventBus;

import io.netty.channel.Channel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric as a phone would (Application from the manifest, then the launcher
 * activity, or -Dlaunch.activity=FQCN like `am start`), then the steps of -Dlaunch.steps, separated by ';':
 * tap:ID, item:ID:POSITION (a list row), long:ID[:POSITION] (a long press), text:TEXT (what shows that text), menu:ID (an options menu item),
 * type:ID=TEXT, ime:ID (the keyboard's action key), back, wait:MS, and what the rest of the phone does: pick:PATH (another app hands
 * back a file), link:URL (a link in a web page), push:KEY=VALUE and token:TOKEN (FCM), referrer:TEXT (Play's install referrer),
 * net:off|on. A tap on a disabled view does nothing; a view that takes no clicks gets a touch at its centre. After the launch and
 * after each step it lays the screen out and prints the foreground activity and the texts on its screen (a dialog's, a
 * popup's), the notifications posted, and writes target/screenshots/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp") // the screenshot's phone
public class Launch {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent to other apps. */
    final List<Intent> outside = new ArrayList<>();
    private int shot;
    /** Notifications already printed. */
    private final Set<Notification> notified = new HashSet<>();
    /** The toast last printed. */
    private android.widget.Toast toast;
    /** The phone's network, while net:off takes it away. */
    private NetworkInfo network;

    /** The replacement servers of stubs/, started before the app (its Application is made before each test). */
    @BeforeClass
    public static void startServers() throws Exception {
        for (String server : new String[] {"replacement.backend.Backend", "replacement.im.ImServer"}) {
            Class.forName(server).getMethod("start").invoke(null);
        }
    }

    @Test
    public void launch() throws Exception {
        File[] earlier = new File("target/screenshots").listFiles(); // only this run's pictures
        for (int i = 0; earlier != null && i < earlier.length; i++) earlier[i].delete();
        start(System.getProperty("launch.activity", ""));
        print("launch");
        for (String step : System.getProperty("launch.steps", "").split(";")) {
            if (step.isBlank()) continue;
            try {
                step(step.trim());
            } catch (SecurityException exit) { // the app ended its process to restart: what it started comes up
                System.out.println("  (" + exit.getMessage() + ")");
                settle(300);
            }
            print(step.trim());
        }
    }

    /** Starts the app as the launcher does, or the given activity of the manifest like `am start`. */
    void start(String activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app ends its process to restart itself (sign-out, UI language): the phone stays on, with what it started
        Thread phone = Thread.currentThread();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) {
                if (Thread.currentThread() != phone) return;
                endSingletons(); // its IM link and signed-in user end with it; the new process has its own
                throw new SecurityException("the app ended its process");
            }
        });
        ShadowStatFs.registerStats("/", 1000000, 500000, 500000); // the phone's storage has room (the photo crop checks it)
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        open(activity.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activity));
        settle(500);
    }

    void step(String step) throws Exception {
        String[] p = step.split(":", 2);
        Application app = RuntimeEnvironment.getApplication();
        switch (p[0]) {
            case "tap": click(find(p[1])); break;
            case "item":
            case "long": { // a view (long:ID) or row N of a list (item:ID:N, long:ID:N)
                String[] q = p[1].split(":");
                View v = find(q[0]);
                if (q.length > 1) {
                    ViewGroup list = (ViewGroup) v;
                    // a list view that wraps its RecyclerView (the support library's too: a calendar's months)
                    ViewGroup rows = (ViewGroup) first(list, x -> x instanceof RecyclerView || x instanceof android.support.v7.widget.RecyclerView);
                    if (rows != null) list = rows;
                    // through single wrappers down to the rows (a tab bar holds one row of tabs)
                    while (list != rows && list.getChildCount() == 1 && list.getChildAt(0) instanceof ViewGroup) list = (ViewGroup) list.getChildAt(0);
                    int n = Integer.parseInt(q[1]);
                    v = list.getChildAt(n);
                    if (list instanceof RecyclerView && v == null) { // a row out of sight: row N of the data, scrolled to as a user would
                        ((RecyclerView) list).scrollToPosition(n);
                        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                        v = ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
                    }
                    if (list instanceof AdapterView && p[0].equals("item")) {
                        clickRow(v);
                        break;
                    }
                }
                View row = v, inner = first(v, x -> x != row && x.isLongClickable() && x.isShown());
                if (p[0].equals("item")) {
                    if (v.hasOnClickListeners()) click(v);
                    else touch(v); // a row that only takes touches (a calendar's month)
                } else (inner != null ? inner : v).performLongClick(); // what in the row takes a long press, or the row
                break;
            }
            case "text": { // the first view on screen showing this text, or the clickable view around it
                View v = popup() == null ? null : withText(popup().getContentView(), p[1]);
                if (v == null) v = withText(root(), p[1]);
                if (v == null) v = withText(top().get().getWindow().getDecorView(), p[1]);
                if (v == null) throw new IllegalArgumentException("no text \"" + p[1] + "\" on screen");
                View c = v;
                while (!c.hasOnClickListeners() && !(c.getParent() instanceof AdapterView) && c.getParent() instanceof View) c = (View) c.getParent();
                if (c.hasOnClickListeners()) click(c);
                else if (c.getParent() instanceof AdapterView) clickRow(c);
                else touch(v); // nothing takes clicks: a finger's touch at its centre
                break;
            }
            case "type": {
                String[] q = p[1].split("=", 2);
                ((TextView) find(q[0])).setText(q[1]);
                break;
            }
            case "menu": { // an item of the toolbar's options menu
                Activity a = top().get();
                shadowOf(a).clickMenuItem(a.getResources().getIdentifier(p[1], "id", a.getPackageName()));
                break;
            }
            case "ime": ((TextView) find(p[1])).onEditorAction(EditorInfo.IME_ACTION_SEARCH); break; // the keyboard's action key
            case "back": { // a dialog on top takes the back key first, as on a phone
                Dialog d = dialog();
                if (d != null) d.onBackPressed();
                else top().get().onBackPressed();
                break;
            }
            case "pick": { // the other app started for a result (gallery, camera) hands back the file PATH
                Intent asked = outside.get(outside.size() - 1);
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (output != null) { // a camera writes where it was told
                    try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                        Files.copy(Paths.get(p[1]), out);
                    }
                }
                shadowOf(top().get()).receiveResult(asked, Activity.RESULT_OK, output != null ? null : new Intent().setData(Uri.fromFile(new File(p[1]).getAbsoluteFile())));
                break;
            }
            case "link": { // a link tapped in the web page on screen
                WebView web = (WebView) first(top().get().getWindow().getDecorView(), x -> x instanceof WebView);
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, p[1])) web.loadUrl(p[1]);
                break;
            }
            case "push": { // an FCM message with one data entry, push:KEY=VALUE
                String[] q = p[1].split("=", 2);
                Robolectric.setupService(FcmService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData(q[0], q[1]).build());
                break;
            }
            case "token": { // Firebase's new token: to the service, and to the main screen that asked for it (getInstanceId)
                Robolectric.setupService(FcmService.class).onNewToken(p[1]);
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get() instanceof MainActivity) new PushTokenListener((MainActivity) c.get()).onSuccess(new InstanceIdResult() {
                        public String getId() {
                            return "iid";
                        }

                        public String getToken() {
                            return p[1];
                        }
                    });
                }
                break;
            }
            case "referrer": // Play's INSTALL_REFERRER broadcast
                app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", p[1]));
                break;
            case "net": { // net:off, net:on: the phone loses its network or gets it back, and broadcasts the change
                ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
                if (network == null) network = cm.getActiveNetworkInfo();
                shadowOf(cm).setActiveNetworkInfo(p[1].equals("off") ? null : network);
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            }
            case "wait": settle(Long.parseLong(p[1])); return;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
        settle(300);
    }

    /** Lets the main looper and the app's own threads (network, IM) run for ms, starting what the app started. */
    void settle(long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                open(next);
            }
            while (!stack.isEmpty() && top().get().isFinishing()) {
                Activity done = stack.remove(stack.size() - 1).pause().stop().destroy().get();
                if (stack.isEmpty()) continue;
                try { // what it was started for, back to the activity that started it (startActivityForResult)
                    shadowOf(top().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                }
                top().restart().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    void open(Intent intent) {
        try {
            ComponentName c = intent.getComponent();
            if (c == null) c = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            if (c == null || !c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(intent); // another app's screen (browser, store, mail): shown, not run
                System.out.println("  (for another app: " + intent.toUri(0) + ")");
                return;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) close();
            // a singleTop screen already on top takes the new intent instead of a second copy
            int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0).launchMode;
            if (!stack.isEmpty() && top().get().getClass() == cls && (mode == ActivityInfo.LAUNCH_SINGLE_TOP
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                top().newIntent(intent);
                return;
            }
            if (!stack.isEmpty()) top().pause().stop();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            System.out.println("  (cannot start " + intent + ": " + e + ")");
        }
    }

    /** Whether a finger's tap reaches the view: a disabled one does nothing, and the printout says so. */
    private static boolean enabled(View v) {
        if (!v.isEnabled()) System.out.println("  (" + ((v.getId() >>> 24) != 0 ? "@" + v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName())
                + " is disabled: the tap does nothing)");
        return v.isEnabled();
    }

    /** A finger's tap. */
    private static void click(View v) {
        if (enabled(v)) v.performClick();
    }

    /** A finger's tap on a row of a list that takes item clicks (the date picker's years). */
    private static void clickRow(View row) {
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int n = list.getPositionForView(row);
        if (enabled(row)) list.performItemClick(row, n, list.getItemIdAtPosition(n));
    }

    /** A finger's touch at the view's centre, for a view that reacts to touches only (a calendar's day cells). */
    private static void touch(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Ends the activities still open, as at a test's end (EventBus and the app's singletons outlive them). */
    void close() {
        if (!stack.isEmpty()) top().pause().stop();
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).destroy();
    }

    /** Ends the test as the app's process would end: its screens, the IM link and the signed-in user outlive a test's
     *  Application otherwise (a closed client would reconnect with its old session in the next test). */
    void endProcess() {
        close();
        endSingletons();
        if (EventBus.getDefault().isRegistered(RuntimeEnvironment.getApplication())) {
            EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        }
    }

    /** The IM link and the signed-in user, which a new process makes anew. */
    private static void endSingletons() {
        ImManager.getInstance().logout();
        ImManager.imsClient = null;
        TCPClient.instance = null;
        UserManager.sInstance = null;
    }

    ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().get().getWindow().getDecorView();
    }

    /** The newest dialog still open over the foreground activity, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (onTop(shown.get(i))) return shown.get(i);
        }
        return null;
    }

    /** A dialog open over the foreground activity (one of a screen below stays open but out of sight). */
    private boolean onTop(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return d.isShowing() && c == top().get();
    }

    /** The first view in that tree (depth first, the root included) that matches. */
    private static View first(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The popup window open on screen (a menu, the gift popup). */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    View find(String idName) {
        Activity a = top().get();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = popup() == null ? null : popup().getContentView().findViewById(id);
        List<Dialog> shown = ShadowDialog.getShownDialogs(); // a popup, open dialogs, newest first, then the screen
        for (int i = shown.size() - 1; i >= 0 && v == null; i--) {
            if (onTop(shown.get(i))) v = shown.get(i).getWindow().getDecorView().findViewById(id);
        }
        if (v == null) v = first(a.getWindow().getDecorView(), x -> x.getId() == id && x.isShown() && x.getGlobalVisibleRect(new Rect())); // the one in sight (a pager lays out the pages beside)
        if (v == null) v = a.findViewById(id);
        if (v == null) v = a.findViewById(a.getResources().getIdentifier("android:id/" + idName, null, null)); // a library's plain list
        if (v == null) throw new IllegalArgumentException("no view @" + idName + " on screen");
        return v;
    }

    private void print(String after) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("after " + after + ": no activity");
            return;
        }
        Activity a = top().get();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("after " + after + ": foreground " + a.getClass().getName() + " title=\"" + a.getTitle() + "\"");
        // the IM link: its heartbeat handler is installed once the server has acked the handshake
        Channel im = TCPClient.instance == null ? null : TCPClient.instance.channel;
        if (TCPClient.instance != null) System.out.println("  IM: " + (im == null || !im.isActive() ? "not connected"
                : "connected from port " + ((InetSocketAddress) im.localAddress()).getPort() // a new link, a new port
                + (im.pipeline().get("HeartbeatSendHandler") != null ? ", handshake acked, heartbeats on" : ", no handshake ack")));
        View root = a.getWindow().getDecorView();
        // the windows on screen, the activity's first, laid out at the screenshot's size before they are printed and drawn
        List<View> windows = new ArrayList<>(List.of(root));
        if (root() != root) windows.add(root());
        if (popup() != null) windows.add(popup().getContentView().getRootView());
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View w : windows) {
            WindowManager.LayoutParams lp = w.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) w.getLayoutParams() : new WindowManager.LayoutParams();
            w.measure(spec(lp.width, 480), spec(lp.height, 800));
            Rect at = new Rect(); // where the window manager puts it: by its gravity and offsets
            Gravity.apply(lp.gravity, w.getMeasuredWidth(), w.getMeasuredHeight(), new Rect(0, 0, 480, 800), lp.x, lp.y, at);
            w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
            if (w != root && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        texts(root, "  ");
        if (root() != root) {
            System.out.println("  dialog:");
            texts(root(), "    ");
        }
        if (popup() != null) {
            System.out.println("  popup:");
            texts(popup().getContentView(), "    ");
        }
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (notified.add(n)) System.out.println("  notification: " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
        }
        if (ShadowToast.getLatestToast() != toast) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast()); // the step's own
        toast = ShadowToast.getLatestToast();
        File file = new File("target/screenshots", String.format("%02d.png", shot++));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }

    /** A window's measure spec: its own size, all of the screen, or at most the screen. */
    private static int spec(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    private void texts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 && (v.getId() >>> 24) != 0 ? "@" + v.getResources().getResourceEntryName(v.getId()) + " " : "";
            System.out.println(indent + v.getClass().getSimpleName() + " " + id + "\"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
