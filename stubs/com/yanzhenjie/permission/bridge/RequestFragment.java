// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), not served by any registry here: a headless fragment that asks the
// Android runtime permission API (Fragment.requestPermissions) or opens the overlay settings page, then runs the
// request's callback once the answer is back and removes itself.
package com.yanzhenjie.permission.bridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class RequestFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5e1f;

    private String[] permissions;
    private Runnable onResult;

    public static void requestPermissions(FragmentActivity activity, String[] permissions, Runnable onResult) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.onResult = onResult;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    public static void requestOverlay(FragmentActivity activity, Runnable onResult) {
        requestPermissions(activity, null, onResult);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onResult == null) {
            // recreated by the system after the request was lost: nothing to answer
            finish();
        } else if (permissions != null) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName())), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            answer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE) {
            answer();
        }
    }

    private void answer() {
        Runnable callback = onResult;
        onResult = null;
        finish();
        if (callback != null) {
            callback.run();
        }
    }

    private void finish() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
