/*
 * Observable source run after an environment switch that deletes the image, audio and gift caches,
 * turns off Firebase Messaging auto-init, deletes the Firebase instance ID, and waits for the
 * token to clear before emitting true.
 */
package app.ui.settings;

import app.videocall.gift.cache.CachePaths;
import app.util.FileUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class SettingsClearAllAction implements ObservableOnSubscribe<Boolean> {

    public final SettingsEnvironmentListener environmentListener;

    public SettingsClearAllAction(SettingsEnvironmentListener environmentListener) {
        this.environmentListener = environmentListener;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        // Any failure, including an interrupt during sleep, is swallowed, so true is emitted
        // whether or not the cleanup finished.
        try{
            // 清空缓存文件
            FileUtils.delete(new File(environmentListener.activity.getCacheDir()
                    .getAbsolutePath() + "/imgCache"));
            FileUtils.delete(new File(environmentListener.activity.getCacheDir()
                    .getAbsolutePath() + File.separator + "audioCache"));
            FileUtils.delete(new File(CachePaths.CACHE_DIR));

            FirebaseMessaging.getInstance().setAutoInitEnabled(false);
            FirebaseInstanceId.getInstance().deleteInstanceId();
            // Polls every 200 ms and blocks the calling thread; the loop ends only when getToken
            // returns null or a call throws.
            while (true) {
                if (null == FirebaseInstanceId.getInstance().getToken()) {
                    break;
                }
                Thread.sleep(200);
            }

        } catch (Throwable t) {
            // 如果报错了直接忽略不处理
        }
        emitter.onNext(true);
    }
}
