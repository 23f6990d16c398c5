package app.mvp.me.listener;

/**
 * Operations the Me view asks of its presenter: lifecycle hooks, data fetches, video and voice
 * call acceptance, and refresh.
 */
public interface MePresenterApi {

    void onResume();

    void onDestroy();

    void getCustomId();

    void fetchUserInfo();

    void fetchMessageList();

    void acceptVideoTalk(int checkNo);

    void acceptVoiceTalk(int checkNo);

    void refresh();
}
