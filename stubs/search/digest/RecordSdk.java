// Plain stand-in for the video-recording module's entry (search.digest, an unidentified camera/GL/encoder module that no
// registry serves; the code calls it as the obfuscated e_2.y(Context)). init runs once at app start (app.listeners.AppInitTask):
// here it only chooses and creates the folder recordings are written to (Constants.RECORD_DIR).
package search.digest;

import android.content.Context;

import java.io.File;

import search.digest.util.Constants;

public final class RecordSdk {

    private RecordSdk() {
    }

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "record");
        dir.mkdirs();
        Constants.RECORD_DIR = dir.getAbsolutePath();
    }
}
