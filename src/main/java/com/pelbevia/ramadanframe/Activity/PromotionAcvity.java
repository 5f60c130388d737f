/*
 * Shows a promotional image loaded from the img extra and sends the user to the app-store listing
 * for the package named in the link extra. The install and cancel buttons stay hidden until the
 * image finishes loading, and a failed load closes the screen at once. Tapping the image, tapping
 * install, tapping cancel and pressing back each set the CheckArraylist promotion flag to 1, evict
 * the image from the loader's disk and memory caches, and finish the activity. The static helpers
 * at the end recursively empty the app's cache directory.
 */
package com.pelbevia.ramadanframe.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelbevia.ramadanframe.Check.CheckArraylist;
import com.pelbevia.ramadanframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class PromotionAcvity extends Activity {
    String img;
    String link;
    ImageView imageView;
    ProgressBar progressBar;
    /**
     * Shared singleton, configured in onCreate before any display call.
     */
    ImageLoader imageLoader=ImageLoader.getInstance();
    Button cancel;
    Button install;
    LinearLayout linearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_promotion_acvity);
        install=findViewById(R.id.intsal);
        cancel=findViewById(R.id.cencel);
        install.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        imageView=findViewById(R.id.imagview);
        progressBar = findViewById(R.id.pbHeaderProgress);
        Intent intent = getIntent();
        // An empty URI or a failed load shows drawable be1, and the view is cleared and shows the
        // White colour while loading.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.be1)
                .showImageOnFail(R.drawable.be1)
                .showImageOnLoading(R.color.White)
                .build();
        link = intent.getStringExtra("link");
        img = intent.getStringExtra("img");

        Log.d("yes5",""+img);
        imageLoader.displayImage(img,imageView,options,new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed load finishes the activity without setting the promotion flag or
                // clearing the cache.
                PromotionAcvity.this.finish();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                install.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
            }
        });


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckArraylist.setPromotioncheck(1);
                Uri uri = Uri.parse("market://details?id="+link);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {

                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+link)));
                }
                // Eviction comes after the store launch, so a later display of the same URL has to
                // load it again rather than read it from cache.
                DiskCacheUtils.removeFromCache(img, ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(img, ImageLoader.getInstance().getMemoryCache());
                PromotionAcvity.this.finish();
                }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckArraylist.setPromotioncheck(1);
                DiskCacheUtils.removeFromCache(img, ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(img, ImageLoader.getInstance().getMemoryCache());
                PromotionAcvity.this.finish();
            }
        });

        // Performs the same store launch as tapping the image.
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckArraylist.setPromotioncheck(1);
                Uri uri = Uri.parse("market://details?id="+link);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {

                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+link)));
                }

                DiskCacheUtils.removeFromCache(img, ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(img, ImageLoader.getInstance().getMemoryCache());
                PromotionAcvity.this.finish();
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Back follows the cancel path instead of the default back handling.
        CheckArraylist.setPromotioncheck(1);
        DiskCacheUtils.removeFromCache(img, ImageLoader.getInstance().getDiskCache());
        MemoryCacheUtils.removeFromCache(img, ImageLoader.getInstance().getMemoryCache());
        finish();
    }
    /**
     * Any exception from the deletion is swallowed, so callers get no signal of failure.
     */
    public static void deleteCache(Context context) {
        try {

            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {}
    }

    /**
     * Returns true only when everything under dir, and dir itself, were deleted. Children are
     * deleted first because File.delete does not remove a non-empty directory. The first failure
     * stops the walk and returns false, leaving later entries in place. A null path, or one that
     * is neither a directory nor a file, returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
