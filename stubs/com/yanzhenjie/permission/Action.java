// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), not served by any registry here: the result callback of a request
// (granted or denied permissions; Void for the overlay request).
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
