package app.ui.settings;

import android.os.Environment;

import app.ui.videocall.cache.CachePaths;
import app.util.FileUtils;

import g.d.k_2;
import g.d.l_2;

import in.inno.jasmin.core.App;
import in.inno.jasmin.mvp.settings.SettingsActivity;

import java.io.File;

/**
 * Deletes cache directories, then emits whether both income and callchat were removed.
 */
public class SettingsCacheCleanAction implements l_2<Boolean> {


    public final SettingsActivity activity;

    public SettingsCacheCleanAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k_2<Boolean> emitter) {
        // 清空缓存文件
        FileUtils.delete(new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/imgCache"));
        // Results of these cache deletions are ignored; only income and callchat decide the
        // emitted value.
        FileUtils.delete(new File(CachePaths.CACHE_DIR));
        FileUtils.delete(new File(activity.getCacheDir()
                .getAbsolutePath() + File.separator + "audioCache"));

        boolean incomeCleaned = FileUtils.delete(new File(App.getInstance().getFilesDir(), "income"));

        // Short-circuits: if income was not deleted, callchat is left in place and false is
        // emitted.
        emitter.l(incomeCleaned && FileUtils.delete(new File(App.getInstance().getFilesDir(), "callchat")));
    }
}
