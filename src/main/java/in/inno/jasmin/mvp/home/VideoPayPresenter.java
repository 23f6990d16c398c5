/*
 * Backs the paid-video screen. The constructor registers the presenter with its VideoPayView, and
 * VideoPlayActivity's setPresenter then fetches the video info at once. Each method sends one
 * video or follow request and, on success, calls a single view method. In VideoPlayActivity these
 * view methods do more than their names say: showLoading2 starts playback and hideLoading2 flips
 * the like state. Failures go to VideoPayErrorForwarder and VideoPayErrorHandler classes that are
 * given this presenter.
 */
package in.inno.jasmin.mvp.home;

import app.annotation.ClickExcept;
import app.network2.FollowApi;
import app.network2.UserApi;
import app.network2.VideoApi;
import app.net.api.impl.FollowApiImpl;
import app.net.api.impl.UserApiImpl;
import app.net.api.impl.VideoApiImpl;
import app.mvp.base.BasePresenter;
import app.home.HomeView;
import app.home.VideoPayErrorForwarder;
import app.home.VideoPayErrorForwarderB;
import app.home.VideoPayErrorForwarderC;
import app.home.VideoPayErrorHandler;
import app.home.VideoPayView;

public class VideoPayPresenter extends BasePresenter<VideoPayView> implements HomeView {

    public UserApi api = new UserApiImpl();
    public VideoApi payDataSource = new VideoApiImpl();
    public FollowApi followDataSource = new FollowApiImpl();

    public VideoPayPresenter(VideoPayView view) {
        super(view);
        // In VideoPlayActivity, setPresenter calls onMessageReceived straight away, so the first
        // request is sent from inside this constructor.
        getView().setPresenter(this);
    }

    @Override
    public void onMessageReceived(String videoId) {
        removeDisposable(payDataSource.fetchVideoInfo(videoId)
                .subscribe(it -> {
                    // The activity's bindVideoInfo ignores a null result, so the screen stays
                    // unchanged if no info arrives.
                    getView().showVideoInfo(it);
                }, new VideoPayErrorForwarderC(this)));
    }

    @Override
    public void onCallResult(String sid, String userId, int type) {
        // This is the like request used by the activity's praise step; on success hideLoading2
        // flips the local like state.
        removeDisposable(payDataSource.reportVideo(sid, userId, type)
                .subscribe(it -> {
                    getView().hideLoading2();
                }, new VideoPayErrorForwarder(this)));
    }

    @Override
    @ClickExcept(userDefine = 1)
    public void follow(String sid) {
        // Type 2 makes the activity show or reuse its simple dialog and raise dialogDepth, which
        // the hideLoading on success lowers again.
        getView().showPrice(2);
        removeDisposable(followDataSource.follow(sid).subscribe(it -> {
            getView().hideLoading();
            getView().onRefresh();
        }, new VideoPayErrorHandler(this)));
    }

    @Override
    public void onStatusChanged(String sid, String userId) {
        removeDisposable(payDataSource.shareVideo(sid, userId)
                .subscribe(it -> {
                    // In the activity showLoading2 calls startPlay, so a successful request begins
                    // playback.
                    getView().showLoading2();
                }, new VideoPayErrorForwarderB(this)));
    }

    /**
     * Unlocks the video: the same request as onStatusChanged, which takes the video id first.
     */
    @Override
    public void buyVideo(String aid, String videoId) {
        onStatusChanged(videoId, aid);
    }
}
