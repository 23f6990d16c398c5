/*
 * Covers the start path under Robolectric: the launcher start through the splash to the login
 * screen, Skip from the login screen to the main screen, and each bottom tab of the main screen
 * showing its own resumed, visible fragment. A Launch helper starts the app either from the
 * launcher (an empty name) or at a named activity.
 */
package in.inno.jasmin;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.explore.ExploreTabFragment;
import app.message.list.MessageListFragment;
import app.rank.RankingTotalFragment;


import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.me.MeFragment;

import in.inno.jasmin.ui.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the start path, from the launcher through the splash and the login screen to the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Launch phone = new Launch();

    @Test
    public void launcherShowsTheSplashThenTheLoginScreen() throws Exception {
        phone.start("");
        assertEquals(SplashActivity.class, phone.top().get().getClass());
        View splash = phone.find("iv_splash");
        // The image must be as tall as its parent, so it covers the whole screen.
        assertEquals("the splash image fills the screen", ((View) splash.getParent()).getHeight(), splash.getHeight());
        phone.settle(2000);
        assertEquals(LoginActivity.class, phone.top().get().getClass());
    }

    @Test
    public void skipOpensTheMainScreen() throws Exception {
        // Starts straight at the login activity, skipping the splash and its wait.
        phone.start(LoginActivity.class.getName());
        phone.step("tap:tv_skip");
        assertEquals(MainActivity.class, phone.top().get().getClass());
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        phone.start(MainActivity.class.getName());
        MainActivity main = (MainActivity) phone.top().get();
        Class<?>[] tabs = {ExploreTabFragment.class, RankingTotalFragment.class, MessageListFragment.class, MeFragment.class};
        ViewGroup row = (ViewGroup) main.pageNavigationView.getChildAt(0);
        // Clicks from the last tab back to the first, so the first tab is checked only after the
        // pager has left it and come back.
        for (int i = tabs.length - 1; i >= 0; i--) {
            row.getChildAt(i).performClick();
            phone.settle(200);
            assertEquals(i, main.viewPager.getCurrentItem());
            boolean shown = false;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The manager holds the fragments of several tabs, so this looks for one of this
                // tab's class that is resumed and has a visible view.
                shown |= f.getClass() == tabs[i] && f.isResumed() && f.getView() != null && f.getView().isShown();
            }
            assertTrue(tabs[i].getSimpleName() + " shown", shown);
        }
        phone.step("text:Me"); // the fourth tab's word
        assertEquals(3, main.viewPager.getCurrentItem());
    }
}
