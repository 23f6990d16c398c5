/*
 * Records a short video, previews it and hands the file to an upload presenter. onCreate wires the
 * click handlers and the record button. A record click runs a countdown through CountdownConsumer,
 * and the static helpers let such helper classes reach the activity's views and methods. After
 * recording, retry returns to the record controls. Complete checks the file and passes it to
 * mPresenter, whose success callback forwards the path to onFileSaved. Two presenters coexist: the
 * inherited presenter from createPresenter drives the beauty filters, while mPresenter handles
 * uploads and timers.
 */
package in.inno.jasmin.mvp.record;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import d.j.a.Logger;

import search.digest.AppStartup;

import app.analytics.AnalyticsManager;
import app.upload.presenter.BaseRecordActivity;
import app.upload.presenter.CountdownConsumer;
import app.upload.presenter.RecordBtnListener;
import app.upload.presenter.UploadPresenter;
import app.upload.presenter.VideoPreparedConsumer;
import app.upload.presenter.VideoUploadCallback;
import app.upload.presenter.VideoUploadView;
import app.ui.dialog.DialogFactory;
import app.util.FileUtils;
import app.util.MessageUtils;
import app.util.RxTimer;
import app.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;

import java.util.concurrent.TimeUnit;

/**
 * 负责视频录制及上传的类
 */
public class VideoRecordActivity extends BaseRecordActivity implements VideoUploadView, View.OnClickListener
{

	public StandardGSYVideoPlayer videoPlayer;
	public TextView countdownView;
	public boolean isBeautyOn;
	public boolean isBackCamera;

	/**
	 * Assigned only through setPresenter; while it is null, the countdown, delayed check, upload
	 * and destroy steps are skipped.
	 */
	public VideoUploadCallback mPresenter;
	/**
	 * Created on the first showLoading call and reused by later calls.
	 */
	public DialogFragment mDialog;

	/**
	 * These static pass-throughs let helper classes that hold the activity show the preview
	 * controls, start the delayed check, or read the player and countdown view.
	 */
	public static void callShowPreviewControls(VideoRecordActivity activity)
	{
		activity.showPreviewControls();
	}

	public static void callUploadAfterDelay(VideoRecordActivity activity)
	{
		activity.uploadAfterDelay();
	}

	public static StandardGSYVideoPlayer getVideoPlayerOf(VideoRecordActivity activity)
	{
		return activity.videoPlayer;
	}

	public static TextView getCountdownViewOf(VideoRecordActivity activity)
	{
		return activity.countdownView;
	}

	@Override
	public AppStartup createPresenter()
	{
		AppStartup.Builder builder = new AppStartup.Builder(App.getInstance());
		builder.setMode(1);
		return builder.build();
	}

	@Override
	public void onCreate()
	{
		ViewUtils.setOnClickListener(findViewById(R.id.iv_back), this);
		ViewUtils.setOnClickListener(findViewById(R.id.index_entity_types), this);
		ViewUtils.setOnClickListener(findViewById(R.id.iv_beauty), this);
		ViewUtils.setOnClickListener(findViewById(R.id.iv_switch), this);
		ViewUtils.setOnClickListener(findViewById(R.id.iv_retry), this);
		ViewUtils.setOnClickListener(findViewById(R.id.iv_complete), this);
		ViewUtils.setOnClickListener(findViewById(R.id.iv_record), this);

		videoPlayer = findViewById(R.id.video_player);
		countdownView = findViewById(R.id.tv_countdown);
		recordButton = findViewById(R.id.iv_record);
		recordButton.setMax(12000);
		recordButton.setOnRecordListener(new RecordBtnListener(this));
		// The new presenter is not stored here; mPresenter is set only when setPresenter is called
		// with it.
		new UploadPresenter(this);
	}

	@Override
	public void onDestroy()
	{
		// mPresenter is torn down only if it was attached; the player is released here as well as
		// in onPause.
		super.onDestroy();
		if (null != mPresenter)
		{
			mPresenter.onDestroy();
		}
		videoPlayer.release();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		videoPlayer.release();
		AnalyticsManager.getInstance().onEvent("stop_the_record_on_pause");
		// Leaving the screen ends it rather than pausing, so a recording is never resumed after
		// the activity comes back.
		finish();
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.index_entity_types:
				AnalyticsManager.getInstance().onEvent("click_show_vlog_instructions");
				DialogFactory.showPrivilegeDialog(this);
				break;

			// aop已经限制了快速点击多次的问题
			case R.id.iv_back:
				AnalyticsManager.getInstance().onEvent("click_close_video_record");
				finish();
				break;
			case R.id.iv_beauty:
				isBeautyOn = !isBeautyOn;
				if (isBeautyOn)
				{
					AnalyticsManager.getInstance().onEvent("click_close_beauty");
					ViewUtils.setImageResource(findViewById(R.id.iv_beauty), R.mipmap.beauty_on);
					resetBeautyParams();
				} else
				{
					AnalyticsManager.getInstance().onEvent("click_open_beauty");
					ViewUtils.setImageResource(findViewById(R.id.iv_beauty), R.mipmap.beauty_off);
					applyBeautyParams();
				}
				break;
			case R.id.iv_switch:
				isBackCamera = !isBackCamera;
				if (isBackCamera)
				{
					AnalyticsManager.getInstance().onEvent("click_to_back_camera");
					ViewUtils.setImageResource(findViewById(R.id.iv_switch), R.mipmap.camera_f_icon);
				} else
				{
					AnalyticsManager.getInstance().onEvent("click_to_front_camera");
					ViewUtils.setImageResource(findViewById(R.id.iv_switch), R.mipmap.camera_b_icon);
				}
				refreshView(findViewById(R.id.iv_switch));
				break;
			case R.id.iv_retry:
				// 重新录制
				AnalyticsManager.getInstance().onEvent("click_to_restart_record");
				// Undoes the state left by countDown and preview: re-enables the disabled record
				// button, hides and releases the player, and restores the record controls.
				ViewUtils.setEnabled(recordButton, true);
				ViewUtils.setVisibility(videoPlayer, View.GONE);
				videoPlayer.release();
				showRecordControls();
				break;
			case R.id.iv_complete:
				// 完成录制，上传视频
				if (null != outputFile)
				{
					AnalyticsManager.getInstance().onEvent("click_to_upload_video_record");
					String path = outputFile.getAbsolutePath();
					uploadVideo(path);
				}
				break;
			case R.id.iv_record:
				AnalyticsManager.getInstance().onEvent("click_to_start_video_record");
				countDown();
				break;
			default:
				break;
		}
	}

	/**
	 * 重置美颜参数
	 */
	public final void resetBeautyParams()
	{
		// Zero for all four filters turns the inherited presenter's beauty effects off; nothing
		// happens before that presenter exists.
		if (null == presenter)
		{
			return;
		}

		// 磨皮
		presenter.setSmoothing(0.0F);
		//  美白
		presenter.setWhitening(0.0F);
		//  大眼
		presenter.setEyeEnlarge(0.0F);
		// 瘦脸
		presenter.setFaceSlim(0.0F);
	}

	/**
	 * 提高美颜参数
	 */
	public final void applyBeautyParams()
	{
		// Values are passed straight to the presenter: smoothing 1.0, whitening 0.5, eye enlarge
		// 0.5, face slim 0.7.
		if (null == presenter)
		{
			return;
		}

		// 磨皮
		presenter.setSmoothing(1.0F);
		//  美白
		presenter.setWhitening(0.5F);
		//  大眼
		presenter.setEyeEnlarge(0.5F);
		// 瘦脸
		presenter.setFaceSlim(0.7F);
	}

	/**
	 * 显示加载框，延时2秒后处理录制好的视频
	 */
	public final void uploadAfterDelay()
	{
		// Without a recorded file no loading dialog is shown.
		if (null == outputFile)
		{
			return;
		}

		showLoading();
		// 检测视频是否已经准备好
		if (null != mPresenter)
		{
			// 2 * 1000 gives a 2000 ms interval, and each tick goes to VideoPreparedConsumer,
			// which decides when the video is ready.
			mPresenter.removeDisposable(RxTimer.intervalMillis(2 * 1000)
					.subscribe(new VideoPreparedConsumer(this)));
		}
	}

	/**
	 * 显示重拍和完成的按钮，隐藏录制的按钮
	 */
	public final void showPreviewControls()
	{
		ViewUtils.setVisibility(findViewById(R.id.iv_retry), View.VISIBLE);
		ViewUtils.setVisibility(findViewById(R.id.iv_complete), View.VISIBLE);
		// The record button is made INVISIBLE, so it keeps its layout space, while the beauty and
		// switch icons are removed with GONE.
		ViewUtils.setVisibility(recordButton, View.INVISIBLE);
		ViewUtils.setVisibility(findViewById(R.id.iv_beauty), View.GONE);
		ViewUtils.setVisibility(findViewById(R.id.iv_switch), View.GONE);
	}

	/**
	 * 显示录制按钮，隐藏重拍和完成的按钮
	 */
	public final void showRecordControls()
	{
		ViewUtils.setVisibility(findViewById(R.id.iv_retry), View.GONE);
		ViewUtils.setVisibility(findViewById(R.id.iv_complete), View.GONE);
		ViewUtils.setVisibility(recordButton, View.VISIBLE);
		ViewUtils.setVisibility(findViewById(R.id.iv_beauty), View.VISIBLE);
		ViewUtils.setVisibility(findViewById(R.id.iv_switch), View.VISIBLE);
	}

	/**
	 * 上传文件路径到服务上
	 *
	 * @param path 视频完整路径
	 */
	public final void uploadVideo(String path)
	{
		Logger.info("video origin path=" + path);
		// Lower-casing lets ".MP4" pass; the comparison includes the dot, so only paths whose
		// extension comes back as ".mp4" are uploaded.
		String extension = FileUtils.getExtension(path).toLowerCase();
		if (TextUtils.equals(extension, ".mp4"))
		{
			long fileSize = FileUtils.getFileSize(path);
			// The limit is 20 × 1024 × 1024 = 20,971,520 bytes; for example a 21 MB file shows the
			// error toast and is not uploaded.
			if (fileSize > 20 * 1024 * 1024)
			{
				MessageUtils.showToast(getString(R.string.error_message_20m));
				return;
			}
			// 拿到视频的id
			long vid = System.currentTimeMillis();

			if (null != mPresenter)
			{
				mPresenter.onUploadComplete(path, vid);
			}
		} else
		{
			MessageUtils.showToast(getString(R.string.err_vlog_format));
		}
	}

	/**
	 * 倒计时
	 */
	public final void countDown()
	{

		ViewUtils.setVisibility(countdownView, View.VISIBLE);
		// The button stays disabled until retry or showLoading3 re-enables it, so taps during the
		// countdown are ignored.
		ViewUtils.setEnabled(recordButton, false);
		if (null != mPresenter)
		{
			// intervalRange(0, 4, 0, 1, SECONDS) emits 0 at once, then 1, 2 and 3 one second
			// apart, and completes after about three seconds. observeOn delivers each tick on the
			// main thread so CountdownConsumer can update views.
			mPresenter.removeDisposable(Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new CountdownConsumer(this)));
		}
	}

	//region ==============================VideoUploadView 的实现======================================

	@Override
	public void setPresenter(VideoUploadCallback presenter)
	{
		mPresenter = presenter;
	}

	@Override
	public void showUploadSuccess(String filePath, long time)
	{
		// Only the file path is forwarded; the time argument is not used.
		if (null != mPresenter)
		{
			mPresenter.onFileSaved(filePath);
		}
	}

	@Override
	public void showUploadError(long time)
	{
	}

	//endregion

	//region ==============================Loading框的实现================================================

	@Override
	public void showLoading()
	{
		if (null == mDialog)
		{
			// The factory both creates and shows the dialog the first time; later calls re-show
			// the same fragment tagged with the activity's local class name.
			mDialog = DialogFactory.showProgressDialog(this, getResources().getString(R.string.loading));
		} else
		{
			mDialog.show(getSupportFragmentManager(), this.getLocalClassName());
		}
	}

	@Override
	public void showLoading3()
	{
		// 隐藏视频预览，恢复录制按钮
		ViewUtils.setEnabled(recordButton, true);
		ViewUtils.setVisibility(videoPlayer, View.GONE);
		videoPlayer.release();
		showRecordControls();

		DialogFactory.showUploadRecordDialog(this, true);

	}

	@Override
	public void hideLoading()
	{
		if (null != mDialog)
		{
			mDialog.dismiss();
		}
	}

	@Override
	public void onError(int errorCode, String errorMsg)
	{
		// errorCode is ignored, and a null or empty message shows no toast.
		if (!TextUtils.isEmpty(errorMsg))
		{
			MessageUtils.showToast(errorMsg);
		}
	}

	//endregion

	@Override
	public void showRetryDialog()
	{
		DialogFactory.showUploadRecordDialog(this, false);
	}

}
