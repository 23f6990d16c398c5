package in.inno.jasmin;

import android.widget.TextView;

import in.inno.jasmin.ui.act.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The build: an activity of the project with its layout inflated from src/main/res and its pinned ids. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsTheVersionInItsInflatedLayout() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.version_text);
        assertEquals(about.getString(R.string.app_name) + " V2.3.0", version.getText().toString());
    }
}
