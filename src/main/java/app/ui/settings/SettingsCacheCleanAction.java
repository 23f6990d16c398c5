/*
 * Observable source for the settings screen that deletes the image, audio and gift caches plus two
 * folders under the app files directory, then emits one Boolean.
 */
package app.ui.settings;

import app.videocall.gift.cache.CachePaths;
import app.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import in.inno.jasmin.core.App;
import in.inno.jasmin.mvp.settings.SettingsActivity;

import java.io.File;

public class SettingsCacheCleanAction implements ObservableOnSubscribe<Boolean> {


    public final SettingsActivity activity;

    public SettingsCacheCleanAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        // 清空缓存文件
        FileUtils.delete(new File(activity.getCacheDir()
                .getAbsolutePath() + "/imgCache"));
        FileUtils.delete(new File(CachePaths.CACHE_DIR));
        FileUtils.delete(new File(activity.getCacheDir()
                .getAbsolutePath() + File.separator + "audioCache"));

        // Only the last two deletions decide the result; the earlier return values are ignored.
        boolean incomeCleaned = FileUtils.delete(new File(App.getInstance().getFilesDir(), "income"));

        // The && short-circuits: if deleting income fails, callchat is not deleted and false is
        // emitted. No onComplete is sent.
        emitter.onNext(incomeCleaned && FileUtils.delete(new File(App.getInstance().getFilesDir(), "callchat")));
    }
}
