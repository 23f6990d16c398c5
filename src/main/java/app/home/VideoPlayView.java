/*
 * Declares callbacks for showing a play URL, detail, messages and progress, opening links,
 * following and unfollowing by aid along with the follow result, and teardown.
 */
package app.home;

import android.content.Context;

public interface VideoPlayView {
    void showPlayUrl(String url);

    void showDetail(String detail);

    void openLink(Context context, String link);

    void showMessage(String message);

    void follow(String aid);

    void unFollow(String aid);

    void onFollowResult(boolean follow, int responseCode, String responseMessage);

    void updateProgress(String msg, int progress);

    void onDestroy();
}
