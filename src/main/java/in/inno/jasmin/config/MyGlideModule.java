/*
 * Configures Glide for the whole app: it picks a bitmap decode format from the device's memory
 * state, sets default request options, sizes the memory and disk caches, and swaps in an
 * OkHttp-based network loader. Glide calls applyOptions while building its singleton and
 * registerComponents when it sets up its registry. Manifest-declared modules are not parsed, so
 * only this annotated module configures Glide.
 */
package in.inno.jasmin.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.InputStream;

/**
 * The annotation lets Glide's annotation processor find this module and generate the app-wide
 * entry point that applies it.
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // If anything in this block throws, the default options and log level are skipped, but the
        // cache setup after the catch still runs.
        try {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isLowMem;
        // Low-RAM devices and devices currently reporting low memory decode to RGB_565, at 2 bytes
        // per pixel instead of 4 for ARGB_8888; a 1000x1000 image takes about 2 MB instead of 4
        // MB.
        if (activityManager.isLowRamDevice()) {
            isLowMem = true;
        } else {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            isLowMem = memoryInfo.lowMemory;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(isLowMem ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .dontAnimate();
        // From Android O on, hardware bitmaps are disallowed, so decoded bitmaps stay in ordinary
        // memory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options.disallowHardwareConfig();
        }
        // set logLevel
        builder.setLogLevel(Log.ERROR);
        // set default options
        builder.setDefaultRequestOptions(options);
        } catch (Throwable n) {

        }
        // set memory cache
        builder.setMemoryCache(new LruResourceCache(20*1024*1024));

        // set disk cache
        long size = 100*1024*1024;
        // The disk cache holds 100*1024*1024 = 104,857,600 bytes and the memory cache 20*1024*1024
        // bytes. The factory set here is replaced by whichever branch below runs, because the last
        // setDiskCache call wins.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "imgCache", size));
        // With external storage mounted, the cache goes in imgCache under the app's private cache directory. Otherwise the h_2
        // cache is used, with the same name and size.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String cacheDir = context.getCacheDir().getAbsolutePath() + "/imgCache";
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir, size));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "imgCache", size));
        }
        builder.setLogLevel(Log.ERROR);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replacing the GlideUrl-to-InputStream loader routes Glide's URL fetches through OkHttp
        // instead of Glide's default HttpURLConnection loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning AndroidManifest.xml for older module
        // declarations at startup.
        return false;
    }
}
