/*
 * Pages through a list of image URLs passed in the intent, one ViewPager page and one tab per
 * image, and lets the user mark the shown image as a favourite, share it or save it. Each of the
 * three buttons shows its own interstitial if one is loaded and does the real work in that ad's
 * onAdClosed listener; otherwise it does the work at once. Every action looks up the current URL
 * in the DesignDetails table through the ORMLite DAO and reuses the stored local file if it
 * decodes. If the file does not decode, it calls download to copy the image into a public folder
 * named after the app and records the new path. Paging sets the shared fields imageUrl, position1
 * and checkstaron, which the handlers read. Static link and img, filled by mytask, drive the
 * promotion choice in onBackPressed.
 */
package com.pelbevia.ramadanframe.Activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelbevia.ramadanframe.Adapter.ADopterViewPagerOnline;
import com.pelbevia.ramadanframe.BuildConfig;
import com.pelbevia.ramadanframe.Check.CheckArraylist;
import com.pelbevia.ramadanframe.R;
import com.pelbevia.ramadanframe.data.DatabaseHelper;
import com.pelbevia.ramadanframe.data.DesignDetails;
import com.pelbevia.ramadanframe.util.ImageViewTouchViewPager;
import com.pelbevia.ramadanframe.util.JSONParser;
import com.pelbevia.ramadanframe.util.ServiceHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class ViewPagerOnlineAcivity extends AppCompatActivity {
    Button share, downloadButton,star;
    RelativeLayout starLayout;
    /**
     * Written by mytask from the first object of the promotion response and read in onBackPressed.
     * Being static, the values stay set across instances of this activity until a later response
     * overwrites them.
     */
    static String link,img;
    ADopterViewPagerOnline pageViewAdopter;
    ImageViewTouchViewPager mViewPager;
    ImageLoader imageLoader;
    ArrayList<String> data = new ArrayList<>();
    ImageView imageView;
    /**
     * Page index last reported by onPageScrolled. The favourite ad's close handler reads it to
     * pick the URL when it creates a new row.
     */
    int position1;
    InterstitialAd mInterstitialAd, shareinterstitialAd, rateInterstitialAd,loadInterstitialAd;
    AdView mAdView;
    /**
     * Shared by all handlers and reassigned by each query. A query that throws leaves
     * detailsesList holding the previous result, and it stays null until the first successful
     * query.
     */
    private Dao<DesignDetails, Integer> designDetailses;
    private List<DesignDetails> detailsesList;
    /**
     * URL of the page last reported by onPageScrolled. Every favourite update and insert is keyed
     * on it through the "image url" column.
     */
    String imageUrl;
    private DatabaseHelper databaseHelper = null;
    /**
     * Set to 1 only when the shared counter reads 13, which makes mytask request promotionname1
     * instead of promotionname.
     */
    int checkaddtwo;
    /**
     * Favourite state of the current page. It is 0 right after a page report, 1 when a row exists
     * with fav true, 2 when a row exists with fav false, and 3 when no row exists. The star
     * handlers switch on it, and share and save set it to 2 when they insert a row. Being static,
     * it is shared by every instance.
     */
    static int checkstaron=0;
    public ViewPagerOnlineAcivity() {
        // Only fetches the singleton here. It is initialised in onCreate, before mytask or
        // download use it.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_online_acivity);
        // Must run before mytask calls displayImage and before download reads the loader's disc
        // cache.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Banner ad at the bottom. The share and save buttons hide it before they act.
        mAdView.loadAd(adRequest);

        // shown every 13 pages and on back
        loadInterstitialAd= new InterstitialAd(this);
        // Loaded now so that isLoaded can already be true on the 13th page or on back. It uses the
        // same unit string as the share interstitial.
        loadInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        AdRequest adRequest4 = new AdRequest.Builder().build();
        loadInterstitialAd.loadAd(adRequest4);


        // on click share
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
//onclick download
        shareinterstitialAd = new InterstitialAd(this);
        // The download button shows this ad. Its listener re-runs the save flow when the ad is
        // closed.
        shareinterstitialAd.setAdUnitId(getResources().getString(R.string.share_interstitial));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        shareinterstitialAd.loadAd(adRequest2);
//onclick favourite

        rateInterstitialAd = new InterstitialAd(this);
        // The star button shows this ad. Its listener performs the favourite toggle that the tap
        // skipped.
        rateInterstitialAd.setAdUnitId(getResources().getString(R.string.rate_interstitial));
        AdRequest adRequest3 = new AdRequest.Builder().build();
        rateInterstitialAd.loadAd(adRequest3);

        // The up arrow reaches onSupportNavigateUp, which routes to onBackPressed so both paths
        // share the promotion logic.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mViewPager = findViewById(R.id.pager);
        share = findViewById(R.id.share);
        downloadButton = findViewById(R.id.dwonload);
        star = findViewById(R.id.star1);
        starLayout = findViewById(R.id.star);
      imageView=findViewById(R.id.imageloader);
        // Never shown. It only gives mytask a target view so the promotion image is fetched and
        // cached and its completion callback fires.
        imageView.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True while connected or still connecting. Without a network, neither the promotion fetch
        // here nor the promotion on back runs.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        // The shared counter is updated on each opening of this screen and read back right after.
        CheckArraylist.setAdshow();
        Log.d("yes5",""+CheckArraylist.getAdshow());
        // When the counter reads 13, both promotion flags are cleared so the fetch and the
        // back-press promotion can happen again, this time under the alternate name.
        if(CheckArraylist.getAdshow()==13)
        {
            CheckArraylist.setCachecheck(0);
            CheckArraylist.setPromotioncheck(0);
            checkaddtwo=1;
        }
        // Fetches the promotion only after the counter exceeds 3, only while cachecheck is 0, and
        // only when online. For example, a counter of 13 resets cachecheck to 0 above, 13 > 3
        // passes, and mytask runs with promotionname1.
        if (CheckArraylist.getAdshow() > 3 && CheckArraylist.getCachecheck()==0&&isConnected) {
            Log.d("yes5","entry");
            new mytask().execute();
            // Set to 1 as soon as the task starts, so that later openings skip the fetch. mytask
            // raises it to 2 only when the promotion image loads.
            CheckArraylist.setCachecheck(1);
        }
        // The "data" extra must be present, otherwise data.size() below throws.
        data = intent.getStringArrayListExtra("data");
        Log.d("kay5", "" + data.size());

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        pageViewAdopter = new ADopterViewPagerOnline(this, data);
        mViewPager.setAdapter(pageViewAdopter);
        final String fName1 = intent.getStringExtra("title");
        setTitle(fName1);
        // Tab labels are 1-based while pages are 0-based: with title "Frame" and three images the
        // tabs read "Frame 1" to "Frame 3" and map to pages 0 to 2.
        for (int i = 1; i <= data.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(fName1 + " " + i));
        }
        String key1 = intent.getStringExtra("key1");
        // The start page arrives as a string in "key1". A missing or non-numeric value makes
        // parseInt throw and stops onCreate.
        int i = Integer.parseInt(key1);


        mViewPager.setCurrentItem(i);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#d81b60"));
        Log.d("kay2", "" + mViewPager.getCurrentItem());


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires many times during a drag and once more when the pager settles. Position is
                // the leftmost visible page, so the last report names the page left on screen.
                // Each call re-queries that page's row.
                try {
                    imageUrl = data.get(position);
                    position1=position;
                    checkstaron=0;
                    designDetailses = getHelper().getDesignDao();
                    detailsesList=designDetailses.queryForEq("image url",imageUrl);
                } catch (Exception e) {

                }
                // Decides checkstaron and the star drawable. An existing row with fav true gives 1
                // and the filled star. An existing row with fav false gives 2, and no row gives 3,
                // both with the empty star.
                if (detailsesList.size() > 0) {
                    DesignDetails designDetails = detailsesList.get(0);
                    Boolean fav = designDetails.fav;
                    if (fav) {
                        checkstaron = 1;
                        star.setBackgroundResource(R.drawable.ys);
                    } else {
                        checkstaron = 2;
                        star.setBackgroundResource(R.drawable.ws);
                    }
                } else {
                    checkstaron = 3;
                    star.setBackgroundResource(R.drawable.ws);
                }

                // Re-attached on every scroll report, so a tap always acts on the last reported
                // page. The position captured here is only used when a new row is created.
                starLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the ad is loaded the tap only shows it. The toggle then runs in
                        // rateInterstitialAd's onAdClosed, so each tap still toggles once.
                        if (rateInterstitialAd.isLoaded()) {
                            rateInterstitialAd.show();
                        } else {
                            // Unmarking changes only the fav column. The row and its saved file
                            // stay, so a later mark can reuse the file.
                            if (checkstaron == 1) {
                                try {
                                    designDetailses=getHelper().getDesignDao();
                                    final UpdateBuilder<DesignDetails, Integer> updateBuilder = designDetailses.updateBuilder();
                                    updateBuilder.where().eq("image url", imageUrl);
                                    updateBuilder.updateColumnValue("fav", false);
                                    updateBuilder.update();
                                    star.setBackgroundResource(R.drawable.ws);
                                    checkstaron = 2;
                                    Toast.makeText(ViewPagerOnlineAcivity.this, "Remove To Favourite List", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {

                                }


                            } else if (checkstaron == 2) {
                                // The row exists but is not a favourite. Its stored file is reused
                                // if it still decodes. Otherwise a fresh copy is downloaded, and
                                // the row is marked and repointed only if that copy decodes, so
                                // the star stays empty on failure.
                                try {
                                    designDetailses=getHelper().getDesignDao();
                                    final UpdateBuilder<DesignDetails, Integer> updateBuilder = designDetailses.updateBuilder();
                                    designDetailses = getHelper().getDesignDao();
                                    detailsesList=designDetailses.queryForEq("image url",imageUrl);
                                    String address1 = detailsesList.get(0).imageaddress;
                                    Bitmap bitmap = BitmapFactory.decodeFile(address1);
                                    if (bitmap==null){
                                        String imageaddres1 = download(imageUrl);
                                        bitmap = BitmapFactory.decodeFile(imageaddres1);
                                        if (bitmap != null) {
                                            updateBuilder.where().eq("image url", imageUrl);
                                            updateBuilder.updateColumnValue("fav", true);
                                            updateBuilder.updateColumnValue("image address", imageaddres1);
                                            updateBuilder.update();
                                            star.setBackgroundResource(R.drawable.ys);
                                            checkstaron = 1;
                                            Toast.makeText(ViewPagerOnlineAcivity.this, "Add To Favourite List", Toast.LENGTH_SHORT).show();
                                        }

                                    }else {
                                        updateBuilder.where().eq("image url", imageUrl);
                                        updateBuilder.updateColumnValue("fav", true);
                                        updateBuilder.update();
                                        star.setBackgroundResource(R.drawable.ys);
                                        checkstaron = 1;
                                        Toast.makeText(ViewPagerOnlineAcivity.this, "Add To Favourite List", Toast.LENGTH_SHORT).show();
                                    }



                                } catch (Exception e) {
                                    Log.d("key3", "" + e);
                                }

                            } else if (checkstaron == 3) {
                                // No row yet, so the image is downloaded first. The row is
                                // inserted with fav true only when the file decodes. download
                                // blocks the UI thread until its worker finishes.
                                String imageaddes = download(imageUrl);
                                Bitmap bitmap = BitmapFactory.decodeFile(imageaddes);
                                if (bitmap != null) {
                                    DesignDetails designDetails = new DesignDetails();
                                    designDetails.imageurl = data.get(position);
                                    designDetails.fav = true;
                                    designDetails.imageaddress = imageaddes;
                                    try {
                                        Dao<DesignDetails, Integer> designimage = getHelper().getDesignDao();
                                        designimage.create(designDetails);
                                    } catch (Exception e) {

                                    }
                                    star.setBackgroundResource(R.drawable.ys);
                                    checkstaron = 1;
                                    Toast.makeText(ViewPagerOnlineAcivity.this, "Add To Favourite List", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                    }
                });
            }

            @Override
            public void onPageSelected(int position) {
                // Every 13th page counts, excluding page 0. For example position 26 passes since
                // 26 % 13 == 0, while 12 does not. The show waits 1200 ms after the toast, and a
                // new ad is requested either way so the next 13th page has one.
                if (position % 13 == 0&&position!=0) {
                    Log.d("check","yes");
                    if (loadInterstitialAd.isLoaded()) {
                        Toast.makeText(ViewPagerOnlineAcivity.this,"AD Loading",Toast.LENGTH_SHORT).show();
                        Log.d("check","yes2");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadInterstitialAd.show();
                            }
                        }, 1200);
                    }
                    AdRequest adRequest4 = new AdRequest.Builder().build();
                    loadInterstitialAd.loadAd(adRequest4);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps the tab indicator following swipes. The tab listener below moves the pager when a
        // tab is tapped, so both stay in sync.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is hidden on every share tap and is not made visible again in this
                // activity.
                mAdView.setVisibility(View.GONE);
                if (mInterstitialAd.isLoaded()) {
                    mAdView.setVisibility(View.GONE);
                    mInterstitialAd.show();
                } else {
                    // Uses the pager's current item rather than imageUrl, so sharing works even if
                    // no scroll report has arrived yet.
                    String url=data.get(mViewPager.getCurrentItem());
                    String imageadres;
                    Bitmap bitmap;
                    mAdView.setVisibility(View.GONE);
                    try {
                        designDetailses=getHelper().getDesignDao();
                        detailsesList=designDetailses.queryForEq("image url",url);
                        Log.d("bit",url+"");
                    }
                    catch(Exception e){
                        Log.d("check45","yes"+e);

                    }
                    // A known URL reuses its stored path. An unknown one is downloaded and
                    // inserted with fav false, and checkstaron becomes 2 so the star handler
                    // treats it as an existing non-favourite.
                    if (detailsesList.size() > 0){
                        Log.d("bit",""+detailsesList.size());
                        Log.d("check45", "yes1");
                        DesignDetails designDetails = detailsesList.get(0);
                        imageadres = designDetails.imageaddress;
                    }
                    else {
                        Log.d("check45","yes2");
                        imageadres = download(url);
                        DesignDetails designDetails = new DesignDetails();
                        designDetails.imageurl = url;
                        designDetails.fav = false;
                        designDetails.imageaddress = imageadres;
                        checkstaron = 2;
                        try {
                            Log.d("check45",""+imageadres);
                            Dao<DesignDetails, Integer> designimage = getHelper().getDesignDao();
                            designimage.create(designDetails);
                        } catch (Exception e) {

                        }
                    }
                    // A stored path that no longer decodes, for example a deleted file or a
                    // download that wrote nothing, triggers one more download. The row is
                    // repointed to that copy whether it decodes or not.
                    try {
                        bitmap = BitmapFactory.decodeFile(imageadres);
                        if (bitmap==null){
                            String imageaddres1 = download(url);
                            UpdateBuilder<DesignDetails, Integer> updateBuilder = designDetailses.updateBuilder();
                            Log.d("check45","yes"+imageaddres1);

                            updateBuilder.where().eq("image url", url);
                            updateBuilder.updateColumnValue("image address", imageaddres1);
                            updateBuilder.update();
                            bitmap = BitmapFactory.decodeFile(imageaddres1);
                        }
                        if (bitmap==null){
                            Toast.makeText(ViewPagerOnlineAcivity.this,"image not loaded",Toast.LENGTH_LONG).show();
                        }else{
                            // Without permission, the check starts a runtime request and the share
                            // is skipped, so the user must tap again after granting it.
                            if (isStoragePermissionGranted()) {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.TITLE, "title");
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                // Creates an empty MediaStore image entry and writes the bitmap
                                // into it as JPEG at quality 100. The chooser shares that content
                                // URI together with a store-listing URL built from the package
                                // name.
                                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                OutputStream outstream;
                                try {
                                    outstream = getContentResolver().openOutputStream(uri);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                                    outstream.close();
                                } catch (Exception e) {
                                    System.err.println(e.toString());
                                }
                                String shareBody = ("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
                                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(share, "Share Image"));
                            }
                        }

                    }catch (Exception e){
                    }

                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the ad is loaded the tap only shows it, and the save runs from
                // shareinterstitialAd's onAdClosed.
                if (shareinterstitialAd.isLoaded()) {
                    mAdView.setVisibility(View.GONE);
                    shareinterstitialAd.show();
                } else {
                    mAdView.setVisibility(View.GONE);
                    String url=data.get(mViewPager.getCurrentItem());
                    String imageadres;
                    Bitmap bitmap;
                    try {
                        designDetailses=getHelper().getDesignDao();
                        detailsesList=designDetailses.queryForEq("image url",url);
                    }
                    catch(Exception e){
                    }
                    // Same lookup-or-download rule as sharing. Here the downloaded file is
                    // announced to the media scanner so it is indexed.
                    if (detailsesList.size() > 0){
                        DesignDetails designDetails = detailsesList.get(0);
                        imageadres = designDetails.imageaddress;
                    }
                    else {
                        imageadres = download(url);
                        // From KitKat on, only the single file is scanned. Older releases
                        // broadcast ACTION_MEDIA_MOUNTED for all of external storage.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(new File(imageadres));
                            scanIntent.setData(contentUri);
                            sendBroadcast(scanIntent);
                        } else {
                            final Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                            sendBroadcast(intent);
                        }
                        DesignDetails designDetails = new DesignDetails();
                        designDetails.imageurl = url;
                        designDetails.fav = false;
                        designDetails.imageaddress = imageadres;
                        checkstaron = 2;
                        try {
                            Dao<DesignDetails, Integer> designimage = getHelper().getDesignDao();
                            designimage.create(designDetails);
                        } catch (Exception e) {

                        }
                    }
                    try {
                        bitmap = BitmapFactory.decodeFile(imageadres);
                        if (bitmap==null){
                            String imageaddres1 = download(url);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(new File(imageaddres1));
                                scanIntent.setData(contentUri);
                                sendBroadcast(scanIntent);
                            } else {
                                final Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                                sendBroadcast(intent);
                            }
                            UpdateBuilder<DesignDetails, Integer> updateBuilder = designDetailses.updateBuilder();
                            updateBuilder.where().eq("image url", url);
                            updateBuilder.updateColumnValue("image address", imageaddres1);
                            updateBuilder.update();
                            // The toast shows the saved file's absolute path as confirmation, once
                            // the new copy decodes.
                            bitmap = BitmapFactory.decodeFile(imageaddres1);
                            Toast.makeText(ViewPagerOnlineAcivity.this,bitmap==null?"image not loaded":""+imageaddres1,Toast.LENGTH_LONG).show();

                        }else {
                            // The stored file decoded, so its path is shown as the saved location
                            // without another copy.
                            Toast.makeText(ViewPagerOnlineAcivity.this,""+imageadres,Toast.LENGTH_LONG).show();
                        }

                    }catch (Exception e){
                    }

                }
            }
        });
        // Runs the same three-way toggle as a star tap without an ad, but case 3 takes the URL
        // from position1 because the listener does not capture a page position.
        rateInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (checkstaron == 1) {
                    try {
                        designDetailses=getHelper().getDesignDao();
                        final UpdateBuilder<DesignDetails, Integer> updateBuilder = designDetailses.updateBuilder();
                        updateBuilder.where().eq("image url", imageUrl);
                        updateBuilder.updateColumnValue("fav", false);
                        updateBuilder.update();
                        star.setBackgroundResource(R.drawable.ws);
                        checkstaron = 2;
                        Toast.makeText(ViewPagerOnlineAcivity.this, "Remove To Favourite List", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }


                } else if (checkstaron == 2) {
                    try {
                        designDetailses=getHelper().getDesignDao();
                        final UpdateBuilder<DesignDetails, Integer> updateBuilder = designDetailses.updateBuilder();
                        designDetailses = getHelper().getDesignDao();
                        detailsesList=designDetailses.queryForEq("image url",imageUrl);
                        String address1 = detailsesList.get(0).imageaddress;
                        Bitmap bitmap = BitmapFactory.decodeFile(address1);
                        if (bitmap==null){
                            String imageaddres1 = download(imageUrl);
                            bitmap = BitmapFactory.decodeFile(imageaddres1);
                            if (bitmap != null) {
                                updateBuilder.where().eq("image url", imageUrl);
                                updateBuilder.updateColumnValue("fav", true);
                                updateBuilder.updateColumnValue("image address", imageaddres1);
                                updateBuilder.update();
                                star.setBackgroundResource(R.drawable.ys);
                                checkstaron = 1;
                                Toast.makeText(ViewPagerOnlineAcivity.this, "Add To Favourite List", Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            updateBuilder.where().eq("image url", imageUrl);
                            updateBuilder.updateColumnValue("fav", true);
                            updateBuilder.update();
                            star.setBackgroundResource(R.drawable.ys);
                            checkstaron = 1;
                            Toast.makeText(ViewPagerOnlineAcivity.this, "Add To Favourite List", Toast.LENGTH_SHORT).show();
                        }



                    } catch (Exception e) {
                        Log.d("key3", "" + e);
                    }

                } else if (checkstaron == 3) {
                    String imageaddes = download(imageUrl);
                    Bitmap bitmap = BitmapFactory.decodeFile(imageaddes);
                    if (bitmap != null) {
                        DesignDetails designDetails = new DesignDetails();
                        designDetails.imageurl = data.get(position1);
                        designDetails.fav = true;
                        designDetails.imageaddress = imageaddes;
                        try {
                            Dao<DesignDetails, Integer> designimage = getHelper().getDesignDao();
                            designimage.create(designDetails);
                        } catch (Exception e) {

                        }
                        star.setBackgroundResource(R.drawable.ys);
                        checkstaron = 1;
                        Toast.makeText(ViewPagerOnlineAcivity.this, "Add To Favourite List", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Completes the share that the tap skipped while the ad was loaded, using the same lookup,
        // re-download and MediaStore steps as the button.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                String url=data.get(mViewPager.getCurrentItem());
                String imageadres;
                Bitmap bitmap;
                try {
                    designDetailses=getHelper().getDesignDao();
                    detailsesList=designDetailses.queryForEq("image url",url);
                    Log.d("bit",url+"");
                }
                catch(Exception e){

                }
                if (detailsesList.size() > 0){
                    Log.d("bit",""+detailsesList.size());
                    DesignDetails designDetails = detailsesList.get(0);
                    imageadres = designDetails.imageaddress;
                }
                else {
                    imageadres = download(url);
                    DesignDetails designDetails = new DesignDetails();
                    designDetails.imageurl = url;
                    designDetails.fav = false;
                    designDetails.imageaddress = imageadres;
                    checkstaron = 2;
                    try {
                        Dao<DesignDetails, Integer> designimage = getHelper().getDesignDao();
                        designimage.create(designDetails);
                    } catch (Exception e) {

                    }
                }
                try {
                    bitmap = BitmapFactory.decodeFile(imageadres);
                    if (bitmap==null){
                        String imageaddres1 = download(url);
                        UpdateBuilder<DesignDetails, Integer> updateBuilder = designDetailses.updateBuilder();
                        updateBuilder.where().eq("image url", url);
                        updateBuilder.updateColumnValue("image address", imageaddres1);
                        updateBuilder.update();
                        bitmap = BitmapFactory.decodeFile(imageaddres1);
                    }
                    if (bitmap==null){
                        Toast.makeText(ViewPagerOnlineAcivity.this,"image not loaded",Toast.LENGTH_LONG).show();
                    }else{
                        if (isStoragePermissionGranted()) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/jpeg");
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.TITLE, "title");
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            OutputStream outstream;
                            try {
                                outstream = getContentResolver().openOutputStream(uri);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                                outstream.close();
                            } catch (Exception e) {
                                System.err.println(e.toString());
                            }
                            String shareBody = ("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
                            share.putExtra(Intent.EXTRA_TEXT, shareBody);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(share, "Share Image"));
                        }
                    }

                }catch (Exception e){
                }


            }
        });


        shareinterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A reload that has already finished would be shown again here, and the save then
                // waits for that ad's close.
                if (shareinterstitialAd.isLoaded()) {
                    shareinterstitialAd.show();
                } else {
                    String url=data.get(mViewPager.getCurrentItem());
                    String imageadres;
                    Bitmap bitmap;
                    try {
                        designDetailses=getHelper().getDesignDao();
                        detailsesList=designDetailses.queryForEq("image url",url);
                    }
                    catch(Exception e){

                    }
                    if (detailsesList.size() > 0){
                        DesignDetails designDetails = detailsesList.get(0);
                        imageadres = designDetails.imageaddress;
                    }
                    else {
                        imageadres = download(url);
                        // Unlike the button path, the scan broadcast here is sent without a
                        // version check.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageadres))));
                        DesignDetails designDetails = new DesignDetails();
                        designDetails.imageurl = url;
                        designDetails.fav = false;
                        designDetails.imageaddress = imageadres;
                        checkstaron = 2;
                        try {
                            Dao<DesignDetails, Integer> designimage = getHelper().getDesignDao();
                            designimage.create(designDetails);
                        } catch (Exception e) {

                        }
                    }
                    try {
                        bitmap = BitmapFactory.decodeFile(imageadres);
                        if (bitmap==null){
                            String imageaddres1 = download(url);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageaddres1))));
                            UpdateBuilder<DesignDetails, Integer> updateBuilder = designDetailses.updateBuilder();

                            updateBuilder.where().eq("image url", url);
                            updateBuilder.updateColumnValue("image address", imageaddres1);
                            updateBuilder.update();
                            bitmap = BitmapFactory.decodeFile(imageaddres1);
                            Toast.makeText(ViewPagerOnlineAcivity.this,bitmap==null?"image not loaded":""+imageaddres1,Toast.LENGTH_LONG).show();

                        }else {
                            Toast.makeText(ViewPagerOnlineAcivity.this,""+imageadres,Toast.LENGTH_LONG).show();
                        }

                    }catch (Exception e){
                    }

                }
            }
        });
    }
    /**
     * Copies the image for url into a public external folder named after app_name, creating the
     * folder first, as <millis>.jpg. The path is returned on every route, including no permission
     * and failure, even when no file was written. Callers therefore decode the returned path, and
     * a null bitmap marks the copy as missing.
     */
    String download(final String url) {
        String name=getString(R.string.app_name);
        File file1 = new File(Environment.getExternalStoragePublicDirectory(""+name).getAbsolutePath());
        File dir=new File(""+file1);
        if (!dir.exists()){
            dir.mkdirs();
        }

            // file named by the current time in milliseconds
            File file = new File(Environment.getExternalStoragePublicDirectory(""+name).getAbsolutePath() + "/"+ System.currentTimeMillis() + ".jpg");
            String adressimage = file.getAbsolutePath();


            InputStream sourceStream = null;
            try {
               // Without storage permission nothing is written, and control falls to the last
               // return with a path that names no file.
               if (isStoragePermissionGranted()) {
                   // The image loader's disk cache is preferred, so a page that is already
                   // displayed is copied without going to the network again. A network read may
                   // not run on the main thread, so a worker reads the image while this waits.
                   File cachedImage = ImageLoader.getInstance().getDiscCache().get(url);
                   // Prefers the image loader's cached copy, so images it already holds are read
                   // from disk.
                   if (cachedImage != null && cachedImage.exists()) {
                       sourceStream = new FileInputStream(cachedImage);
                   } else {
                       // The whole image is buffered in memory on a worker thread, and fetch.get()
                       // blocks the calling thread until it finishes. A failure inside call()
                       // surfaces as an ExecutionException and is handled by the outer catch.
                       FutureTask<InputStream> fetch = new FutureTask<>(new Callable<InputStream>() {
                           @Override
                           public InputStream call() throws Exception {
                               ByteArrayOutputStream image = new ByteArrayOutputStream();
                               InputStream in = new BaseImageDownloader(getApplication()).getStream(url, null);
                               try {
                                   IoUtils.copyStream(in, image, null);
                               } finally {
                                   in.close();
                               }
                               return new ByteArrayInputStream(image.toByteArray());
                           }
                       });
                       new Thread(fetch).start();
                       sourceStream = fetch.get();
                   }
                   if (sourceStream == null) {
                       return adressimage;
                   }

                   // The target is closed even if the copy fails, and in that case a partial file
                   // may remain at the returned path.
                   OutputStream targetStream = new FileOutputStream(file);
                   try {
                       IoUtils.copyStream(sourceStream, targetStream, null);
                   } finally {
                       targetStream.close();
                   }
                   return adressimage;
               }

            } catch (Exception ex) {
                // Any failure still returns the planned path, and the caller's decode decides
                // whether the copy is usable.
                return adressimage;
            } finally {
                try {
                    // Also runs when no source was opened. The resulting exception is caught and
                    // ignored.
                    sourceStream.close();
                } catch (Exception e) {
                }
            }

        return adressimage;
    }

    /**
     * From Android 6.0 on, a missing grant starts a request with code 1 and returns false right
     * away, without waiting for the answer. Below that the permission comes with installation, so
     * the result is always true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            }
        }catch(Exception e){

        }

    }
    /**
     * Acquired lazily from OpenHelperManager on first use, so every handler shares one helper for
     * the life of this activity.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper only if it was acquired and then clears the field, so getHelper
        // would acquire a fresh one.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

@Override
public void onBackPressed() {
    data=null;
    Log.d("yes5","yes");
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    boolean isConnected = activeNetwork != null &&
            activeNetwork.isConnectedOrConnecting();
    int promotioncheck= CheckArraylist.getPromotioncheck();

    int cachecheck=CheckArraylist.getCachecheck();
    Log.d("yes5","cache "+cachecheck);
    if (cachecheck==2) {
        Log.d("yes5", "promo" + promotioncheck);
        if (promotioncheck == 0) {

            Log.d("yes5", "link" + link);
            // String.matches is a whole-string regex match, so the dots in the package name match
            // any character.
            if (link != null && !link.matches("" + getPackageName()) && isConnected) {
                Log.d("yes5", "" + link);
                if (link.matches("yes")) {
                    Log.d("yes5", "ya chezz");
                    if (loadInterstitialAd.isLoaded()) {
                        Toast.makeText(this, "AD Loading", Toast.LENGTH_SHORT).show();
                        Log.d("check", "yes2");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadInterstitialAd.show();
                            }
                        }, 1200);
                    }
                    AdRequest adRequest4 = new AdRequest.Builder().build();
                    loadInterstitialAd.loadAd(adRequest4);

                    CheckArraylist.setPromotioncheck(1);
                } else if (img != null) {
                    Intent i = new Intent(this, PromotionAcvity.class);
                    i.putExtra("link", link);
                    i.putExtra("img", img);
                    startActivity(i);
                }
            }
        }
    }
    // The activity finishes in every case, including when a promotion screen has just been started
    // or an ad show is still pending.
    finish();
    super.onBackPressed();
}

    /**
     * Empties the app's cache directory recursively and swallows any error.
     */
    public static void deleteCache(Context context) {
        try {

            File dir = context.getCacheDir();
            deleteDir(dir);

        } catch (Exception e) { }
    }

    /**
     * Deletes depth-first, since a directory can only be removed once it is empty. It stops at the
     * first child that fails, returns false and leaves the rest in place. A null or nonexistent
     * path also returns false. For example, a folder holding one file deletes the file, then the
     * folder, and returns true.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            return dir.delete();
        }
        else if(dir!= null && dir.isFile())
        {
            return dir.delete();
        }
        else
        {
            return false;
        }
    }

    /**
     * The cache directory's parent is the app's private data directory. Every entry in it except
     * "lib" is deleted recursively, databases and preferences included.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if(appDir.exists()){
            String[] children = appDir.list();
            for(String s : children){
                if(!s.equals("lib")){
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "File /data/data/APP_PACKAGE/" + s +" DELETED");
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85","yes");
        onBackPressed();
        return true;
    }




    /**
     * Fetches one promotion entry in the background and preloads its image. Completion is
     * signalled by setting cachecheck to 2 rather than through the task's result.
     */
    class mytask extends AsyncTask<String, String, String> {
        JSONObject jsonp = new JSONObject();
        JSONArray jsonA = null;
        JSONParser jsonF = null;
        DisplayImageOptions options =null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
           // Caches in memory and on disk, and uses the be1 drawable when the URI is empty or the
           // load fails.
           options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.be1)
                    .showImageOnFail(R.drawable.be1)
                    .showImageOnLoading(R.color.White)
                    .build();

        }

        @Override
        protected String doInBackground(String... params) {

            jsonF = new JSONParser();
            jsonp = new JSONObject();
            String name= getString(R.string.promotionname);
            String name1= getString(R.string.promotionname1);
            List<NameValuePair> params1 = new ArrayList<>();
            // checkaddtwo, set in onCreate when the counter reads 13, chooses which promotion name
            // is sent as the single "name" parameter.
            if (checkaddtwo==1){
                params1.add(new BasicNameValuePair("name", name1));
            }else {
                params1.add(new BasicNameValuePair("name", name));
            }
            ServiceHandler serviceClient = new ServiceHandler();
            String json = serviceClient.makeServiceCall(BuildConfig.promotionurl, 1,params1);
            Log.d("check85", "" + json);
              try {
                // Expects a JSON array and uses only its first object. A bad or empty response, or
                // a missing "link" or "image" key, throws and is only printed, leaving link and
                // img as they were.
                jsonA = new JSONArray(json);
                jsonp = jsonA.getJSONObject(0);
                Log.d("yes5", "" + jsonp);
                  link = jsonp.getString("link");
                  img = jsonp.getString("image");
                  Log.d("check85",""+link);
                  Log.d("check85",""+img);

                  // Loads the promotion image into the hidden view. Only a completed load raises
                  // cachecheck to 2. After a failure it stays 1, so no promotion is offered on
                  // back until the counter resets it.
                  imageLoader.displayImage(img, imageView, options, new SimpleImageLoadingListener() {
                      @Override
                      public void onLoadingStarted(String imageUri, View view) {
                      }

                      @Override
                      public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                      }

                      @Override
                      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                          CheckArraylist.setCachecheck(2);
                          Log.d("yes5",""+CheckArraylist.getCachecheck());

                      }
                  });
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            // The result is unused; onPostExecute only logs the promotion values.
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
                Log.d("yes5", link + img);

        }
    }





}
