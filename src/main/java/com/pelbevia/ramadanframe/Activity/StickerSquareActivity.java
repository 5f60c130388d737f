/*
 * Builds a photo-frame editing screen: the user's photo sits in a view that can be dragged,
 * pinched and twisted under a frame overlay, and a StickerView on top holds picture stickers and
 * text stickers. The photo and the frame arrive through the static fields bgr and border. After a
 * camera or gallery pick, the picture is shrunk according to the API level, turned upright, stored
 * in bgr, and the activity restarts itself. Text stickers are rebuilt from the current colour
 * (kept in SharedPreferences), font and backdrop whenever one of them changes. Boolean flags
 * record which panel is open, and the back button reads them.
 */
package com.pelbevia.ramadanframe.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbevia.ramadanframe.Adapter.RecylerAdapterCategory;
import com.pelbevia.ramadanframe.Adapter.RecylerAdapterQuotes;
import com.pelbevia.ramadanframe.Adapter.RecylerAdapterToolsTextItems;
import com.pelbevia.ramadanframe.Model.ModelTools;
import com.pelbevia.ramadanframe.R;
import com.pelbevia.ramadanframe.util.FileUtil;
import com.pelbevia.ramadanframe.util.RecyclerTouchListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import me.echodev.resizer.Resizer;

/**
 * The activity is its own touch listener, but it is registered only on the photo view, so onTouch
 * always gets that ImageView and can cast to it. Every other view uses its own anonymous listener,
 * set up in onCreate.
 */
public class StickerSquareActivity extends AppCompatActivity implements View.OnTouchListener {
    public static String fileNAME;
    /**
     * Name of the preferences file that holds the key colorSelected. onCreate reads it, the OK
     * button of the text dialog reads it, and the colour picker writes it, so the chosen text
     * colour survives restarts of the screen and of the app.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Touch modes for onTouch. DRAG starts with the first finger down. ZOOM starts once a second
     * finger lands more than 10 px away. NONE follows a second finger lifting and freezes the
     * photo until a new first touch.
     */
    private static final int ZOOM = 2;

    private static final int DRAG = 1;
    private static final int NONE = 0;
    public StickerView stickerView;
    public RecyclerView stickerRecycler;
    public Button sticker;
    public RecyclerView itemRecycler;
    public ImageView imageView;
    public ImageView imageView2;
    public Button crop;
    public static Bitmap bitmap;
    public Button takePicture;
    /**
     * Frame overlay drawn above the photo. It is static and onCreate reads its height and width
     * without a null check, so whatever starts this activity must have set it first. Its
     * proportions choose how the sticker view is laid out.
     */
    public static Bitmap border;
    /**
     * Request codes compared in onActivityResult. The gallery code and the camera code differ, so
     * a result is handled by exactly one of the two branches.
     */
    private static final int RESULT_LOAD_IMAGE = 112;
    public static int CAMERA_PIC_REQUEST = 1248;
    public File filename;
    /**
     * File URI that the camera app writes the full-size shot to. It is saved in
     * onSaveInstanceState and restored in onCreate, so the camera branch of onActivityResult can
     * still read the file after the activity is recreated.
     */
    public Uri imageUri;
    public File filePath;

    public Button userText;
    public Button textColor;
    public Button textFont;
    public Button textFormat;
    public Button addQuotes;
    public Button textBackground;
    public RecyclerView recyclerViewTextOptions;

    public TextView selectedTextView;

    public LinearLayout categoryLayout;
    public LinearLayout textLayoutParent;
    public LinearLayout textOptionsLayout;
    public RelativeLayout shareLayout;

    /**
     * Current text colour as an ARGB int. It starts from preferences, with green as the default,
     * and it is applied to every text sticker built or rebuilt afterwards.
     */
    public int colorSelected;
    /**
     * Drawable resource id, not a colour value. It names the backdrop painted behind text stickers
     * and is set by list position in the option tap handler.
     */
    public int chosenBackgroungText;
    /**
     * Typeface for text stickers. It is replaced by a new Typeface loaded from assets on each font
     * tap.
     */
    public Typeface chosenTextFont;
    public TextSticker stickerText;
    /**
     * String placed in every rebuilt text sticker when colour, font or backdrop changes. A typed
     * entry or a picked quote sets it, and its starting value is quote index 4.
     */
    public String text;
    public int img = 0;
    public Menu menu;

    /**
     * Coordinates of both pointers, taken when the second finger lands. onTouch only checks it for
     * null, which decides whether a two-finger move also rotates. It is cleared on a first touch
     * and when the second finger lifts.
     */
    float[] lastEvent = null;
    /**
     * Angle in degrees between the two pointers when the second finger landed. Rotation during a
     * pinch is measured as the change from this value.
     */
    float d = 0f;
    float newRot = 0f;
    /**
     * matrix is the photo's live transform, and savedMatrix is a snapshot taken when a gesture
     * starts. Each move rebuilds matrix from the snapshot, so offsets, scales and angles are
     * measured from the gesture start and do not add up across move events.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * The user's photo shown under the frame. It is static so it survives the finish-and-relaunch
     * after an image is picked and can be passed on to CropActivity. When it is null, onCreate
     * puts a transparent drawable in its place.
     */
    public static Bitmap bgr;
    private float scale = 0f;
    private float newDist = 0f;
    public Bitmap bm;

    public static int framePos = 0;
    private String TAG = getClass().getSimpleName();
    private int mode = NONE;
    /**
     * start is the first finger's position at ACTION_DOWN. mid is the midpoint of two fingers and
     * is the scale pivot. oldDist is the finger spacing when the second finger landed.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    float oldDist = 1f;
    /**
     * Panel-state flags. isShownItem marks the item list as open. isShownSticker and isShownQuotes
     * decide what a tap in that list adds. The isText flags track the text toolbar and which
     * option list it shows. onBackPressed and the option tap handler both decide their action from
     * these flags.
     */
    public Boolean isShownItem = false;
    public Boolean isShownQuotes = false;
    public Boolean isShownSticker = false;
    public Boolean isShownFlag = false;
    public Boolean isShownProducts = false;
    public Boolean isShownDiet = false;
    public Boolean isShownGlasses = false;
    public Boolean isShownOther = false;
    public Boolean isSetImage = false;
    public Boolean isTextLayoutShown = false;
    public Boolean isTextOptionLayoutShown = false;
    public Boolean isTextToolBackground = false;
    public Boolean isTextToolColor = false;
    public Boolean isTextToolFont = false;

    InterstitialAd mInterstitialAd;
    /**
     * Interstitial shown before a save when it has loaded. Its close listener loads the next ad
     * and then runs SaveImage, so saving still happens after the ad is dismissed.
     */
    InterstitialAd shareinterstitialAd;

    /**
     * Drawable ids for the sticker grid. getStickers decodes them in this order, so a tap position
     * in the grid is an index into this array.
     */
    public int[] stickers = {
            R.drawable.stcker1,
            R.drawable.stcker2,
            R.drawable.stcker3,
            R.drawable.stcker4,R.drawable.stcker5,
            R.drawable.stcker6,R.drawable.stcker7,
            R.drawable.stcker8,R.drawable.stcker9,
            R.drawable.stcker10,R.drawable.stcker11,
            R.drawable.stcker12,R.drawable.stcker13
    };


    /**
     * Wires every view and listener. The static bgr and border must be in place before launch:
     * border is read unconditionally, while a null bgr is replaced with a transparent drawable.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_square);
        // imageUri is where the camera app writes; it is kept when the activity is recreated
        // while the camera is in front.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both interstitials start loading here. At save time isLoaded is checked, and an ad that
        // has not finished loading leads straight to SaveImage.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        shareinterstitialAd = new InterstitialAd(this);
        shareinterstitialAd.setAdUnitId(getResources().getString(R.string.share_interstitial));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        shareinterstitialAd.loadAd(adRequest2);

        setTitle(" Photo Frame");

        // The boolean result is ignored, so a folder that cannot be created does not stop the
        // screen from opening.
        createDirIfNotExists("/Ramadan");
        imageView = findViewById(R.id.imageView);
        imageView2 = findViewById(R.id.imageView2);
        userText = findViewById(R.id.userText);
        addQuotes = findViewById(R.id.addQuotes);
        textColor = findViewById(R.id.textColor);
        textBackground = findViewById(R.id.textBackground);
        textFont = findViewById(R.id.textFont);
        takePicture = findViewById(R.id.takePicture);
        crop = findViewById(R.id.crop);
        textFormat = findViewById(R.id.textFormat);
        sticker = findViewById(R.id.sticker);

        stickerRecycler = findViewById(R.id.stickerRecycler);
        itemRecycler = findViewById(R.id.itemRecycler);
        recyclerViewTextOptions = findViewById(R.id.recyclerViewTextOptions);

        selectedTextView = findViewById(R.id.selectedTextView);

        categoryLayout = findViewById(R.id.categoryLayout);
        textLayoutParent = findViewById(R.id.textLayoutParent);
        textOptionsLayout = findViewById(R.id.textOptionsLayout);

        stickerView = findViewById(R.id.sticker_view);
        // True only when this activity relaunched itself after a camera or gallery pick. The crop
        // button refuses to open CropActivity without it.
        isSetImage = getIntent().getBooleanExtra("isSetImage", false);

        // Three corner handles given to the sticker view for every sticker: the close icon at top
        // left deletes, the scale icon at bottom right resizes, and the flip icon at top right
        // mirrors horizontally.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // The text colour is restored from preferences, with green as the default, and shown as
        // the colour button's background, so the button always reflects the colour new text will
        // use.
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        colorSelected = prefs.getInt("colorSelected", Color.GREEN);
        textColor.setBackgroundColor(colorSelected);

        // The text toolbar and the option list start hidden, which matches isTextLayoutShown and
        // isTextOptionLayoutShown starting false.
        textLayoutParent.setVisibility(View.GONE);
        textOptionsLayout.setVisibility(View.GONE);

        // Defaults for the first text sticker: the justanotherhand font (position 14 in getFonts),
        // the transperentdark backdrop (position 1 in getTextBackgrounds) and quote index 4 as the
        // text.
        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/justanotherhand.ttf");
        chosenBackgroungText = R.drawable.transperentdark;
        text = getQuotes().get(4);

        // Opens a source dialog with camera and gallery buttons. Each button starts an activity
        // for a result under its own request code, and onActivityResult handles both.
        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StickerSquareActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialog = inflater.inflate(R.layout.item_dialog, null);
                Button camera = dialog.findViewById(R.id.camera);
                Button gallery = dialog.findViewById(R.id.gallery);
                builder.setView(dialog);
                // Closed when a source is picked, before this activity relaunches itself.
                final AlertDialog sourceDialog = builder.create();
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sourceDialog.dismiss();
                        // Every camera shot uses this one fixed path under external storage.
                        // Passing its file URI as EXTRA_OUTPUT makes the camera app write the full
                        // image there instead of returning a small thumbnail in the result data.
                        filename = new File(Environment.getExternalStorageDirectory().getPath() + "/test/testfile.jpg");
                        imageUri = Uri.fromFile(new File(String.valueOf(filename)));
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                    }
                });
                gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sourceDialog.dismiss();
                        // ACTION_PICK over external images returns a content URI in the result
                        // data, which the gallery branch resolves to a file path.
                        Intent i = new Intent
                                (Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }
                });
                sourceDialog.show();
            }
        });

        // One listener serves both the sticker grid and the quote list. isShownSticker is tested
        // first, so a tap adds a picture sticker whenever that flag is set, even if isShownQuotes
        // is still true.
        itemRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, itemRecycler, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                if (isShownSticker) {
                    // getStickers decodes and scales every sticker again on each tap. Only the
                    // bitmap at the tapped position is kept and wrapped as a drawable sticker.
                    Drawable drawable = new BitmapDrawable(getResources(), getStickers().get(position));
                    stickerView.addSticker(new DrawableSticker(drawable));
                    // After a sticker is added, the list hides and every item flag resets, so a
                    // stray tap does nothing until a button reopens the list.
                    itemRecycler.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.GONE);
                    isShownItem = false;
                    isShownDiet = false;
                    isShownFlag = false;
                    isShownProducts = false;
                    isShownGlasses = false;
                    isShownOther = false;
                    isShownSticker = false;
                    isShownQuotes = false;
                } else if (isShownQuotes) {
                    // The backdrop is the chosen drawable painted into a 200×50 dp bitmap; at 480
                    // dpi that is 600×150 px. resizeText then fits the quote inside that box,
                    // which is why long quotes come out in smaller type.
                    Bitmap bitmap = convertToBitmap(getResources().
                            getDrawable(chosenBackgroungText),
                            convertDpToPixel(200, StickerSquareActivity.this),
                            convertDpToPixel(50, StickerSquareActivity.this));
                    Drawable d = new BitmapDrawable(getResources(), bitmap);
                    // Stored in text so that later colour, font or backdrop changes rebuild this
                    // quote instead of the previous text.
                    text = getQuotes().get(position);
                    TextSticker sticker = new TextSticker(StickerSquareActivity.this);
                    sticker.setText(getQuotes().get(position));
                    sticker.setDrawable(d);
                    sticker.setTextColor(colorSelected);
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    sticker.setTypeface(chosenTextFont);
                    sticker.resizeText();
                    stickerView.addSticker(sticker);
                    itemRecycler.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.GONE);
                    isShownItem = false;
                    isShownDiet = false;
                    isShownFlag = false;
                    isShownProducts = false;
                    isShownGlasses = false;
                    isShownOther = false;
                    isShownSticker = false;
                    isShownQuotes = false;
                    // The text toolbar then opens with its option list closed, so the new quote
                    // can be restyled straight away.
                    categoryLayout.setVisibility(View.GONE);
                    textLayoutParent.setVisibility(View.VISIBLE);
                    textOptionsLayout.setVisibility(View.GONE);
                    isShownItem = false;
                    isTextOptionLayoutShown = false;
                    isTextLayoutShown = true;
                    isTextToolBackground = false;
                    isTextToolColor = false;
                    isTextToolFont = false;
                }

            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Taps here mean a backdrop or a font, depending on which flag the toolbar buttons set.
        // With neither flag set, a tap changes nothing.
        recyclerViewTextOptions.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerViewTextOptions, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                if (isTextToolBackground) {
                    // Positions follow the order of getTextBackgrounds, from 0 transperent to 14
                    // lightyellow; for example, position 3 picks green. A position outside 0 to 14
                    // keeps the old backdrop, but the sticker is still rebuilt below.
                    if (position == 0) {
                        chosenBackgroungText = R.drawable.transperent;
                    } else if (position == 1) {
                        chosenBackgroungText = R.drawable.transperentdark;
                    } else if (position == 2) {
                        chosenBackgroungText = R.drawable.white;
                    } else if (position == 3) {
                        chosenBackgroungText = R.drawable.green;
                    } else if (position == 4) {
                        chosenBackgroungText = R.drawable.orange;
                    } else if (position == 5) {
                        chosenBackgroungText = R.drawable.purple;
                    } else if (position == 6) {
                        chosenBackgroungText = R.drawable.golden;
                    } else if (position == 7) {
                        chosenBackgroungText = R.drawable.yellow;
                    } else if (position == 8) {
                        chosenBackgroungText = R.drawable.red;
                    } else if (position == 9) {
                        chosenBackgroungText = R.drawable.blue;
                    } else if (position == 10) {
                        chosenBackgroungText = R.drawable.lightblue;
                    } else if (position == 11) {
                        chosenBackgroungText = R.drawable.lightgreen;
                    } else if (position == 12) {
                        chosenBackgroungText = R.drawable.darkred;
                    } else if (position == 13) {
                        chosenBackgroungText = R.drawable.redorange;
                    } else if (position == 14) {
                        chosenBackgroungText = R.drawable.lightyellow;
                    }
                    // A selected text sticker is swapped for a newly built TextSticker. With none
                    // selected, or a picture selected, a new one is added. The string is the field
                    // text, set by the last typed entry or picked quote. Colour, font and
                    // background are the current choices, so every attribute is reapplied together.
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, StickerSquareActivity.this), convertDpToPixel(50, StickerSquareActivity.this));
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                        TextSticker sticker = new TextSticker(StickerSquareActivity.this);
                        sticker.setText(text);
                        sticker.setDrawable(d);
                        sticker.setTextColor(colorSelected);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.setTypeface(chosenTextFont);
                        sticker.resizeText();
                        stickerView.replace(sticker);
                    } else {
                        Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, StickerSquareActivity.this), convertDpToPixel(50, StickerSquareActivity.this));
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                        TextSticker sticker = new TextSticker(StickerSquareActivity.this);
                        sticker.setText(text);
                        sticker.setDrawable(d);
                        sticker.setTextColor(colorSelected);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.setTypeface(chosenTextFont);
                        sticker.resizeText();
                        stickerView.addSticker(sticker);
                    }
                } else if (isTextToolFont) {
                    // Positions follow the order of getFonts; for example, position 2 loads
                    // Lobster.otf. Each tap creates a new Typeface from assets. A position outside
                    // 0 to 17 keeps the current font but still rebuilds the sticker.
                    if (position == 0) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/AlexBrush_Regular.ttf");
                    } else if (position == 1) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/GreatVibes_Regular.otf");
                    } else if (position == 2) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/Lobster.otf");
                    } else if (position == 3) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/OpenSans-Regular.ttf");
                    } else if (position == 4) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/Pacifico.ttf");
                    } else if (position == 5) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/CaviarDreams.ttf");
                    } else if (position == 6) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/GrandHotel.otf");
                    } else if (position == 7) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/KaushanScript.otf");
                    } else if (position == 8) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/blackjack.otf");
                    } else if (position == 9) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/Boisu.otf");
                    } else if (position == 10) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/Brizel.ttf");
                    } else if (position == 11) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/Chunkfive.otf");
                    } else if (position == 12) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/Compagnon.otf");
                    } else if (position == 13) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/Geagu.ttf");
                    } else if (position == 14) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/justanotherhand.ttf");
                    } else if (position == 15) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/KirangHaerang.ttf");
                    } else if (position == 16) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/SarySoft.otf");
                    } else if (position == 17) {
                        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/TarponMotel.otf");
                    }
                    // Same replace-or-add rebuild as in the backdrop branch, now using the newly
                    // chosen font together with the current text, colour and backdrop.
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, StickerSquareActivity.this), convertDpToPixel(50, StickerSquareActivity.this));
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                        TextSticker sticker = new TextSticker(StickerSquareActivity.this);
                        sticker.setText(text);
                        sticker.setDrawable(d);
                        sticker.setTextColor(colorSelected);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.setTypeface(chosenTextFont);
                        sticker.resizeText();
                        stickerView.replace(sticker);
                    } else {
                        Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, StickerSquareActivity.this), convertDpToPixel(50, StickerSquareActivity.this));
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                        TextSticker sticker = new TextSticker(StickerSquareActivity.this);
                        sticker.setText(text);
                        sticker.setDrawable(d);
                        sticker.setTextColor(colorSelected);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.setTypeface(chosenTextFont);
                        sticker.resizeText();
                        stickerView.addSticker(sticker);
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Shows the sticker grid with four columns, each cell one span wide. isShownQuotes is not
        // cleared here, but the list tap handler tests isShownSticker first, so taps add pictures.
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(StickerSquareActivity.this, 4, LinearLayoutManager.VERTICAL, false);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                itemRecycler.setLayoutManager(gridLayoutManager);
                isShownSticker = true;
                RecylerAdapterCategory adapterStickers = new RecylerAdapterCategory(StickerSquareActivity.this, getStickers());
                itemRecycler.setAdapter(adapterStickers);
                itemRecycler.setVisibility(View.VISIBLE);
                isShownItem = true;
            }
        });
        // Hands the photo to CropActivity through its static bgr field, with three flags as
        // extras, then finishes this screen. Without a picked photo (isSetImage false), only a
        // toast appears.
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSetImage) {
                    CropActivity.bgr = bgr;
                    Intent intent = new Intent(StickerSquareActivity.this, CropActivity.class);
                    intent.putExtra("border", true);
                    intent.putExtra("isSquare", true);
                    intent.putExtra("isStickerSquare", true);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(StickerSquareActivity.this, "No image selected to crop", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reopens the text toolbar with its option list closed and sets the two flags to match, so
        // back then closes the toolbar.
        textFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textLayoutParent.setVisibility(View.VISIBLE);
                textOptionsLayout.setVisibility(View.GONE);
                isTextLayoutShown = true;
                isTextOptionLayoutShown = false;
            }
        });
        // With no photo yet, a transparent drawable fills the photo view, so the frame is shown on
        // its own.
        if (bgr == null) {
            bgr = BitmapFactory.decodeResource(getResources(), R.drawable.transperent);
        }
        imageView.setImageBitmap(bgr);
        // Touches on the photo drive its matrix in onTouch. Stickers lie in the StickerView and
        // handle their own gestures.
        imageView.setOnTouchListener(this);
        // The frame's proportions set the sticker view's shape. A frame taller than wide, such as
        // 1080×1920, fills the height and wraps the width. A square or wide one, such as
        // 1000×1000, fills the width and wraps the height.
        int height = border.getHeight();
        int width = border.getWidth();
        if (width < height) {
            stickerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            stickerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        imageView2.setImageBitmap(border);
        // The frame is placed above the photo: on Lollipop and later by Z translation, and on
        // older versions, which lack translationZ, by moving the frame view to the front of its
        // parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            imageView2.bringToFront();
        } else {
            imageView2.setTranslationZ(2);
            imageView.setTranslationZ(0);
        }
        // Closes the item list, opens the text toolbar with its flags set, then asks for the text
        // in a dialog built on the add_density_dialog layout.
        userText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemRecycler.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE);
                textLayoutParent.setVisibility(View.VISIBLE);
                textOptionsLayout.setVisibility(View.GONE);

                isShownItem = false;
                isShownDiet = false;
                isShownFlag = false;
                isShownProducts = false;
                isShownGlasses = false;
                isShownOther = false;
                isTextOptionLayoutShown = false;
                isTextLayoutShown = true;
                isTextToolBackground = false;
                isTextToolColor = false;
                isTextToolFont = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(StickerSquareActivity.this);
                builder.setTitle("Add Text");
                LayoutInflater inflater = getLayoutInflater();
                View dialog = inflater.inflate(R.layout.add_density_dialog, null);
                final EditText inputText = dialog.findViewById(R.id.addedText);
                builder.setView(dialog);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The colour is read again from preferences, with green as the
                            // default, right before building, so the sticker uses the last colour
                            // the picker saved.
                            SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                            colorSelected = prefs.getInt("colorSelected", Color.GREEN);
                            // Empty input only shows a toast. Non-empty input replaces text and is
                            // always added as a new sticker, even when a text sticker is selected.
                            if (!Objects.equals(inputText.getText().toString(), "")) {
                                text = inputText.getText().toString();
                                Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, StickerSquareActivity.this), convertDpToPixel(50, StickerSquareActivity.this));
                                Drawable d = new BitmapDrawable(getResources(), bitmap);
                                TextSticker sticker = new TextSticker(StickerSquareActivity.this);
                                sticker.setText(text);
                                sticker.setDrawable(d);
                                sticker.setTextColor(colorSelected);
                                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                sticker.setTypeface(chosenTextFont);
                                sticker.resizeText();
                                stickerView.addSticker(sticker);
                            } else {
                                Toast.makeText(StickerSquareActivity.this, "No Text Entered", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(StickerSquareActivity.this, "Value not Entered", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        addQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemRecycler.setLayoutManager(new LinearLayoutManager(StickerSquareActivity.this));
                RecylerAdapterQuotes adapterQuotes = new RecylerAdapterQuotes(StickerSquareActivity.this, getQuotes());
                itemRecycler.setAdapter(adapterQuotes);
                itemRecycler.setVisibility(View.VISIBLE);
                isShownItem = true;
                isShownSticker = false;
                isShownQuotes = true;
                categoryLayout.setVisibility(View.GONE);
                textLayoutParent.setVisibility(View.GONE);
                textOptionsLayout.setVisibility(View.GONE);
                isShownItem = false;
                isTextOptionLayoutShown = false;
                isTextLayoutShown = false;
                isTextToolBackground = false;
                isTextToolColor = false;
                isTextToolFont = false;
            }
        });
        // Opens the text toolbar, then shows a colour picker dialog. A new colour is kept at once,
        // and the sticker is rebuilt only when OK is pressed.
        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemRecycler.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE);
                textLayoutParent.setVisibility(View.VISIBLE);
                textOptionsLayout.setVisibility(View.GONE);

                isShownItem = false;
                isShownDiet = false;
                isShownFlag = false;
                isShownProducts = false;
                isShownGlasses = false;
                isShownOther = false;
                isTextOptionLayoutShown = false;
                isTextLayoutShown = true;
                isTextToolBackground = false;
                isTextToolColor = false;
                isTextToolFont = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(StickerSquareActivity.this);
                builder.setTitle("Select Color");
                LayoutInflater inflaterc = getLayoutInflater();
                View dialogc = inflaterc.inflate(R.layout.color_picker_dialog, null);
                HSLColorPicker colorPicker = dialogc.findViewById(R.id.colorPicker);
                // The picker opens on the current colour, so pressing OK without touching it
                // rebuilds with the same colour.
                colorPicker.setColor(colorSelected);
                colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                    @Override
                    public void onColorSelected(int color) {
                        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                        editor.putInt("colorSelected", color);
                        editor.apply();
                        colorSelected = color;
                    }
                });
                builder.setView(dialogc);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {

                            SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                            editor.putInt("colorSelected", colorSelected);
                            editor.apply();

                            // The button shows the chosen colour. Then a selected text sticker is
                            // replaced, or a new one is added, with the current text, colour, font
                            // and backdrop.
                            textColor.setBackgroundColor(colorSelected);
                            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                                Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, StickerSquareActivity.this), convertDpToPixel(50, StickerSquareActivity.this));
                                Drawable d = new BitmapDrawable(getResources(), bitmap);
                                TextSticker sticker = new TextSticker(StickerSquareActivity.this);
                                sticker.setText(text);
                                sticker.setDrawable(d);
                                sticker.setTextColor(colorSelected);
                                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                sticker.setTypeface(chosenTextFont);
                                sticker.resizeText();
                                stickerView.replace(sticker);
                            } else {
                                Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, StickerSquareActivity.this), convertDpToPixel(50, StickerSquareActivity.this));
                                Drawable d = new BitmapDrawable(getResources(), bitmap);
                                TextSticker sticker = new TextSticker(StickerSquareActivity.this);
                                sticker.setText(text);
                                sticker.setDrawable(d);
                                sticker.setTextColor(colorSelected);
                                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                sticker.setTypeface(chosenTextFont);
                                sticker.resizeText();
                                stickerView.addSticker(sticker);
                            }
                        } catch (Exception e) {
                            Toast.makeText(StickerSquareActivity.this, "Value not Entered", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        // A second tap on the same button hides the option list and clears every tool flag.
        // Otherwise backdrop mode is set, font mode is cleared, and the list is filled from
        // getTextBackgrounds, whose order the option tap handler depends on.
        textBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTextToolBackground) {
                    isTextOptionLayoutShown = false;
                    isTextToolBackground = false;
                    isTextToolColor = false;
                    isTextToolFont = false;
                    textOptionsLayout.setVisibility(View.GONE);
                } else {
                    isTextOptionLayoutShown = true;
                    isTextToolBackground = true;
                    isTextToolColor = false;
                    isTextToolFont = false;
                    textOptionsLayout.setVisibility(View.VISIBLE);
                    selectedTextView.setText("Text Background");
                    RecylerAdapterToolsTextItems adapterBackground = new RecylerAdapterToolsTextItems(StickerSquareActivity.this, getTextBackgrounds());
                    recyclerViewTextOptions.setLayoutManager(new LinearLayoutManager(StickerSquareActivity.this));
                    recyclerViewTextOptions.setAdapter(adapterBackground);
                }
            }
        });
        // Toggles the font list the same way as the backdrop button. Switching straight from
        // backdrops to fonts clears isTextToolBackground, so taps are then read as font positions.
        textFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTextToolFont) {
                    isTextOptionLayoutShown = false;
                    isTextToolBackground = false;
                    isTextToolColor = false;
                    isTextToolFont = false;
                    textOptionsLayout.setVisibility(View.GONE);
                } else {
                    isTextOptionLayoutShown = true;
                    isTextToolBackground = false;
                    isTextToolColor = false;
                    isTextToolFont = true;
                    textOptionsLayout.setVisibility(View.VISIBLE);
                    selectedTextView.setText("Text Font");
                    RecylerAdapterToolsTextItems adapterFonts = new RecylerAdapterToolsTextItems(StickerSquareActivity.this, getFonts());
                    recyclerViewTextOptions.setLayoutManager(new LinearLayoutManager(StickerSquareActivity.this));
                    recyclerViewTextOptions.setAdapter(adapterFonts);
                }
            }
        });

        // Closing the share ad first loads the next one, so a later save can show an ad again, and
        // then performs the save the ad had held back.
        shareinterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shareinterstitialAd.loadAd(new AdRequest.Builder().build());
                SaveImage();
            }
        });

    }

    /**
     * Keeps imageUri across recreation; without it, the camera branch would read from a null URI
     * when the activity is rebuilt while the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    /**
     * Both branches end the same way: the picked image, shrunk and turned upright, goes into the
     * static bgr, and the activity starts a fresh copy of itself with isSetImage true and
     * finishes. The new instance shows the photo in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than a cancel enters this block; the request code then picks the camera
        // branch. A gallery result passes through here and is handled further down.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == CAMERA_PIC_REQUEST) {
                try {
                    Log.e("check10", "ali1");
                    // The full-size image is read from the file the camera wrote at imageUri.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    Log.e("check10", "ali1");
                    Log.e("check10", Build.VERSION.SDK_INT + "");
                    Log.e("check10", "ali");
                    // The height cap depends on the API level: 1440 above O, 720 from M, 480 from
                    // Lollipop, 320 on older ones. For example, a 3000 px tall shot on API 28 is
                    // read again from its file by Resizer at length 1440, while a 1000 px one is
                    // kept as is.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        if (bitmap.getHeight() > 1440) {
                            bitmap = new Resizer(this)
                                    .setTargetLength(1440)
                                    .setSourceImage(new File(imageUri.getPath()))
                                    .getResizedBitmap();
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (bitmap.getHeight() > 720) {
                            bitmap = new Resizer(this)
                                    .setTargetLength(720)
                                    .setSourceImage(new File(imageUri.getPath()))
                                    .getResizedBitmap();
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (bitmap.getHeight() > 480) {
                            bitmap = new Resizer(this)
                                    .setTargetLength(480)
                                    .setSourceImage(new File(imageUri.getPath()))
                                    .getResizedBitmap();
                        }
                    } else {
                        if (bitmap.getHeight() > 320) {
                            bitmap = new Resizer(this)
                                    .setTargetLength(320)
                                    .setSourceImage(new File(imageUri.getPath()))
                                    .getResizedBitmap();
                        }
                    }
                    Log.e("Height", bitmap.getHeight() + "");
                    Log.e("Height", bitmap.getWidth() + "");
                    // Main2Activity.exifInt gets the URI and the bitmap, and its result becomes
                    // the new photo.
                    bgr = Main2Activity.exifInt(imageUri, bitmap);
                    Log.e("Selfie", bgr + "");
                    Intent intent = new Intent(StickerSquareActivity.this, StickerSquareActivity.class);
                    intent.putExtra("isSetImage", true);
                    startActivity(intent);
                    finish();
                } catch (IOException e) {
                    Log.e("Selfie", e + "");
                    e.printStackTrace();
                }
            }
        }
        // Runs only for a successful gallery result that carries data. A cancel or an empty result
        // leaves the screen unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // The file path comes from the MediaStore DATA column of the first row the content
            // resolver returns for the picked URI.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // Newer systems and cloud storage leave the column empty: the picture is then copied to a
            // file of the app's own and read from there.
            if (picturePath == null) {
                picturePath = FileUtil.getPickedCopy(this, selectedImage);
            }
            Bitmap ui = BitmapFactory.decodeFile(picturePath);
            Bitmap out = Bitmap.createScaledBitmap(ui, 320, 480, false);
            File file = new File(picturePath, "resize.png");
            FileOutputStream fOut;
            // Any failure while writing the scaled copy is swallowed, so the flow goes on to the
            // size cap and the orientation step.
            try {
                fOut = new FileOutputStream(file);
                out.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                ui.recycle();
                out.recycle();
            } catch (Exception ignored) {
            }
            Bitmap bitmap = ui;
            // Same API-based height cap as the camera branch, without the 320 tier: everything
            // below M caps at 480. Resizer reads the picture file again. If that throws, the stack
            // trace is printed and the uncapped bitmap stays.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                if (bitmap.getHeight() > 1440) {
                    try {
                        bitmap = new Resizer(this)
                                .setTargetLength(1440)
                                .setSourceImage(new File(picturePath))
                                .getResizedBitmap();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (bitmap.getHeight() > 720) {
                    try {
                        bitmap = new Resizer(this)
                                .setTargetLength(720)
                                .setSourceImage(new File(picturePath))
                                .getResizedBitmap();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (bitmap.getHeight() > 480) {
                    try {
                        bitmap = new Resizer(this)
                                .setTargetLength(480)
                                .setSourceImage(new File(picturePath))
                                .getResizedBitmap();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The EXIF orientation is read from the picture file. Tags for 90, 180 and 270 degrees
            // are applied with Main2Activity.rotateImage. Normal, undefined and any other value,
            // mirrored ones included, keep the bitmap unchanged.
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(picturePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Bitmap rotatedBitmap = null;
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = Main2Activity.rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = Main2Activity.rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = Main2Activity.rotateImage(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = bitmap;
            }
            bgr = rotatedBitmap;
            // The restart carries the photo through the static bgr, and the extra tells the new
            // instance that a photo was set, which enables cropping.
            Intent intent = new Intent(StickerSquareActivity.this, StickerSquareActivity.class);
            intent.putExtra("isSetImage", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows a toast, then 100 ms later runs on the main thread. It writes the sticker view into a
     * new file from FileUtil.getNewFile under the Ramadan name and opens ResultActivity with the
     * file's absolute path and folder set to false. A null file only shows a toast.
     */
    public void SaveImage() {
        Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                File file = FileUtil.getNewFile(StickerSquareActivity.this, "Ramadan");
                if (file != null) {
                    stickerView.save(file);
                    Toast.makeText(StickerSquareActivity.this, "saved in " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(StickerSquareActivity.this, ResultActivity.class);
                    intent.putExtra("folder", false);
                    intent.putExtra("path", file.getAbsolutePath());
                    startActivity(intent);
                } else {
                    Toast.makeText(StickerSquareActivity.this, "the file is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, 100);
    }

    /**
     * The path is taken relative to the external storage root. Returns true when the folder
     * already exists or mkdirs creates it, and false only when it is missing and cannot be made.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Back walks the panels outward, one step per press, and the first match wins. An open item
     * list closes everything. An open option list falls back to the text toolbar. The text toolbar
     * closes. The quote list returns to the toolbar. Only with nothing open does the save dialog
     * appear.
     */
    @Override
    public void onBackPressed() {
        if (isShownItem) {
            itemRecycler.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
            textLayoutParent.setVisibility(View.GONE);
            textOptionsLayout.setVisibility(View.GONE);
            isShownItem = false;
            isShownDiet = false;
            isShownFlag = false;
            isShownQuotes = false;
            isShownProducts = false;
            isShownGlasses = false;
            isShownOther = false;
            isTextOptionLayoutShown = false;
            isTextLayoutShown = false;
            isTextToolBackground = false;
            isTextToolColor = false;
            isTextToolFont = false;
        } else if (isTextOptionLayoutShown) {
            itemRecycler.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
            textLayoutParent.setVisibility(View.VISIBLE);
            textOptionsLayout.setVisibility(View.GONE);
            isShownItem = false;
            isShownDiet = false;
            isShownFlag = false;
            isShownQuotes = false;
            isShownProducts = false;
            isShownGlasses = false;
            isShownOther = false;
            isTextOptionLayoutShown = false;
            isTextLayoutShown = true;
            isTextToolBackground = false;
            isTextToolColor = false;
            isTextToolFont = false;
        } else if (isTextLayoutShown) {
            itemRecycler.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
            textLayoutParent.setVisibility(View.GONE);
            textOptionsLayout.setVisibility(View.GONE);
            isShownItem = false;
            isShownDiet = false;
            isShownFlag = false;
            isShownQuotes = false;
            isShownProducts = false;
            isShownGlasses = false;
            isShownOther = false;
            isTextOptionLayoutShown = false;
            isTextLayoutShown = false;
            isTextToolBackground = false;
            isTextToolColor = false;
            isTextToolFont = false;
        } else if (isShownQuotes) {
            itemRecycler.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
            textLayoutParent.setVisibility(View.VISIBLE);
            textOptionsLayout.setVisibility(View.GONE);
            isShownItem = false;
            isShownDiet = false;
            isShownFlag = false;
            isShownQuotes = false;
            isShownProducts = false;
            isShownGlasses = false;
            isShownOther = false;
            isTextOptionLayoutShown = false;
            isTextLayoutShown = true;
            isTextToolBackground = false;
            isTextToolColor = false;
            isTextToolFont = false;
        } else {
            // Save takes the same ad-gated path as the menu item. Don't Save opens Main2Activity
            // and finishes this screen. Cancel only closes the dialog and keeps editing.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to save current photo?");
            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (shareinterstitialAd.isLoaded()) {
                        shareinterstitialAd.show();
                    } else {
                        SaveImage();
                    }
                }
            });
            builder.setNegativeButton("Don't Save", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    startActivity(new Intent(StickerSquareActivity.this, Main2Activity.class));
                    finish();
                }
            });
            builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }

    /**
     * Each call switches the photo view to matrix scaling, updates matrix according to the action,
     * applies it, and returns true so that the rest of the gesture keeps arriving here.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        float scale;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A snapshot of the transform and the touch point are taken, so moves translate
                // relative to where the finger landed.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                // The photo is raised above the frame while it is being touched, so all of it is
                // visible while it moves. ACTION_UP puts the frame back on top.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    imageView.bringToFront();
                } else {
                    imageView2.setTranslationZ(0);
                    imageView.setTranslationZ(3);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    imageView2.bringToFront();
                } else {
                    imageView.setTranslationZ(0);
                    imageView2.setTranslationZ(1);
                }
                break;
            // Lifting one of two fingers ends the gesture. With mode NONE, later moves of the
            // remaining finger do nothing until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only when the fingers are more than 10 px apart, which keeps oldDist
                // from becoming a tiny divisor. Below that, mode stays DRAG and the pinch pans
                // instead.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // Recording the pointers and the starting angle enables rotation in ACTION_MOVE.
                // This happens even when zoom did not start.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                d = rotation(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag example: the finger landed at (100,200) and is now at (130,190), so matrix
                // becomes the snapshot shifted by (30,−10).
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() == 2) {
                    float newDist = spacing(event);
                    matrix.set(savedMatrix);
                    if (newDist > 10f) {
                        scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }

                    // Rotation is the angle change since the second finger landed, applied about
                    // the centre of the view rather than the finger midpoint.
                    if (lastEvent != null) {
                        newRot = rotation(event);
                        float r = newRot - d;
                        matrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                    }
                }
                break;
        }
        view.setImageMatrix(matrix);
        return true;
    }
    @SuppressLint("FloatMath")
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);

    }

    /**
     * Average of the first two pointers, written into the given point; (0,0) and (30,40) give
     * (15,20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the vector from the second pointer to the first, in degrees from −180 to 180 using
     * atan2. A first pointer at (30,40) and a second at (0,0) give about 53.13.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Decodes each drawable in the order of stickers and scales each side to a fifth with integer
     * division, so 512×512 becomes 102×102. A new list of new bitmaps is built on every call.
     */
    public ArrayList<Bitmap> getStickers() {
        ArrayList<Bitmap> arrayList = new ArrayList<>();
        for (int i = 0; i < stickers.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickers[i]);
            Bitmap out = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5, false);
            arrayList.add(out);
        }
        return arrayList;
    }
    /**
     * Builds a new list with the first array followed by the second, so positions past the end of
     * the first array fall into the second. Index 4 is the default text, and quote taps index the
     * same order the quote adapter was given.
     */
    public ArrayList<String> getQuotes() {
        ArrayList<String> arrayList = new ArrayList<>();
        String[] ronnierocks = {
                "After Eid-ul-Fitr, may you find the ultimate source of bliss and gaiety. Enjoy every purifying moment of Ramadan! Be blessed!",
                "Welcome the month of Ramadan with the heart filled with peace, harmony and joy. May the divine blessings of Allah protect and guide you.",
                "May the good times and treasures of the present become the golden memories of tomorrow. Wish you lots of love, joy, and happiness.",
                "Before the Golden Sun rises, let me decorate each of its rays with wishes of success, prosperity, and happiness for you and your loved ones!",
                "May Allah bless:Your days with happiness;Your weeks with prosperity;Your months with contentment;And your years with love and peace!Happy Ramadan Mubarak 2019!",
                "Aaj Khuda ki ham par ho Meharbani,Karde maf hm logo ki sare Nafarmani,Eid Ka din aaj ao mil kr kre yhi wada,Khuda ke hi raho mai hm chlenge sada.Sare Musalman ko Ramadan Mubarak 2019.",
                "Sacrificing our body could never equal the unconditional love we experience from our one and only God. Happy Ramadan ",
                "May you find answers to your prayers. Happy Ramadan 2019!",
                "This Ramadan, I pray for your wellness and sending loads of prayers your way. Happy Ramadan 2019!",
                "As you open your door, I hope you’ll see happiness waiting for you to let it enter into your home. Happy Ramadan 2019",
                "This fasting will give us hope, courage, and strength to face our everyday life. I pray Allah blesses you!",
                "May Allah accept your good deeds, forgive your transgressions and sins, and ease the suffering of all people around the globe.",
                "On Ramadan Mubarak ul-Fitr, wish that Allah’s blessings light up the path and lead to happiness, peace, and success. Happy Ramadan Mubarak!",
                "May the holy month of Koran’s revelation be the harbinger of your prosperity, success, harmony, peace and joy in your life. Ramadan Mubarak 2019!",
                "May this holy month of Ramadan chase away the depression and misery that is getting the best out of you. Happy Ramadan!",
                "Ramadan is a month of Allah,Whose beginning is Mercy,Whose middle is Forgiveness,Whose end is Freedom from Fire.Ramadan Mubarak 2019!",
                "May the Spirit of Ramadan stay in our heart and illuminate our soul from within. Happy Ramadan 2019!",
                "May Allah’s immaculate grace and exceptional wisdom conquer your life as you celebrate this holy month of Ramadan. Have a blessed and peaceful Ramadan 2019!",
                "I wish that this upcoming Ramadan brings you happiness and prosperity for all your life. Have a blessed one!",
                "On the month of Ramadan,I wish you 4 weeks of blessings,30 days of clemency,And 720 hours of enlightenment.Happy Ramadan 2019!",
                "May this festivity push peace to transcend the earth, let light brighten up the world and grow hope to every Muslim’s heart. Happy Ramadan 2019!",
                "It's the month when the devils are chained,the gates of hell are closed and those of paradise are opened.It's the month the holy prophet used to pray to witness.It's the blessed month of Ramadan.May Allah shower his blessings and grant you forgiveness in this holy month.",
                "As the candlelight flame,Your life may always be happiness claim;As the mountain high,You move without sigh;like the white linen flair,Purity is always an affair;As the sunshine creates morning glory,Fragrance fills years as Flory;With the immaculate eternal smile,Attached to your mile after mile;All darkness is far away,As light is on its way;Wish all of you a very Happy Ramadan!",
                "Happy Ramadan Mubarak Mubark to everyone. May you all have a very happy and blessed Ramadan Mubarak. Enjoy these amazing days and remember those who need our help.",
                "Ramadan Mubarak Mubarak. May Allah blessings be with you today, tomorrow and always.",
                "I hope you enjoy each and every moment of it. May God accept our fasts and prayers.",
                "May this special day brings peace, happiness and prosperity to everyone. Ramadan Mubarak Mubarak!",
                "On Ramadan Mubarak, I pray that Allah’s choicest blessings and love be showered upon you.",
                "Raat ko naya chand mubarak,Chand ko chandni mubarak,Falak ko sitare mubarak.Sitaroon ko bulandi mubarak.Aur aap ko hamari taraf se:-RAMADAN MUBARAK",
                "Gul Ne Gulshan Se Gul Faam Bheja Hai, Sitaroon Ne Asmaan Se Salam Bheja Hai, Mubarak Ho Aapko Ramadan Ka Mahina, Ye Paigham Hamnain Sirf Apko Bheja Hai¢â‚¬Â¦..",
                "Memories of moments celebrated together....... Moments that have been attached in my heart, forever....... Make me Miss You even more this Ramadan. Hope this Ramadan brings in Good Fortune & Abounding Happiness for you! Happy Ramadan Mubarak",
                "YA ALLAH Ramadan Mubarak Ke Ibtida Hai Hamay Ziada Se Ziada Nekian Kamanay Or buraiyon Se Dur Hone Ki toufeeq Ata Farma¢â‚¬Â¦. Ameen",
                "Suhani dhoop barsat k baad, Thori si hasi her baat k baad, Usi tarah ho mubarak aap ko, Yeh EID Ramadan k baad. EID Mubarak",
                "Sufi soap Lado soap Robin neel Kashmir banaspati Habib cooking oil Dalda banaspati Metro milan agarbatti 7up, pepsi, team, sprite, Dew, National chat masla, Surf excel, Arial, Tapal, Lipton tea Walls ice cream AUR MERI TARAF SE BOHUT BOHUT EID MUBARAK",
                "Ramadan ka chand daikha, Rozay ki dua mangi, Roshan sitara daikha, Aap ki khairiat ki dua mangi, May Almight Allah bless you with his blessing in the holy month of Ramadan Ameen",
                "apki ankho me saje he jo bhi Sapne Or Dil me 6upi he jo bhi Abhilashaye, Yah naya varsh unhe sach kar jaye Aap K Liye Yahi Hai Hamari Shubhkamna.",
                "Naya Saal Mubarak Kia Bharosa Mobile Ka Battery ka Charger Ka Network Ka Balance Ka Life ka Time Ka Is Liye Meri Taraf Se Advance Main 'Naya Saal Mubarak'",
                "Aap to chand ho jise sab yad karte hain or hamari kismat to taro jaisi hai, hume yad karna to door.Log apni khawahish ke liye hamare tutne ki fariyad karte hain.",
                "Momino! RAMADAN Qareeb Hai.. Aap Sab Se Request Hai K Apnain Mobile Me Save Jokes, Pics, Girls No's Delete Karnai Se Pehle Mujhey send Karen.."
        };
        String[] status = {
                "May Allah bless you and answer all your prayers. Ramadan Mubarak 2019!",
                "Wishing you a joyous and blessed Happy Ramadan ",
                "Wish you a blessed Happy Ramadan",
                "Happy Ramadan 2019 greetings to you and your family!",
                "I wish from the bottom of my heart to you, have a blessed Happy Ramadan 2019!",
                "Ramadan is a month of Allah, whose beginning is Mercy, whose middle is forgiveness, whose end is freedom from fire. Have a blessed and happy Ramadan!",
                "May the greet Allah shower your path with light and knowledge. May this month be an enlightening celebration of all of us. Ramadan Kareem 2019!",
                "May the spirit of Ramadan illuminate the world and show us the way to peace and harmony. Happy Ramadan 2019!",
                "As the new moon is sighted and the holy month of Ramadan begins. May Allah bless you with happiness and grace your home with warmth and peace. Ramadan Mubarak",
                "May this Ramadan be a month of blessings, a month full of forgiveness’s & guidance’s for you and your family. Happy Ramadan",
                "May Allah accept all your prayers in this Ramadan 2019",
                "May you be blessed with the love and protection of Allah. Wish you a pleasant Ramadan Mubarak 2019!",
                "May Allah bless you and your dear ones for a happy and prosperous life on Ramadan and always.",
                "May Allah always guide you all throughout your journey in life. I wish this Ramadan will infuse you with courage. That will help you be triumphant over the adversities of life. Have a blessed Ramadan!",
                "May the spirit of Ramadan is with you always! Thank you for your wishes!",
                "I wish Allah gift, you the most brightening Ramadan. I wish to Allah to fill your life with health, wealth, and joy.",
                "In this Holy month of Ramadan. May you be blessed with good health, prosperity and may Allah's blessings always shine upon you and your family! Ameen... Ramadan Mubarak!",
                "Allah, he is the one God; the creator, the initiator, the designer. To him belong the most beautiful names. He is the Almighty, most wise. Wishing you a blessed Ramadan!",
                "May all your prayers be answered on this Ramadan. Happy Ramadan!",
                "Ramadan is the month in which was send down the Qur’an, as a guide to humankind, also clear Signs for guidance and judgment between right and wrong. So, every one of you who is present during that month should spend it in fasting. Ramadan Mubarak!",
                "Ramadan Kareem. Wishing you with a shower of joys and blessings in the holy month of Ramadan.",
                "Happy Ramadan. May your family be blessed with God's grace, may you find peace and prosperity, all through the days to come.",
                "Though we saw some striving. Allah will turn this into the blessing. It's a month of fruitful sacrifice. Ramadan brings rewards into our lives. Ramadan Kareem!",
                "Start the divine season of Ramadan with a heart filled with love and peace, wishing that Allah forgives us for our wrongdoings. Let this 30 day of Ramadan be the start of our repentance and enlightenment. Ramadan Kareem!",
                "May the Ramadan bring you,peace and prosperity,good health and wealth,and brighten your life forever.Make a sacrifice this Ramadan,and god will listen to your prayers with utmost attention!May the spirit of Ramadan illuminate the world and show us the way to peace and harmony. May the Allah shower his blessings on you during this Ramadan and always!",
                "Today I pray that:Happiness be at your door May it knock early, Stay late & leave the gift of Allah's Peace, love, joy & good health behind Shaban Mubarak, Eid Mubarak, Ramadan Mubarak,May you remain happy all the time Irrespective of any occasion.",
                "As you fast and offers prayers to Allah, may you find your peace and happiness. Have a peaceful and happy Ramadan 2019!",
                "Allah’s blessings will always be with us. Celebrate and enjoy as once again, we will be given a chance to repent and ask for forgiveness for our sins and be forgiven. Ramadan Mubarak!",
                "May this holy month of Ramadan chase away the depression and misery that is getting the best out of you. Happy Ramadan!",
                "Walk humbly, talk politely, Dress neatly, treat kindly, pray attentively, Donate generously. May Allah bless and protect you!",
                "The month when evil is non-functional is an opportunity for us Muslims to initiate world peace. Ramadan Mubarak!",
                "As the crescent moon is sighted and the holy month of Ramadan begins. May Allah bless you with happiness and grace your home with warmth and peace!",
                "He is the one God, the Creator, the Initiate, the Designer. To Him belong the most beautiful names. He is the Almighty, Most Wise. Wishing you a blessed Ramadan!",
                "Ramadan is the season where the fiery horns of the devil's freeze. Let us take this opportunity to spread love and eradicate hatred. Have a peaceful and blessed Ramadan.",
                " I am praying that abounding happiness will find you as you are walking down the street. Happy Ramadan!",
                "Your sincere prayers, your devotion, your faith in Allah, will make you a better human to serve this society with wisdom and truth. Happy Ramadan."

        };
        // The order of these two calls fixes the positions; swapping them would change which quote
        // each list row and the default index 4 refer to.
        Collections.addAll(arrayList, ronnierocks);
        Collections.addAll(arrayList, status);
        return arrayList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up (home) goes through onBackPressed, so the toolbar arrow follows the same panel steps
        // as the back button.
        boolean ret = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.previewImage:
                // Preview locks the sticker view and renames the screen. Tapping again unlocks it
                // and restores the title. The icon change targets the menu's first item, so the
                // preview entry has to stay first in R.menu.save.
                if (!stickerView.isLocked()) {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_photo_black_));
                    setTitle("preview");
                } else {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_photo_black_24dp));
                    setTitle("photo maker");
                }
                stickerView.setLocked(!stickerView.isLocked());
                break;
            case R.id.saveImage:
                // Same ad-gated save as the back dialog: show the loaded ad and let its close
                // listener save, or save straight away.
                if (shareinterstitialAd.isLoaded()) {
                    shareinterstitialAd.show();
                } else {
                    SaveImage();
                }
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Paints the drawable, stretched to the given size, into a new ARGB_8888 bitmap. Every text
     * sticker backdrop is built here at 200×50 dp.
     */
    public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);
        return mutableBitmap;
    }

    /**
     * Pixels equal dp times densityDpi divided by 160, truncated; 50 dp at 420 dpi gives 131.25,
     * so 131.
     */
    private static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }
    /**
     * The order must match the position chain of the backdrop branch: index 0 transperent through
     * 14 lightyellow. Every entry carries the same number 4.
     */
    public ArrayList<ModelTools> getTextBackgrounds() {
        ArrayList<ModelTools> arrayList = new ArrayList<>();
        arrayList.add(new ModelTools("Transperent", 4));
        arrayList.add(new ModelTools("TransperentDark", 4));
        arrayList.add(new ModelTools("White", 4));
        arrayList.add(new ModelTools("Green", 4));
        arrayList.add(new ModelTools("Orange", 4));
        arrayList.add(new ModelTools("Purple", 4));
        arrayList.add(new ModelTools("Golden", 4));
        arrayList.add(new ModelTools("Yellow", 4));
        arrayList.add(new ModelTools("Red", 4));
        arrayList.add(new ModelTools("Blue", 4));
        arrayList.add(new ModelTools("LightBlue", 4));
        arrayList.add(new ModelTools("LightGreen", 4));
        arrayList.add(new ModelTools("DarkRed", 4));
        arrayList.add(new ModelTools("RedOrange", 4));
        arrayList.add(new ModelTools("lightYellow", 4));
        return arrayList;
    }
    /**
     * Same kind of list as the backdrops, with the number 5 on every entry and no plain
     * transperent first entry.
     */
    public ArrayList<ModelTools> getTextColors() {
        ArrayList<ModelTools> arrayList = new ArrayList<>();
        arrayList.add(new ModelTools("TransperentDark",5));
        arrayList.add(new ModelTools("White",5));
        arrayList.add(new ModelTools("Green",5));
        arrayList.add(new ModelTools("Orange",5));
        arrayList.add(new ModelTools("Purple",5));
        arrayList.add(new ModelTools("Golden",5));
        arrayList.add(new ModelTools("Yellow",5));
        arrayList.add(new ModelTools("Red",5));
        arrayList.add(new ModelTools("Blue",5));
        arrayList.add(new ModelTools("LightBlue",5));
        arrayList.add(new ModelTools("LightGreen",5));
        arrayList.add(new ModelTools("DarkRed",5));
        arrayList.add(new ModelTools("RedOrange",5));
        arrayList.add(new ModelTools("lightYellow",5));
        return arrayList;
    }
    /**
     * The order must match the position chain of the font branch; for example, entry 13, Gaegu,
     * loads Geagu.ttf. Every entry carries the number 3.
     */
    public ArrayList<ModelTools> getFonts() {
        ArrayList<ModelTools> arrayList = new ArrayList<>();
        arrayList.add(new ModelTools("Alex Brush", 3));
        arrayList.add(new ModelTools("Great Vibes", 3));
        arrayList.add(new ModelTools("Lobster", 3));
        arrayList.add(new ModelTools("Open Sans", 3));
        arrayList.add(new ModelTools("Pacifico", 3));
        arrayList.add(new ModelTools("CaviarDreams", 3));
        arrayList.add(new ModelTools("GrandHotel", 3));
        arrayList.add(new ModelTools("KaushanScript", 3));
        arrayList.add(new ModelTools("Blackjack", 3));
        arrayList.add(new ModelTools("Boisu", 3));
        arrayList.add(new ModelTools("Brizel", 3));
        arrayList.add(new ModelTools("Chunkfive", 3));
        arrayList.add(new ModelTools("Compagnon", 3));
        arrayList.add(new ModelTools("Gaegu", 3));
        arrayList.add(new ModelTools("justanotherhand", 3));
        arrayList.add(new ModelTools("KiraangHaerang", 3));
        arrayList.add(new ModelTools("SarySoft", 3));
        arrayList.add(new ModelTools("TarponMotel", 3));
        return arrayList;
    }
}
