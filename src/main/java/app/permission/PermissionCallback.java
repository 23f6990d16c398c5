/*
 * Receives permission results. The overlay path passes null lists.
 */
package app.permission;

import java.util.List;

public interface PermissionCallback {
    public void onGranted(List<String> permissions);
    public void onDenied(List<String> permissions);
}
