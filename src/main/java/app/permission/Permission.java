package app.permission;

import android.Manifest;

/**
 * Runtime permission groups, each passed to PermissionUtils.requestPermissions as one group.
 */
public class Permission {

    public static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};

    public static final String[] MICROPHONE = new String[]{Manifest.permission.RECORD_AUDIO};

    public static final String[] PHONE = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     * Asked for on the splash screen. It holds the phone group, so a denial there does not stop
     * startup (SplashPermissionCallback compares the request with PHONE).
     */
    public static final String[] REQUIRED_PERMISSIONS = PHONE;

    /**
     * Camera and microphone for a video or voice call.
     */
    public static final String[] VIDEO_CALL = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    public static final String[] CALL = VIDEO_CALL;

    /**
     * Camera, microphone and storage for recording a video to a file.
     */
    public static final String[] RECORD_VIDEO = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] VIDEO_RECORD = RECORD_VIDEO;
}
