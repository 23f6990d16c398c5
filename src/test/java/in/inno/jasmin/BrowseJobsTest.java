package in.inno.jasmin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.accountkit.AccountKit;

import in.inno.jasmin.mvp.block.BlockRecordActivity;
import in.inno.jasmin.mvp.home.HomePageActivity;
import in.inno.jasmin.mvp.home.VideoPlayActivity;
import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.search.SearchActivity;
import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.ui.act.WatchlistActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.backend.Backend;
import replacement.backend.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 4, 7, 8, 9, 24, 25 and 26: host lists, a profile page, own profile videos, watching a profile video, follow,
 * block and search. Each test signs in with the phone stand-in on the login screen and goes on by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    private final Launch phone = new Launch();
    private State state;

    @BeforeClass
    public static void servers() throws Exception {
        Launch.startServers();
    }

    @Before
    public void freshServer() {
        state = State.reset();
    }

    /** An account another phone made: a host (gender 2) unless changed. */
    private State.User user(String name) {
        State.User user = state.newUser("seed:" + name);
        user.name = name;
        user.gender = 2;
        user.needInfo = false;
        return user;
    }

    /** This phone's account (the phone sign-in stand-in's number). */
    private State.User me(int gender, int gold) {
        State.User me = state.newUser("3:" + AccountKit.testPhone());
        me.name = "Me";
        me.gender = gender;
        me.gold = gold;
        me.needInfo = false;
        return me;
    }

    private State.Video video(State.User owner, int price) {
        State.Video video = new State.Video();
        video.id = state.nextId();
        video.vid = "v" + video.id;
        video.owner = owner.uid;
        video.url = "go2clouds/video/" + owner.uid + "/clip.mp4";
        video.image = video.url;
        video.price = price;
        video.status = 1;
        state.videos.put(video.vid, video);
        return video;
    }

    /** Signs in on the login screen and closes the daily sign-in prompt that greets the main screen. */
    private void signIn() throws Exception {
        phone.start(LoginActivity.class.getName());
        phone.step("tap:btnLoginPhone");
        phone.settle(3000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing() && prompt.findViewById(R.id.btn_close) != null) phone.step("tap:btn_close");
        for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && d.findViewById(R.id.btn_submit) != null) { // a new phone asks for the chat language
                phone.step("item:recycler_view:0");
                phone.step("tap:btn_submit");
            }
        }
    }

    private Activity top() {
        return phone.top().get();
    }

    private String text(String idName) {
        return ((TextView) phone.find(idName)).getText().toString();
    }

    private static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private boolean onScreen(String text) {
        return shows(top().getWindow().getDecorView(), text);
    }

    /** The RecyclerView of a list (some list views wrap theirs). */
    private RecyclerView rows(String idName) {
        return recycler(phone.find(idName));
    }

    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Job 4: the home list and the explore list show the hosts; a row opens that host's profile. */
    @Test
    public void hostListsShowTheHostsAndOpenOne() throws Exception {
        user("Aisha");
        user("Bela");
        me(1, 0);
        signIn();
        assertTrue(onScreen("Aisha") && onScreen("Bela"));
        assertTrue("hosts with no link show offline", onScreen(top().getString(R.string.offline)) && !onScreen(top().getString(R.string.online)));
        phone.step("text:Host"); // the explore page
        phone.settle(2000);
        RecyclerView explore = rows("recycler_view");
        assertEquals(3, explore.getChildCount()); // its header and two hosts
        String name = ((TextView) explore.getChildAt(2).findViewById(R.id.tv_user_name)).getText().toString();
        phone.step("item:recycler_view:2");
        phone.settle(2000);
        assertEquals(HomePageActivity.class, top().getClass());
        assertEquals(name, text("user_name_tv"));
    }

    /** Job 7: a profile page shows the user's data, videos and received gifts from the backend. */
    @Test
    public void profilePageShowsTheUsersDataVideosAndGifts() throws Exception {
        State.User aisha = user("Aisha");
        aisha.desc = "Let's talk";
        video(aisha, 20);
        Map<Integer, Integer> gifts = new HashMap<>();
        gifts.put(1, 3);
        state.giftsReceived.put(aisha.uid, gifts);
        state.followingOf(user("Bela").uid).add(aisha.uid);
        me(1, 0);
        signIn();
        phone.step("text:Aisha");
        phone.settle(2000);
        assertEquals(HomePageActivity.class, top().getClass());
        assertEquals("Aisha", text("user_name_tv"));
        assertEquals("ID:" + aisha.rid, text("user_id_tv"));
        assertEquals("Let's talk", text("description_text"));
        assertEquals("1", text("tv_follower_count"));
        assertEquals(1, rows("rl_photo_wall_list").getChildCount());
        assertTrue(onScreen("Videos")); // the list's heading, shown when there are videos
        assertTrue(onScreen("x 3"));
    }

    /** Job 8: a host uploads a video from the gallery to her page (S3 to the backend, then /video/add) and deletes it. */
    @Test
    public void ownVideoUploadsFromTheGalleryAndDeletes() throws Exception {
        State.User me = me(2, 0);
        signIn();
        phone.step("item:pageNavigationView:3");
        phone.step("tap:tv_personal_homepage");
        phone.settle(2000);
        phone.step("tap:call_btn"); // on her own page: add a video
        File clip = new File(Files.createTempDirectory("gallery").toFile(), "clip.mp4");
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Files.write(clip.toPath(), bytes);
        phone.step("pick:" + clip); // the gallery hands back the picked file to the chooser the page started
        phone.settle(5000);
        assertEquals(1, state.videos.size());
        State.Video video = state.videos.values().iterator().next();
        assertEquals(me.uid, video.owner);
        assertTrue(video.url, video.url.startsWith("go2clouds/video/" + me.uid + "/") && video.url.endsWith("/clip.mp4"));
        try (InputStream in = new URL(Backend.baseUrl() + "/files/" + video.url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        RecyclerView grid = rows("rl_photo_wall_list");
        assertEquals(1, grid.getChildCount());
        phone.step("long:rl_photo_wall_list:0");
        phone.step("text:Delete");
        phone.settle(2000);
        assertTrue(state.videos.isEmpty());
        assertEquals(0, grid.getChildCount());
        assertEquals("Video deleted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Job 9: on a host's locked video the user likes it, unlocks it with gold and follows the host. */
    @Test
    public void profileVideoLikeUnlockAndFollow() throws Exception {
        State.User aisha = user("Aisha");
        State.Video video = video(aisha, 20);
        State.User me = me(1, 100);
        signIn();
        phone.step("item:recycler:0");
        phone.settle(2000);
        phone.step("item:rl_photo_wall_list:0");
        phone.settle(2000);
        assertEquals(VideoPlayActivity.class, top().getClass());
        assertEquals("20", text("ac_video_play_price"));
        assertTrue(phone.find("ll_hint").isShown());
        phone.step("tap:ac_video_play_like");
        phone.settle(1000);
        assertTrue(video.likes.contains(me.uid));
        phone.step("tap:ac_video_play_price");
        phone.settle(1000);
        assertTrue(video.paidBy.contains(me.uid));
        assertEquals(80, me.gold);
        assertFalse(phone.find("ll_hint").isShown() || phone.find("ac_video_play_title").isShown()); // it plays, the offer gone
        phone.step("tap:ac_video_play_follow");
        phone.settle(1000);
        assertTrue(state.follows(me.uid, aisha.uid));
        assertFalse(phone.find("ac_video_play_follow").isShown());
    }

    /** Job 9, the gold gate: without enough gold the price opens the store and nothing is unlocked. */
    @Test
    public void lockedVideoWithoutEnoughGoldOpensTheStore() throws Exception {
        State.Video video = video(user("Aisha"), 20);
        me(1, 10);
        signIn();
        phone.step("item:recycler:0");
        phone.settle(2000);
        phone.step("item:rl_photo_wall_list:0");
        phone.settle(2000);
        phone.step("tap:ac_video_play_price");
        phone.settle(1000);
        assertEquals(StoreActivity.class, top().getClass());
        assertTrue(video.paidBy.isEmpty());
    }

    /** Job 24: follow from a profile; the watchlist's following page (unfollow there) and followers page. */
    @Test
    public void followUnfollowAndTheWatchlist() throws Exception {
        State.User aisha = user("Aisha");
        State.User bela = user("Bela");
        State.User me = me(1, 0);
        state.followingOf(bela.uid).add(me.uid);
        signIn();
        phone.step("text:Aisha");
        phone.settle(2000);
        phone.step("tap:intent_data"); // the follow button
        phone.settle(1000);
        assertTrue(state.follows(me.uid, aisha.uid));
        assertEquals("1", text("tv_follower_count"));
        phone.step("back");
        phone.step("item:pageNavigationView:3");
        phone.step("tap:ll_follow");
        phone.settle(2000);
        assertEquals(WatchlistActivity.class, top().getClass());
        assertTrue(onScreen("Aisha"));
        phone.step("tap:iv_follow_toggle");
        phone.settle(1500);
        assertFalse(state.follows(me.uid, aisha.uid));
        assertFalse(onScreen("Aisha"));
        phone.step("back");
        phone.step("tap:ll_followers");
        phone.settle(2000);
        assertTrue(onScreen("Bela"));
    }

    /** Job 25: block from a profile's menu, see the block list (BaseQuickAdapter rows), unblock from there. */
    @Test
    public void blockUnblockAndTheBlockList() throws Exception {
        State.User aisha = user("Aisha");
        State.User me = me(1, 0);
        signIn();
        phone.step("item:recycler:0");
        phone.settle(2000);
        phone.step("menu:action_block");
        phone.step("tap:btn_dialog_confirm");
        phone.settle(1500);
        assertTrue(state.blockedBy(me.uid).contains(aisha.uid));
        phone.step("back");
        phone.step("item:pageNavigationView:3");
        phone.step("tap:rl_block_list");
        phone.settle(2000);
        assertEquals(BlockRecordActivity.class, top().getClass());
        RecyclerView list = rows("recycler_view");
        assertTrue(list.getAdapter() instanceof BaseQuickAdapter);
        assertEquals(1, list.getChildCount());
        assertEquals("Aisha", ((TextView) list.getChildAt(0).findViewById(R.id.tv_block_name)).getText().toString());
        phone.step("item:recycler_view:0");
        phone.settle(2000);
        phone.step("menu:action_block"); // a blocked user's menu unblocks at once
        phone.settle(1500);
        assertFalse(state.blockedBy(me.uid).contains(aisha.uid));
        phone.step("back");
        phone.settle(1500);
        assertEquals(0, list.getChildCount());
        assertTrue(onScreen(top().getString(R.string.no_block)));
    }

    /** Job 26: search users by name from the settings, and open one. */
    @Test
    public void searchFindsUsersByNameAndOpensOne() throws Exception {
        user("Aisha");
        State.User bela = user("Bela");
        me(1, 0);
        signIn();
        phone.step("item:pageNavigationView:3");
        phone.step("tap:iv_setting");
        phone.step("text:Search users");
        assertEquals(SearchActivity.class, top().getClass());
        phone.step("type:search_src_text=bel");
        phone.step("ime:search_src_text");
        phone.settle(1500);
        assertTrue(onScreen("Bela"));
        assertFalse(onScreen("Aisha"));
        phone.step("item:recyclerView:0");
        phone.settle(2000);
        assertEquals(HomePageActivity.class, top().getClass());
        assertEquals("ID:" + bela.rid, text("user_id_tv"));
    }

    /** Job 26: a search made again after its second page pages from its first again, so its second page shows. */
    @Test
    public void aRepeatedSearchLoadsItsSecondPageAgain() throws Exception {
        for (int i = 0; i < Backend.PAGE_SIZE + 5; i++) user("Ann" + i);
        me(1, 0);
        signIn();
        phone.step("item:pageNavigationView:3");
        phone.step("tap:iv_setting");
        phone.step("text:Search users");
        phone.step("type:search_src_text=ann");
        SearchActivity search = (SearchActivity) top();
        for (int round = 0; round < 2; round++) {
            phone.step("ime:search_src_text");
            phone.settle(1500);
            rows("recyclerView").scrollBy(0, 100_000); // to the end: the last row binds and asks for more
            phone.settle(1500);
            assertEquals("search " + (round + 1) + " with its second page", Backend.PAGE_SIZE + 5, search.mAdapter.getData().size());
        }
    }

    /** Job 26, a harmless mistake: a name nobody has finds nothing and says so. */
    @Test
    public void searchForAnUnknownNameSaysNoMatch() throws Exception {
        user("Aisha");
        me(1, 0);
        signIn();
        phone.step("item:pageNavigationView:3");
        phone.step("tap:iv_setting");
        phone.step("text:Search users");
        phone.step("type:search_src_text=zed");
        phone.step("ime:search_src_text");
        phone.settle(1500);
        assertTrue(onScreen(top().getString(R.string.no_match_search_result)));
        assertFalse(onScreen("Aisha"));
    }
}
