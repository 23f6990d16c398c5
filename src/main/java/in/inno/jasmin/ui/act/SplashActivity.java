/*
 * Shows the launch screen. It quits at once unless it is the root of its task. It displays a
 * locally stored splash image when the path saved under "splash_url" names an existing file, and
 * otherwise reveals the default splash view. It then asks for the required permissions through a
 * SplashPermissionCallback. scheduleNavigation is a separate step that posts a
 * SplashNavigationTask to run after 1700 ms, and onActivityResult repeats the permission request.
 */
package in.inno.jasmin.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import immersive.bar.ImmersionBar;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.permission.Permission;
import app.permission.PermissionUtils;
import app.ui.base.BaseActivity;
import app.ui.listeners.SplashNavigationTask;
import app.ui.listeners.SplashPermissionCallback;
import app.util.PrefsUtils;

import java.io.File;
import java.util.Arrays;

public class SplashActivity extends BaseActivity{

    public final String TAG = SplashActivity.class.getName();

    /**
     * Posts to the base class's handler, so the navigation task runs 1700 ms after the call; each
     * call posts one more task.
     */
    public final void scheduleNavigation(){
        getHandler().postDelayed(new SplashNavigationTask(SplashActivity.this), 1700);
    }


    public final void requestSplashPermissions(final String[] permissions) {
        // Wraps the array in a one-element String[][], so all permissions reach PermissionUtils as
        // a single group answered by one callback.
        PermissionUtils.requestPermissions(this, new SplashPermissionCallback(SplashActivity.this, permissions), new String[][]{permissions});
    }

    public boolean isSameStringArray(String[] arr1, String[] arr2) {
        return Arrays.equals(arr1, arr2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returning activity result triggers the same permission request as onCreate,
        // whatever the request or result code.
        requestSplashPermissions(Permission.REQUIRED_PERMISSIONS);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is not the root of its task, it finishes before any layout, image or
        // permission work is done.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(2131492940);
        final ImageView uiSplash = findViewById(2131296365);
        View defaultSplash = findViewById(2131297104);

        String path = PrefsUtils.getString3("splash_url", null);
        // An empty or absent path and a path to a missing file both fall back to the default
        // splash view; a throw while building the load is caught and leaves both views as the
        // layout set them.
        if(!TextUtils.isEmpty(path)) {
            try{
                File file = new File(path);
                if(file.exists()) {
                    ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
                    ImageRequest.Builder builder = new ImageRequest.Builder();
                    builder.url(Uri.fromFile(file));
                    builder.into(uiSplash);
                    builder.diskCacheStrategy(4);
                    loader.load(SplashActivity.this, builder.build());
                } else {
                    defaultSplash.setVisibility(View.VISIBLE);
                }
            }catch (Throwable t) {}
        } else {
            defaultSplash.setVisibility(View.VISIBLE);
        }

        requestSplashPermissions(Permission.REQUIRED_PERMISSIONS);

        ImmersionBar.DarkModeConfig config = ImmersionBar.darkModeConfig();
        config.setDarkMode(true);
        config.into(this).apply();
    }

}
