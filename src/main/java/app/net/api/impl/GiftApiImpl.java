/*
 * Fetches the gift catalogue, sends gifts, and downloads gift archives into a per-gift cache
 * directory. downloadGift checks the bean and returns at once when the cached archive and its
 * unpacked directory exist and the archive hash matches. Otherwise it calls
 * buildDownloadObservable, which clears the directory, writes the body with saveGiftFile, checks
 * the hash and unzips. Download outcomes come back as GiftDownloadBean status codes. The stream
 * fails only for a missing bean or url, a failed request, or a thrown I/O error.
 */
package app.net.api.impl;

import android.text.TextUtils;

import app.network2.GiftApi;
import app.util.FileUtils;
import app.util.IoUtils;
import app.util.Md5Utils;

import app.videocall.gift.cache.CachePaths;
import app.videocall.gift.cache.GiftDownloadBean;

import app.analytics.AnalyticsManager;

import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.network.RetrofitProvider;

import in.inno.jasmin.http.exception.ApiException;
import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.SendGiftResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

public class GiftApiImpl implements GiftApi {
	@Override
	public Observable<GiftSystemResponse> fetchGiftSystem() {
		return RetrofitProvider.getApiService()
				.getGiftList()
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());
	}

	@Override
	public Observable<SendGiftResponse> sendGift(String gift) {
		return RetrofitProvider.getApiService()
				.sendGift(gift)
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());
	}


	@Override
	public Observable<GiftDownloadBean> downloadGift(final GiftSystemBean bean) {
		// A null bean or empty url fails the stream with ApiException code 10004, after an
		// analytics event is logged.
		if (null == bean || TextUtils.isEmpty(bean.url)) {
			AnalyticsManager.getInstance().onEvent("room_gift_zip_null_");
			return Observable.error(new ApiException(10004));
		}

		// For rid "r1" the archive is at baseDir + "r1/r1.gift". Its hash is recomputed from disk
		// on every call, on the caller's thread.
		String pathZip = CachePaths.baseDir + bean.rid + File.separator + bean.rid + ".gift";
		String pathUnzip = CachePaths.giftDir(bean.rid, bean.gname);
		if (FileUtils.exists(pathZip) && TextUtils.equals(Md5Utils.md5File(pathZip), bean.md5) &&
				FileUtils.exists(pathUnzip)) {
			GiftDownloadBean giftDownloadBean = new GiftDownloadBean();
			// Uses the same status 2 that a successful unzip sets.
			giftDownloadBean.status = 2;
			giftDownloadBean.pos = bean.position;
			giftDownloadBean.rid = bean.rid;
			return Observable.just(giftDownloadBean);
		}
		return buildDownloadObservable(bean);
	}

	@SneakyThrows
	public static File saveGiftFile(ResponseBody body, GiftSystemBean bean) {
		String directoryPath = CachePaths.baseDir + bean.rid + File.separator;
		String name = bean.rid + ".gift";
		File dir = new File(directoryPath);
		IoUtils.createDirs(dir);

		File file = new File(dir, name);
		IoUtils.createFile(file);

		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			// Copies in 8192-byte chunks until read returns -1; the finally block closes both
			// streams even when a write throws.
			byte[] fileReader = new byte[8192];

			inputStream = body.byteStream();
			outputStream = new FileOutputStream(file);
			while (true) {
				int read = inputStream.read(fileReader);
				if (read == -1) {
					break;
				}
				outputStream.write(fileReader, 0, read);
			}
			outputStream.flush();
			return file;
		} finally {
			IoUtils.closeQuietly(inputStream);
			IoUtils.closeQuietly(outputStream);
		}
	}

	public final Observable<GiftDownloadBean> buildDownloadObservable(GiftSystemBean bean) {
		// The rid directory is deleted as soon as the body arrives and before saveGiftFile
		// recreates it, so no stale archive or unpacked files survive a new download. No scheduler
		// is applied here, so the subscriber decides where the file work runs.
		return RetrofitProvider.getApiService()
				.fetchUrl(bean.url)
				.doOnNext(responseBody -> IoUtils.deleteDir(CachePaths.baseDir + bean.rid))
				.flatMap(responseBody -> {
					// Each outcome is reported on a fresh bean carrying the rid and list position
					// of the requested gift.
					GiftDownloadBean bean1 = new GiftDownloadBean();
					bean1.rid = bean.rid;
					bean1.pos = bean.position;
					File zipfile = saveGiftFile(responseBody, bean);
					if (null != zipfile) {
						String md5 = Md5Utils.md5File(zipfile.getAbsolutePath());
						if (!TextUtils.equals(md5, bean.md5)) {
							// md5 mismatch
							bean1.status = 10002;
							return Observable.just(bean1);
						}
						// Type 0 unpacks straight into the rid directory; any other type unpacks
						// into a gname subdirectory under it.
						String okPath = bean.type == 0 ? CachePaths.baseDir + bean.rid + File.separator :
								CachePaths.baseDir + bean.rid + File.separator + bean.gname + File.separator;
						if (FileUtils.unzipTo(zipfile, okPath)) {
							bean1.status = 2;
						} else {
							// unzip failed
							bean1.status = 10001;
						}
						return Observable.just(bean1);
					} else {
						bean1.status = 10003;
						return Observable.just(bean1);
					}
				});
	}
}
