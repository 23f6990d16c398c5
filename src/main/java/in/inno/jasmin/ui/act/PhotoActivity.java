/*
 * Displays one image from the "URL" intent extra, loaded through the shared image loader with
 * placeholder and error drawables. A tap on the image is handled by a listener, and back uses
 * finishAfterTransition so a shared-element return transition can play.
 */
package in.inno.jasmin.ui.act;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.image.ImageRequest;
import app.image.ImageLoaderProxy;
import app.ui.listeners.PhotoBackClickListener;
import app.ui.base.BaseActivity;

public class PhotoActivity extends BaseActivity {

    public ImageView imageView;

    @Override
    public void onBackPressed() {
        // finishAfterTransition plays the reverse transition when one is set up and otherwise just
        // finishes.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492930);
        imageView = findViewById(2131296790);
        String url = getIntent().getStringExtra("URL");
        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.setUrl(url);
        builder.into(imageView);
        builder.error(2131231251);
        builder.placeholder(2131230853);
        builder.setDiskCacheStrategy(3);
        // The builder must have its URL, target and drawables set before build is called, since
        // the request is taken from that one build.
        loader.load(PhotoActivity.this, builder.build());
        imageView.setOnClickListener(new PhotoBackClickListener(this));
    }
}
