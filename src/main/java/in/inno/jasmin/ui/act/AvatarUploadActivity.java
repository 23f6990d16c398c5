/*
 * Lets the user crop and rotate a picture given by a file path, then returns the cropped result as
 * the path of a saved JPEG. onCreate first warns about low storage. It finishes at once if the
 * image-path extra is missing or ImageEditor cannot be built; otherwise it posts the image load to
 * mHandler and wires two buttons to the editor. Confirming saves the crop under a timestamped
 * name, copies it to avatar.jpg and returns the saved path as photo_url with result code 105.
 */
package in.inno.jasmin.ui.act;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import com.facebook.R;

import app.ui.base.BaseActivity;
import app.ui.listeners.AvatarUploadHandler;
import app.util.FileUtils;
import app.util.MessageUtils;

import app.main.core.view.image.ImageEditor;

import in.inno.jasmin.widgets.crop.CropImageView;

public class AvatarUploadActivity extends BaseActivity {

	public final int maxSize = 1024;
	public CropImageView cropView;

	public String imagePath;
	public ContentResolver mContentResolver;

	public Bitmap mBitmap;// 图片

	public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
	public Uri outputUri = null;
	public boolean autoCrop = true;


	public ImageEditor imageEditor;
	public String uploadType;

	public boolean cancelled = false;
	public boolean ready = true;
	public int mResultCode = -2;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_head_capture);
		mContentResolver = getContentResolver();
		cropView = (CropImageView) findViewById(R.id.image);

		// The storage check only shows a toast; cropping continues whatever it finds.
		checkStorage(this);

		Intent intent = getIntent();
		imagePath = intent.getStringExtra("image-path");
		uploadType = intent.getStringExtra("upload_type");

		if (imagePath == null) {
			this.finish();
			return;
		}

		try{
			imageEditor = new ImageEditor(this, cropView, imagePath, true);
		}catch (Exception e){
			MessageUtils.postMessageById(R.string.change_img_format);
			e.printStackTrace();
			this.finish();
			return;
		}
		// loadImage is posted to mHandler with a 10 ms delay instead of being called inline;
		// imageEditor is non-null here because both failure paths above return.
		mHandler.postDelayed(() -> imageEditor.loadImage(), 10L);

		findViewById(R.id.choose).setOnClickListener(v -> {

			try{
				// The millisecond timestamp gives each saved crop its own file name, while the
				// copy below always goes to avatar.jpg.
				uploadedUrl = FileUtils.saveBitmap(imageEditor.getCroppedBitmap(), FileUtils.getImageFile(AvatarUploadActivity.this,"head_" + System.currentTimeMillis() + ".jpg"));
			}catch(Exception e){
				e.printStackTrace();
				// On failure no result is set, so the caller receives the default cancelled
				// result; message 546 is left to AvatarUploadHandler.
				mHandler.sendEmptyMessage(546);
				finish();
				return;
			}
			FileUtils.copyFile(uploadedUrl, FileUtils.getImageFile(AvatarUploadActivity.this, "avatar.jpg"));

			Intent resultData = new Intent();
			resultData.putExtra("photo_url", uploadedUrl);
			setResult(105, resultData);

			finish();
		});

		findViewById(R.id.rotate).setOnClickListener(v -> {

			// Each tap turns the image a further 90 degrees.
			imageEditor.rotate(90F);
		});
	}

	public String uploadedUrl;


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBitmap != null)
			mBitmap.recycle();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void finish() {
		super.finish();
	}


	/**
	 * Instance field initializers run before onCreate, so mHandler already exists when onCreate
	 * posts to it, even though it is declared further down.
	 */
	public Handler mHandler = new AvatarUploadHandler(this);


	/**
	 * Stores the code on the given activity and returns the same value; mResultCode stays -2 until
	 * it is set.
	 */
	public static int setResultCode(AvatarUploadActivity cropImage, int resultCode) {
		cropImage.mResultCode = resultCode;
		return resultCode;
	}

	public static int getResultCode(AvatarUploadActivity cropImage) {
		return cropImage.mResultCode;
	}


	/**
	 * Estimates how many photos fit in the available storage, to decide
	 * whether cropping should go on.
	 */
	public static int getAvailableSpace(final Activity context) {
		String path;
		try {
			// Uses the external storage root when it is mounted and the app's internal files
			// directory otherwise.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				path = Environment.getExternalStorageDirectory().toString();
			} else {
				path = context.getFilesDir().toString();
			}

			StatFs stat = new StatFs(path);
			int blockSize = stat.getBlockSize();
			// availableBlocks is a float, so the product below is computed in float and does not
			// overflow int on large volumes.
			float availableBlocks = stat.getAvailableBlocks();

			// Example: 1,000,000 free blocks of 4096 bytes give 4,096,000,000 / 400000 = 10240,
			// while fewer than 400000 free bytes give 0.
			return (int) (availableBlocks * blockSize / 400000.0F);
		} catch (Exception e) {
			// the available space can't be computed
			return -2;
		}
	}

	public static void checkStorage(final Activity context) {
		int avaliableSpace = getAvailableSpace(context);

		showStorageMessage(context, avaliableSpace);
	}

	public static void showStorageMessage(final Activity context, int avaliableSpace) {
		String message = null;
		// Only -1 reports an unavailable or still-checking card. 0 and the -2 failure result from
		// getAvailableSpace both show the storage-full message, and any value of 1 or more shows
		// nothing.
		if (avaliableSpace == -1) {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_CHECKING)) {
				message = context.getString(R.string.storage_prepare);
			} else
				message = context.getString(R.string.storage_not_available);
		} else if (avaliableSpace < 1) {
			message = context.getString(R.string.storage_is_full);
		}
		if (message != null) {
			MessageUtils.showToast(message);
		}
	}


}
