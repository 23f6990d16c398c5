/*
 * Drives a home page view by sending one request per user action through the user, video or follow
 * API objects. Each subscription is passed to removeDisposable from BasePresenter. Success is
 * reported back through HomePageView methods, and failures go to separate handler classes that
 * receive this presenter. The constructor registers the presenter with its view, so the view must
 * already exist. openLink copies a local video into the app's external video directory and uploads
 * it to S3. Each TransferObserver is kept in mObservers so that onDestroy can cancel the pending
 * transfers.
 */
package in.inno.jasmin.mvp.home;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;

import app.annotation.ClickExcept;
import app.network2.FollowApi;
import app.network2.UserApi;
import app.network2.VChatApi;
import app.network2.VideoApi;
import app.net.api.impl.ChatApiImpl;
import app.net.api.impl.FollowApiImpl;
import app.net.api.impl.UserApiImpl;
import app.net.api.impl.VideoApiImpl;
import app.mvp.base.BasePresenter;
import app.home.HomeEmptyErrorHandler;
import app.home.HomeEmptyErrorHandlerB;
import app.home.HomeErrorForwarder;
import app.home.HomePageView;
import app.home.HomeRequestErrorHandler;
import app.home.HomeStatusConsumer;
import app.home.HomeStopLoadingErrorForwarder;
import app.home.HomeStopLoadingErrorForwarderB;
import app.home.HomeStopLoadingErrorForwarderC;
import app.home.HomeStopLoadingErrorForwarderD;
import app.home.HomeUploadListener;
import app.home.VideoPlayView;
import app.util.FileUtils;
import app.util.MessageUtils;
import app.util.S3Uploader;

import in.inno.jasmin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomePagePresenter extends BasePresenter<HomePageView> implements VideoPlayView {

    public UserApi api = new UserApiImpl();
    public VideoApi videoDataSource = new VideoApiImpl();
    public FollowApi followDataSource = new FollowApiImpl();

    public VChatApi commentDataSource = new ChatApiImpl();

    /**
     * openLink appends one observer per started upload, and onDestroy reads the list to cancel
     * those transfers and detach their listeners.
     */
    public List<TransferObserver> mObservers = new ArrayList<>();

    public HomePagePresenter(HomePageView view) {
        super(view);
        // The presenter hands itself to the view while it is being constructed, so the view holds
        // it before any request is sent.
        getView().setPresenter(this);
    }

    @Override
    public void showMessage(String id) {
        // The view is notified with onPageLoaded(1) before the request, and the success path calls
        // hideLoading before showing the user info.
        getView().onPageLoaded(1);
        removeDisposable(api.fetchUserInfo(id).subscribe(it -> {
            getView().hideLoading();
            getView().showUserInfo(it);
        }, new HomeStopLoadingErrorForwarder(this)));
    }

    @Override
    public void showDetail(String id) {
        getView().onPageLoaded(1);
        // Sends a like request for id, and on success calls both hideLoading and hideLoading3
        // without reading the result.
        removeDisposable(videoDataSource.likeVideo(id).subscribe(it -> {
                    getView().hideLoading();
                    getView().hideLoading3();
                }, new HomeStopLoadingErrorForwarderB(this)));
    }

    @Override
    public void showPlayUrl(String id) {
        // No loading step runs before this request; the success path only passes the gift result
        // to showGifts.
        removeDisposable(api.fetchHomeGift(id).subscribe(it -> {
            getView().showGifts(it);
        }, new HomeEmptyErrorHandlerB(this)));
    }

    @Override
    @ClickExcept(userDefine = 1)
    public void follow(String aid) {
        // Unlike unFollow, there is no onPageLoaded call before the request, so success only
        // reports onFollowSuccess.
        removeDisposable(followDataSource.follow(aid).subscribe(it -> {
            getView().onFollowSuccess();
        }, new HomeRequestErrorHandler(this)));
    }

    @Override
    public void onDestroy() {
        // Cancels each transfer by its id and clears its listener before the base teardown, so no
        // HomeUploadListener holding this presenter and its context stays attached.
        if (!mObservers.isEmpty()) {
            for (TransferObserver observer : mObservers) {
                S3Uploader.cancel(observer.getId());
                observer.cleanTransferListener();
            }
        }
        super.onDestroy();
    }

    /**
     * Called when a profile video's S3 upload completes: reports the uploaded path for upload id.
     */
    public static void loadPage(HomePagePresenter presenter, int id, String path) {
        // Forwards id as the page and path as the uid to requestPage.
        presenter.requestPage(id, path);
    }

    public final void requestPage(int page, String uid) {
        // Sends an unlike request for uid only; page is never sent and is handed unchanged to
        // updateOnlineCount on success.
        removeDisposable(videoDataSource.unlikeVideo(uid).subscribe(it -> {
            getView().updateOnlineCount(page);
        }, new HomeErrorForwarder(this)));
    }

    @Override
    @ClickExcept(userDefine = 1)
    public void unFollow(String aid) {
        // Uses onPageLoaded(2), where follow sends nothing, and hides loading before reporting
        // success.
        getView().onPageLoaded(2);
        removeDisposable(followDataSource.unFollow(aid).subscribe(it -> {
            getView().hideLoading();
            getView().onUnFollowSuccess();
        }, new HomeStopLoadingErrorForwarderC(this)));
    }

    @Override
    public void openLink(Context context, String sourceFile) {
        // 视频文件超过20MB时不上传
        if (FileUtils.getFileSize(sourceFile) > 20 * 1024 * 1024) {
            MessageUtils.showToast(context.getString(R.string.error_message_20m));
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, and both null and a
        // missing directory produce the same "Invalid file" message.
        File dir = context.getExternalFilesDir("video");
        if (dir == null || !dir.exists()) {
            getView().showMessage("Invalid file");
            return;
        }
        // The copy keeps the source file's name inside the video directory.
        String destFile = dir.getAbsolutePath() + File.separatorChar + FileUtils.getFileName(sourceFile);
        FileUtils.copyFile(sourceFile, destFile);
        File file = new File(destFile);
        // The copy is checked by testing the destination path rather than a return value, and only
        // an existing regular file is uploaded.
        if (!file.isDirectory() && file.exists()) {
            TransferObserver observer = S3Uploader.uploadVideo(new File(destFile));
            // When uploadVideo returns null, nothing is tracked and no message is shown.
            if (observer != null) {
                mObservers.add(observer);
                observer.setTransferListener(new HomeUploadListener(this, observer, context));
            }
        } else {
            getView().showMessage("Invalid file");
        }
    }

    @Override
    public void updateProgress(String aid, int status) {
        getView().showLoading();
        // showLoading runs first, and HomeStatusConsumer receives the same status value that was
        // sent.
        removeDisposable(followDataSource.updateFollowState(aid, status)
                .subscribe(new HomeStatusConsumer(this, status), new HomeStopLoadingErrorForwarderD(this)));
    }

    @Override
    public void onFollowResult(boolean success, int page, String id) {
        // The success flag is not sent with the request; it is passed through unchanged to
        // showVideoList with the fetched list.
        removeDisposable(api.fetchUserVideos(page, id).subscribe(it -> {
            getView().showVideoList(success, it);
        }, new HomeEmptyErrorHandler(this)));
    }
}
