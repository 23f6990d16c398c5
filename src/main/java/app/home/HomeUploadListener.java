/*
 * Listens to one S3 video upload for the home page presenter. Progress callbacks log a percentage
 * and pass the byte counts to the view. State changes are acted on only for the observer this
 * listener was built with. A completed upload builds a bucket/filename path and passes it with the
 * transfer id to HomePagePresenter.loadPage. A failed transfer or an error shows the
 * publish-failed message.
 */
package app.home;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import d.j.a.Logger;

import app.util.FileUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.mvp.home.HomePagePresenter;

public class HomeUploadListener implements TransferListener
{
    public final HomePagePresenter homePagePresenter;
    public final TransferObserver transferObserver;
    public final Context context;

    public HomeUploadListener(HomePagePresenter homePagePresenter, TransferObserver transferObserver, Context context)
    {
        this.homePagePresenter = homePagePresenter;
        this.transferObserver = transferObserver;
        this.context = context;
    }

    @Override
    public void onError(int id, Exception ex)
    {
        homePagePresenter.getView().showMessage(context.getString(R.string.publish_video_failed));
        Logger.D("upload video error ex=" + ex);
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal)
    {
        // The division is done in double, so 512 of 2048 bytes gives 25.0. A zero total gives NaN
        // or Infinity rather than throwing.
        double percentaged = bytesCurrent * 100.0 / bytesTotal;
        Logger.C("id=" + id + " " + percentaged + "%");
        // The raw byte counts are passed to the view, not the percentage.
        homePagePresenter.getView().showRemainingTime(id, bytesCurrent, bytesTotal);
    }

    @Override
    public void onStateChanged(int id, TransferState state)
    {
        // Callbacks for other transfer ids are ignored. With a null observer, every state change
        // is ignored.
        if (transferObserver != null && id == transferObserver.getId())
        {
            if (state == TransferState.COMPLETED)
            {
                // The path is the bucket name, a slash and the local file's name. For example,
                // bucket b and a file named clip.mp4 give b/clip.mp4.
                String path = transferObserver.getBucket() + "/" + FileUtils.getFile(App.getInstance(), transferObserver.getAbsoluteFilePath()).getName();
                Logger.D("  = " + path);
                HomePagePresenter.loadPage(homePagePresenter, id, path);
            }
            else if (state == TransferState.IN_PROGRESS)
            {
                // An IN_PROGRESS state calls showUnreadCount with the transfer id.
                homePagePresenter.getView().showUnreadCount(id);
            }
            else if (state == TransferState.FAILED)
            {
                homePagePresenter.getView().showMessage(context.getString(R.string.publish_video_failed));
            }
            else if (state == TransferState.CANCELED)
            {
                Logger.D("upload video cancel");
            }
        }
    }
}
