// Plain stand-in for Tencent Mars xlog (com.tencent.mars.xlog), not served by any registry here: only getSysInfo, built from android.os.Build.
package com.tencent.mars.xlog;

import android.os.Build;

public class Log {
    public static String getSysInfo() {
        return "[ sys info ] model=" + Build.MODEL + ", brand=" + Build.BRAND + ", android " + Build.VERSION.RELEASE
                + " (sdk " + Build.VERSION.SDK_INT + "), abi=" + (Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
    }
}
