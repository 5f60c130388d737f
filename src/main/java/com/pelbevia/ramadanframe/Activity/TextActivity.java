/*
 * Lets the user lay text from the "text" intent extra over a background picture and save the
 * result as an image. onCreate builds a sticker canvas, a tool strip (recyclerView) and a second
 * item panel (itemRecyclerView), and the isNextTool flags record which tool opened the panel, so
 * they decide what an item tap means. Every change of text, color, font, plate or line count
 * builds a new TextSticker from the shared fields text, chosenTextFont, chosenBackgroungTextColor
 * and chosenBackgroungText and swaps it into stickerView. Backgrounds come from drawables looked
 * up by name through reflection, from the camera or from the gallery, and each picture's shape
 * decides whether stickerView fills the width or the height. Saving starts from the menu or the
 * back dialog, may first show an interstitial ad, and then writes stickerView to a new file before
 * opening ResultActivity.
 */
package com.pelbevia.ramadanframe.Activity;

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
import android.graphics.Point;
import android.graphics.RectF;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbevia.ramadanframe.Adapter.RecylerAdapterBorder;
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
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import me.echodev.resizer.Resizer;

public class TextActivity extends AppCompatActivity {
    /**
     * ih and iw hold the image view's height and width, and iH and iW hold the intrinsic height
     * and width of its drawable. getHeightWidth fills all four and then shrinks ih or iw to the
     * fitted size. The Runnable posted in onCreate overwrites all four with unfitted values once
     * layout has run.
     */
    int ih=0,iw=0,iH=0,iW=0;
    public Bitmap bm;
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    public Uri imageUri;
    public ImageView imageView;
    public TextView selectedToolTextView,linesTextView;
    public LinearLayout editLayout,itemLayout,linesLayout;
    public RecyclerView recyclerView,itemRecyclerView;
    public RecylerAdapterBorder adapterToolsText;
    public StickerView stickerView;
    /**
     * chosenBackground is the drawable id of the starting background picture. chosenBackgroungText
     * is the drawable id painted behind the text, chosenBackgroungTextColor is the color passed to
     * setTextColor, and chosenLines is the line count from linesSeekBar. Every sticker rebuild
     * reads the text-related three, so picking something in one tool keeps the choices made in the
     * others.
     */
    public int chosenBackground,chosenBackgroungText,chosenBackgroungTextColor,chosenWidthSticker,chosenHeightSticker,chosenLines;
    public RelativeLayout shareLayout;
    public TextSticker sticker;
    /**
     * Only getBackgrounds fills this list, and each call appends the same 29 names in the same
     * order. So index k from 0 to 28 always holds "bk" followed by k+1, however often the
     * background panel was opened, and later entries only repeat those names. getResId turns a
     * name into a drawable id.
     */
    ArrayList<String> backgroundNames = new ArrayList<>();
    public Typeface chosenTextFont;
    /**
     * Records which tool panel is open. The tool handlers set at most one of the five specific
     * flags, and a tool tap that opens a panel also sets isNextTool. onBackPressed checks
     * isNextTool to close the panel before it offers to save. itemRecyclerView's listener reads
     * the specific flags to decide what an item position means.
     */
    public Boolean isNextTool = false,isNextToolTextColor = false,isNextToolBackground = false,isNextToolTextFont = false,isNextToolLines = false,isNextToolTextBackground = false;
    public String text;
    public int sizewidth,sizeheight;
    public Menu menu;
    public SeekBar linesSeekBar;
    public File filePath;
    /**
     * Request codes that onActivityResult matches: RESULT_LOAD_IMAGE for the gallery pick and
     * CAMERA_PIC_REQUEST for the camera capture.
     */
    private static final int RESULT_LOAD_IMAGE = 112;
    public File filename;
    public static int CAMERA_PIC_REQUEST = 1248;
    /**
     * Both ads use the same unit id from more_interstitial. loadInterstitialAd stands in front of
     * saving, and SaveImage runs when it closes. mInterstitialAd stands in front of leaving
     * without saving, and Main2Activity starts when it closes. Their listeners are attached at the
     * end of onCreate.
     */
    InterstitialAd mInterstitialAd,loadInterstitialAd;
    /**
     * Sets up the whole screen in this order: ads, views, sticker icons, defaults, the first
     * sticker, the background picture, the starting four-line split of the text, then the seek
     * bar, tool and item listeners, and last the ad close handlers.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // imageUri is where the camera app writes; it is kept when the activity is recreated
        // while the camera is in front.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        // Both interstitials start loading here so that isLoaded may be true when the user saves
        // or leaves. Callers that find an ad not loaded skip it and act at once.
        loadInterstitialAd = new InterstitialAd(this);
        loadInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        AdRequest adRequest4 = new AdRequest.Builder()
                .build();
        loadInterstitialAd.loadAd(adRequest4);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        AdRequest adRequest5 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Makes a Ramadan folder under external storage. The boolean result is not checked here.
        createDirIfNotExists("/Ramadan");
        imageView = findViewById(R.id.imageView);
        selectedToolTextView = findViewById(R.id.selectedToolTextView);
        linesTextView = findViewById(R.id.linesTextView);
        recyclerView = findViewById(R.id.recyclerView);
        itemRecyclerView = findViewById(R.id.itemRecyclerView);
        itemLayout = findViewById(R.id.itemLayout);
        editLayout = findViewById(R.id.editLayout);
        linesLayout = findViewById(R.id.linesLayout);
        shareLayout = findViewById(R.id.imageLayout);
        linesSeekBar = findViewById(R.id.linesSeekBar);
        stickerView = findViewById(R.id.sticker_view);
        // The text comes from the launching intent. text.split below needs a non-null value, so
        // the caller must pass this extra.
        text = getIntent().getStringExtra("text");

        setTitle("photo maker");
        // Converts 400 by 200 dp to pixels for this screen's density, for example 1200 by 600 on a
        // 480 dpi screen.
        sizewidth = convertDpToPixel(400,this);
        sizeheight = convertDpToPixel(200,this);

        // Three corner icons appear on the selected sticker. The top-left one removes it, the
        // bottom-right one scales it and the top-right one mirrors it horizontally. Each icon
        // carries the event object that StickerView runs when that icon is touched.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setBackgroundColor(Color.WHITE);
        // An unlocked view lets the user move and edit stickers. The preview menu item flips this
        // state.
        stickerView.setLocked(false);
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        chosenWidthSticker = 950;
        chosenHeightSticker = 500;
        chosenBackgroungText = R.drawable.transperentdark;
        chosenBackgroungTextColor = Color.WHITE;
        getBackgrounds();
        // getBackgrounds must run first. Before it, backgroundNames is empty and get(1) throws. Index 1
        // is "bk2".
        chosenBackground = getResId(backgroundNames.get(1),R.drawable.class);
        // The default font is also item 1 of the font list, so the panel and the starting state
        // agree.
        chosenTextFont = Typeface.createFromAsset(getAssets(), "font/GreatVibes_Regular.otf");
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.red));
        sticker.setText(text);
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.setTypeface(chosenTextFont);
        sticker.resizeText();
        // textAdd adds the first sticker from the fields set above. It runs before the text is
        // broken into lines below, so that sticker shows the intent text as given. The four-line
        // layout appears at the next rebuild.
        textAdd();
        // The background is decoded first to get its real pixel size. A picture narrower than it
        // is tall makes stickerView wrap its width and fill the height. A wider or square picture
        // makes it fill the width and wrap the height. The same test is repeated for every new
        // background, from drawables, the camera or the gallery.
        Bitmap bitmapChosen = BitmapFactory.decodeResource(getResources(), chosenBackground);
        int widthOfCheosen = bitmapChosen.getWidth();
        int heightOfCheosen = bitmapChosen.getHeight();
        if (widthOfCheosen<heightOfCheosen)
        {
            stickerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        else {
            stickerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        imageView.setImageBitmap(bitmapChosen);
        // post runs after the view has been laid out, so getHeight and getWidth return real sizes
        // here. getHeightWidth, called just below, runs before this Runnable and reads only
        // measured sizes. This Runnable then overwrites what getHeightWidth stored.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ih = imageView.getHeight();
                iw = imageView.getWidth();
                iH = imageView.getDrawable().getIntrinsicHeight();
                iW = imageView.getDrawable().getIntrinsicWidth();
            }
        });

        getHeightWidth(imageView);
        getImageBounds(imageView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setVisibility(View.VISIBLE);
        itemLayout.setVisibility(View.GONE);
        linesLayout.setVisibility(View.GONE);
        // Four lines is the starting layout, and the same value goes to the seek bar and its label
        // below.
        chosenLines = 4;
        int cinterval;
        String[] cwords = text.split("\\s+");
        for (int i = 0; i < cwords.length; i++) {
            // Only letters of any script, their marks, digits and underscore stay. Punctuation
            // and every other character are removed from each word. For example, "Hello, world!"
            // becomes the words "Hello" and "world".
            cwords[i] = cwords[i].replaceAll("[^\\p{L}\\p{M}\\p{N}_]", "");
        }
        // Line breaks go before word indices cinterval, 2*cinterval and 3*cinterval. With 10 words
        // cinterval is 2, so the lines hold 2, 2, 2 and 4 words. With fewer than 4 words cinterval
        // is 0, no index from 1 up matches, and everything stays on one line.
        cinterval = cwords.length / 4;
        String cnewText = cwords[0];
        for (int i = 1; i < cwords.length; ++i) {
            if (i == cinterval) {
                cnewText = cnewText + "\n" + cwords[i];
            } else if (i == (cinterval * 2)) {
                cnewText = cnewText + "\n" + cwords[i];
            } else if (i == cinterval * 3) {
                cnewText = cnewText + "\n" + cwords[i];
            } else {
                cnewText = cnewText + " " + cwords[i];
            }
        }
        text = cnewText;
        // The seek-bar handler sets this pair for each line count: 300, 400, 500, 600 or 700
        // pixels high for 2 to 6 lines, and always 950 wide.
        chosenHeightSticker = 400;
        chosenWidthSticker = 950;
        linesSeekBar.setProgress(chosenLines);
        linesTextView.setText(""+chosenLines);
        sticker.setAlpha((int) (chosenLines / 100f));
        linesSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                        chosenLines = progress;
                        linesTextView.setText(""+chosenLines);
                        int interval;
                        String[] words = text.split("\\s+");
                        for (int i = 0; i < words.length; i++) {
                            words[i] = words[i].replaceAll("[^\\p{L}\\p{M}\\p{N}_]", "");
                        }
                        // For 2 lines the only break goes before word index words.length / 2. With
                        // 7 words that index is 3, so the lines hold 3 and then 4 words. A single
                        // word gives index 0, which the loop never reaches, so it stays on one
                        // line.
                        if (chosenLines == 2) {
                            interval = words.length / 2;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i != interval) {
                                    newText = newText + " " + words[i];
                                } else {
                                    newText = newText + "\n" + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 300;
                            chosenWidthSticker = 950;
                        } else if (chosenLines == 3) {
                            // For 3 lines the breaks go before indices interval and 2*interval.
                            // With 10 words interval is 3 and the lines hold 3, 3 and 4 words,
                            // because the last line takes the remainder.
                            interval = words.length / 3;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i == interval) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == (interval * 2)) {
                                    newText = newText + "\n" + words[i];
                                } else {
                                    newText = newText + " " + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 400;
                            chosenWidthSticker = 950;
                        } else if (chosenLines == 4) {
                            interval = words.length / 4;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i == interval) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == (interval * 2)) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 3) {
                                    newText = newText + "\n" + words[i];
                                } else {
                                    newText = newText + " " + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 500;
                            chosenWidthSticker = 950;
                        } else if (chosenLines == 5) {
                            // Five and six lines extend the same scheme to four and five breaks.
                            // With 12 words and 5 lines interval is 2, so the lines hold 2, 2, 2,
                            // 2 and 4 words.
                            interval = words.length / 5;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i == interval) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == (interval * 2)) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 3) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 4) {
                                    newText = newText + "\n" + words[i];
                                } else {
                                    newText = newText + " " + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 600;
                            chosenWidthSticker = 950;
                        } else if (chosenLines == 6) {
                            interval = words.length / 6;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i == interval) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == (interval * 2)) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 3) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 4) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 5) {
                                    newText = newText + "\n" + words[i];
                                } else {
                                    newText = newText + " " + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 700;
                            chosenWidthSticker = 950;
                        }
                        // A progress value outside 2 to 6 leaves text and sizes as they were, but
                        // the sticker is still rebuilt. The plate drawable is drawn into a 200 by
                        // 50 dp bitmap, so it is stretched to that size whatever its own size. The
                        // new sticker takes the current text, color and font, and replace puts it
                        // in place of stickerView's current sticker.
                        Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, TextActivity.this), convertDpToPixel(50, TextActivity.this));
                        Drawable d = new BitmapDrawable(getResources(), bitmap);

                        TextSticker sticker = new TextSticker(TextActivity.this);
                        sticker.setText(text);
                        sticker.setDrawable(d);
                        sticker.setTextColor(chosenBackgroungTextColor);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.setTypeface(chosenTextFont);
                        sticker.resizeText();

                        stickerView.replace(sticker);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Touching the bar applies its current value at once, with the same steps
                        // as onProgressChanged, so a touch without movement still lays out the
                        // text again. Because old breaks are dropped first, repeating the layout
                        // for the same value gives the same text.
                        chosenLines = seekBar.getProgress();
                        linesTextView.setText(""+chosenLines);
                        int interval;
                        String[] words = text.split("\\s+");
                        for (int i = 0; i < words.length; i++) {
                            words[i] = words[i].replaceAll("[^\\p{L}\\p{M}\\p{N}_]", "");
                        }
                        if (chosenLines == 2) {
                            interval = words.length / 2;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i != interval) {
                                    newText = newText + " " + words[i];
                                } else {
                                    newText = newText + "\n" + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 300;
                            chosenWidthSticker = 950;
                        } else if (chosenLines == 3) {
                            interval = words.length / 3;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i == interval) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == (interval * 2)) {
                                    newText = newText + "\n" + words[i];
                                } else {
                                    newText = newText + " " + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 400;
                            chosenWidthSticker = 950;
                        } else if (chosenLines == 4) {
                            interval = words.length / 4;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i == interval) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == (interval * 2)) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 3) {
                                    newText = newText + "\n" + words[i];
                                } else {
                                    newText = newText + " " + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 500;
                            chosenWidthSticker = 950;
                        } else if (chosenLines == 5) {
                            interval = words.length / 5;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i == interval) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == (interval * 2)) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 3) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 4) {
                                    newText = newText + "\n" + words[i];
                                } else {
                                    newText = newText + " " + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 600;
                            chosenWidthSticker = 950;
                        } else if (chosenLines == 6) {
                            interval = words.length / 6;
                            String newText = words[0];
                            for (int i = 1; i < words.length; ++i) {
                                if (i == interval) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == (interval * 2)) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 3) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 4) {
                                    newText = newText + "\n" + words[i];
                                } else if (i == interval * 5) {
                                    newText = newText + "\n" + words[i];
                                } else {
                                    newText = newText + " " + words[i];
                                }
                            }
                            text = newText;
                            chosenHeightSticker = 700;
                            chosenWidthSticker = 950;
                        }
                        Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, TextActivity.this), convertDpToPixel(50, TextActivity.this));
                        Drawable d = new BitmapDrawable(getResources(), bitmap);

                        TextSticker sticker = new TextSticker(TextActivity.this);
                        sticker.setText(text);
                        sticker.setDrawable(d);
                        sticker.setTextColor(chosenBackgroungTextColor);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.setTypeface(chosenTextFont);
                        sticker.resizeText();

                        stickerView.replace(sticker);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
        // Tool positions follow the order of getTools: 0 text, 1 background picture, 2 text color,
        // 3 font, 4 text plate, 5 lines.
        RecylerAdapterBorder adapterToolsText = new RecylerAdapterBorder(this, getTools());
        recyclerView.setAdapter(adapterToolsText);
        recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        if (position == 0) {
                            // The text tool opens a dialog filled with the current text. An empty
                            // entry is refused with a toast. Otherwise the typed text replaces the
                            // field as it stands, with none of the seek bar's line breaking, and
                            // every flag and panel is closed.
                            AlertDialog.Builder builder = new AlertDialog.Builder(TextActivity.this);
                            builder.setTitle("Change Text");
                            View viewInflated = getLayoutInflater().inflate(R.layout.change_text_dialog, null);
                            final EditText textViewDialog = viewInflated.findViewById(R.id.textViewDialog);
                            textViewDialog.setText(text);
                            builder.setView(viewInflated);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!textViewDialog.getText().toString().equals("")) {
                                        text = textViewDialog.getText().toString();
                                        Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, TextActivity.this), convertDpToPixel(50, TextActivity.this));
                                        Drawable d = new BitmapDrawable(getResources(), bitmap);

                                        TextSticker sticker = new TextSticker(TextActivity.this);
                                        sticker.setText(text);
                                        sticker.setDrawable(d);
                                        sticker.setTextColor(chosenBackgroungTextColor);
                                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                        sticker.setTypeface(chosenTextFont);
                                        sticker.resizeText();
                                        stickerView.replace(sticker);
                                        isNextTool = false;
                                        isNextToolBackground = false;
                                        isNextToolLines = false;
                                        isNextToolTextColor = false;
                                        isNextToolTextFont = false;
                                        isNextToolTextBackground = false;
                                        linesLayout.setVisibility(View.GONE);
                                        itemLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        Toast.makeText(TextActivity.this, "No Text Entered", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                            builder.show();

                        } else if (position == 1) {
                            // Each tool tap toggles. If this tool's panel is already open, all
                            // flags clear and the panels hide. Otherwise only this tool's specific
                            // flag is set, together with isNextTool, and its panel opens.
                            if (isNextToolBackground) {
                                isNextTool = false;
                                isNextToolBackground = false;
                                isNextToolBackground = false;
                                isNextToolTextColor = false;
                                isNextToolLines = false;
                                isNextToolTextFont = false;
                                isNextToolTextBackground = false;
                                linesLayout.setVisibility(View.GONE);
                                itemLayout.setVisibility(View.GONE);
                            } else {
                                isNextTool = true;
                                isNextToolBackground = true;
                                isNextToolTextColor = false;
                                isNextToolTextFont = false;
                                isNextToolLines = false;
                                isNextToolTextBackground = false;
                                selectedToolTextView.setText("Background : ");
                                linesLayout.setVisibility(View.GONE);
                                itemLayout.setVisibility(View.VISIBLE);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(TextActivity.this, 2, GridLayoutManager.VERTICAL, false);
                                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        return position < 2 ? 1 : 2;
                                    }
                                });
                                itemRecyclerView.setLayoutManager(new LinearLayoutManager(TextActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                // Calling getBackgrounds here appends another 29 names to
                                // backgroundNames. The lookups by index still resolve as described at
                                // that field.
                                RecylerAdapterToolsTextItems adapterBackground = new RecylerAdapterToolsTextItems(TextActivity.this, getBackgrounds());
                                itemRecyclerView.setAdapter(adapterBackground);
                                itemLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (position == 2) {
                            // The color tool does not use the item panel; it opens an HSL picker
                            // set to the current color. Each pick is stored at once in the field
                            // and under "colorSelected" in MyPrefsFile. OK stores it again and
                            // rebuilds the sticker. Cancel only closes the dialog, and the field
                            // keeps the last pick for whichever rebuild comes next.
                            if (isNextToolTextColor) {
                                isNextTool = false;
                                isNextToolTextColor = false;
                                isNextToolBackground = false;
                                isNextToolTextColor = false;
                                isNextToolLines = false;
                                isNextToolTextFont = false;
                                isNextToolTextBackground = false;
                                linesLayout.setVisibility(View.GONE);
                                itemLayout.setVisibility(View.GONE);
                            } else {
                                isNextTool = true;
                                isNextToolTextColor = true;
                                isNextToolBackground = false;
                                isNextToolTextFont = false;
                                isNextToolTextBackground = false;
                                isNextToolLines = false;
                                AlertDialog.Builder builder = new AlertDialog.Builder(TextActivity.this);
                                builder.setTitle("Select Color");
                                View viewInflatedc = getLayoutInflater().inflate(R.layout.color_picker_dialog, null);
                                HSLColorPicker colorPicker = viewInflatedc.findViewById(R.id.colorPicker);
                                colorPicker.setColor(chosenBackgroungTextColor);
                                colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                                    @Override
                                    public void onColorSelected(int color) {
                                        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                                        editor.putInt("colorSelected", color);
                                        editor.apply();
                                        chosenBackgroungTextColor = color;
                                    }
                                });
                                builder.setView(viewInflatedc);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                                            editor.putInt("colorSelected", chosenBackgroungTextColor);
                                            editor.apply();
                                            Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, TextActivity.this), convertDpToPixel(50, TextActivity.this));
                                            Drawable d = new BitmapDrawable(getResources(), bitmap);
                                            TextSticker sticker = new TextSticker(TextActivity.this);
                                            sticker.setText(text);
                                            sticker.setDrawable(d);
                                            sticker.setTextColor(chosenBackgroungTextColor);
                                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                            sticker.setTypeface(chosenTextFont);
                                            sticker.resizeText();
                                            stickerView.replace(sticker);
                                        } catch (Exception e) {
                                            Toast.makeText(TextActivity.this, "Value not Entered", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.show();
                                // Both panels are hidden while the dialog is up, but
                                // isNextToolTextColor stays set. So a second tap on this tool
                                // clears the flags instead of opening the dialog again.
                                linesLayout.setVisibility(View.GONE);
                                itemLayout.setVisibility(View.GONE);
                            }
                        } else if (position == 3) {
                            if (isNextToolTextFont) {
                                isNextTool = false;
                                isNextToolTextFont = false;
                                isNextToolBackground = false;
                                isNextToolLines = false;
                                isNextToolTextColor = false;
                                isNextToolTextFont = false;
                                isNextToolTextBackground = false;
                                linesLayout.setVisibility(View.GONE);
                                itemLayout.setVisibility(View.GONE);
                            } else {
                                isNextTool = true;
                                isNextToolTextFont = true;
                                isNextToolBackground = false;
                                isNextToolTextColor = false;
                                isNextToolLines = false;
                                isNextToolTextBackground = false;
                                linesLayout.setVisibility(View.GONE);
                                itemLayout.setVisibility(View.VISIBLE);
                                selectedToolTextView.setText("Text Font : ");
                                // Fonts and text plates are listed vertically, one per row, unlike
                                // the horizontal background row.
                                itemRecyclerView.setLayoutManager(new LinearLayoutManager(TextActivity.this));
                                RecylerAdapterToolsTextItems adapterFont = new RecylerAdapterToolsTextItems(TextActivity.this, getFonts());
                                itemRecyclerView.setAdapter(adapterFont);
                                itemLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (position == 4) {
                            if (isNextToolTextBackground) {
                                isNextTool = false;
                                isNextToolTextBackground = false;
                                isNextToolBackground = false;
                                isNextToolTextColor = false;
                                isNextToolTextFont = false;
                                isNextToolLines = false;
                                isNextToolTextBackground = false;
                                linesLayout.setVisibility(View.GONE);
                                itemLayout.setVisibility(View.GONE);
                            } else {
                                isNextTool = true;
                                isNextToolTextBackground = true;
                                isNextToolBackground = false;
                                isNextToolTextColor = false;
                                isNextToolLines = false;
                                isNextToolTextFont = false;
                                linesLayout.setVisibility(View.GONE);
                                itemLayout.setVisibility(View.VISIBLE);
                                selectedToolTextView.setText("Text Background : ");
                                itemRecyclerView.setLayoutManager(new LinearLayoutManager(TextActivity.this));
                                RecylerAdapterToolsTextItems adapterTextBackground = new RecylerAdapterToolsTextItems(TextActivity.this, getTextBackgrounds());
                                itemRecyclerView.setAdapter(adapterTextBackground);
                                itemLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (position == 5) {
                            // The lines tool shows only linesLayout. Its seek bar then drives the
                            // text layout through the listener above.
                            if (isNextToolLines) {
                                isNextTool = false;
                                isNextToolTextBackground = false;
                                isNextToolBackground = false;
                                isNextToolTextColor = false;
                                isNextToolTextFont = false;
                                isNextToolLines = false;
                                isNextToolTextBackground = false;
                                itemLayout.setVisibility(View.GONE);
                                linesLayout.setVisibility(View.GONE);
                            } else {
                                isNextTool = true;
                                isNextToolBackground = false;
                                isNextToolTextColor = false;
                                isNextToolTextFont = false;
                                isNextToolLines = true;
                                isNextToolTextBackground = false;
                                itemLayout.setVisibility(View.GONE);
                                linesLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
        itemRecyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(this, itemRecyclerView, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // An item tap is read by the first flag set, checked in this order:
                        // background, text color, font, text plate. With no flag set the tap does
                        // nothing.
                        if (isNextToolBackground) {
                            if (position == 0) {
                                // The camera writes its picture to a fixed file, test/testfile.jpg
                                // under external storage. Its Uri is kept in imageUri so
                                // onActivityResult can read the file back, and onSaveInstanceState
                                // keeps it across recreation.
                                filename = new File(Environment.getExternalStorageDirectory().getPath() + "/test/testfile.jpg");
                                imageUri = Uri.fromFile(new File(filename + ""));
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                            } else if (position == 1) {
                                // The gallery pick returns a content Uri, and onActivityResult
                                // turns it into a file path.
                                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(i, RESULT_LOAD_IMAGE);
                            } else {
                                // The background panel lists camera, gallery, then bktn1..bktn29,
                                // so item position p from 2 up pairs thumbnail bktn(p-1) with full
                                // image bk(p-1) at backgroundNames index p-2. For example, position 2
                                // gives index 0, which is "bk1".
                                int posting = position - 2;
                                // The picture is decoded here only to learn its shape for the
                                // layout choice. The image view then loads the same drawable by
                                // its id.
                                Bitmap bitmapChosen = BitmapFactory.decodeResource(getResources(), getResId(backgroundNames.get(posting), R.drawable.class));
                                int widthOfCheosen = bitmapChosen.getWidth();
                                int heightOfCheosen = bitmapChosen.getHeight();
                                if (widthOfCheosen<heightOfCheosen)
                                {
                                    stickerView.setLayoutParams(new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                }
                                else {
                                    stickerView.setLayoutParams(new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                }
                                imageView.setImageResource(getResId(backgroundNames.get(position - 2), R.drawable.class));
                            }
                        } else if (isNextToolTextColor) {
                            // Positions follow the order of getTextColors. A position past 13
                            // keeps the previous color but still rebuilds the sticker.
                            if (position == 0) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.TransperentDark);
                            } else if (position == 1) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.White);
                            } else if (position == 2) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.Green);
                            } else if (position == 3) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.Orange);
                            } else if (position == 4) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.Purple);
                            } else if (position == 5) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.Golden);
                            } else if (position == 6) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.Yellow);
                            } else if (position == 7) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.Red);
                            } else if (position == 8) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.Blue);
                            } else if (position == 9) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.LightBlue);
                            } else if (position == 10) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.LightGreen);
                            } else if (position == 11) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.DarkRed);
                            } else if (position == 12) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.RedOrange);
                            } else if (position == 13) {
                                chosenBackgroungTextColor = getResources().getColor(R.color.lightYellow);
                            }
                            Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, TextActivity.this), convertDpToPixel(50, TextActivity.this));
                            Drawable d = new BitmapDrawable(getResources(), bitmap);

                            TextSticker sticker = new TextSticker(TextActivity.this);
                            sticker.setText(text);
                            sticker.setDrawable(d);
                            sticker.setTextColor(chosenBackgroungTextColor);
                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker.setTypeface(chosenTextFont);
                            sticker.resizeText();
                            stickerView.replace(sticker);

                        } else if (isNextToolTextFont) {
                            if (position == 0) {
                                // Positions follow the order of getFonts, and each branch loads
                                // the asset named like the entry at the same index. A position
                                // past 17 keeps the previous font.
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/AlexBrush_Regular.ttf");
                            } else if (position == 1) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/GreatVibes_Regular.otf");
                            } else if (position == 2) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/Lobster.otf");
                            } else if (position == 3) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/OpenSans-Regular.ttf");
                            } else if (position == 4) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/Pacifico.ttf");
                            } else if (position == 5) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/CaviarDreams.ttf");
                            } else if (position == 6) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/GrandHotel.otf");
                            } else if (position == 7) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/KaushanScript.otf");
                            } else if (position == 8) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/blackjack.otf");
                            } else if (position == 9) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/Boisu.otf");
                            } else if (position == 10) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/Brizel.ttf");
                            } else if (position == 11) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/Chunkfive.otf");
                            } else if (position == 12) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/Compagnon.otf");
                            } else if (position == 13) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/Gaegu.ttf");
                            } else if (position == 14) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/justanotherhand.ttf");
                            } else if (position == 15) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/KirangHaerang.ttf");
                            } else if (position == 16) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/SarySoft.otf");
                            } else if (position == 17) {
                                chosenTextFont = Typeface.createFromAsset(getAssets(),
                                        "font/TarponMotel.otf");
                            }
                            Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, TextActivity.this), convertDpToPixel(50, TextActivity.this));
                            Drawable d = new BitmapDrawable(getResources(), bitmap);
                            TextSticker sticker = new TextSticker(TextActivity.this);
                            sticker.setText(text);
                            sticker.setDrawable(d);
                            sticker.setTextColor(chosenBackgroungTextColor);
                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker.setTypeface(chosenTextFont);
                            sticker.resizeText();
                            stickerView.replace(sticker);
                            // The font flag stays set, so further taps in the same panel keep
                            // choosing fonts.
                            isNextToolBackground = false;
                            isNextToolTextBackground = false;
                            isNextToolTextColor = false;
                        } else if (isNextToolTextBackground) {
                            // Positions follow the order of getTextBackgrounds. Each maps to the
                            // drawable whose name is that label in lower case, for example
                            // "LightBlue" to R.drawable.lightblue.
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
                            Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, TextActivity.this), convertDpToPixel(50, TextActivity.this));
                            Drawable d = new BitmapDrawable(getResources(), bitmap);
                            TextSticker sticker = new TextSticker(TextActivity.this);
                            sticker.setText(text);
                            sticker.setDrawable(d);
                            sticker.setTextColor(chosenBackgroungTextColor);
                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker.setTypeface(chosenTextFont);
                            sticker.resizeText();
                            stickerView.replace(sticker);
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
        // When the save ad closes, SaveImage runs. Any exception from it is only printed.
        loadInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                try{
                    SaveImage();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // When the leave ad closes, Main2Activity opens and this activity finishes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                try{
                    startActivity(new Intent(TextActivity.this, Main2Activity.class));
                    finish();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns drawable ids looked up by name, in the order of the tool positions handled in
     * onCreate. getIdentifier gives 0 for a name that has no resource.
     */
    public ArrayList<Integer> getTools() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(getResources().getIdentifier("text", "drawable", getPackageName()));
        arrayList.add(getResources().getIdentifier("backgroundpicture", "drawable", getPackageName()));
        arrayList.add(getResources().getIdentifier("textcolor", "drawable", getPackageName()));
        arrayList.add(getResources().getIdentifier("textfont", "drawable", getPackageName()));
        arrayList.add(getResources().getIdentifier("textbackground", "drawable", getPackageName()));
        arrayList.add(getResources().getIdentifier("textlines", "drawable", getPackageName()));
        return arrayList;
    }

    /**
     * Labels for the text-plate panel. Every entry of this list passes 4 to ModelTools; the color
     * list passes 5, the font list 3 and the background list 1.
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
     * Same order as the color branches in itemRecyclerView's listener, positions 0 to 13.
     */
    public ArrayList<ModelTools> getTextColors() {
        ArrayList<ModelTools> arrayList = new ArrayList<>();
        arrayList.add(new ModelTools("TransperentDark", 5));
        arrayList.add(new ModelTools("White", 5));
        arrayList.add(new ModelTools("Green", 5));
        arrayList.add(new ModelTools("Orange", 5));
        arrayList.add(new ModelTools("Purple", 5));
        arrayList.add(new ModelTools("Golden", 5));
        arrayList.add(new ModelTools("Yellow", 5));
        arrayList.add(new ModelTools("Red", 5));
        arrayList.add(new ModelTools("Blue", 5));
        arrayList.add(new ModelTools("LightBlue", 5));
        arrayList.add(new ModelTools("LightGreen", 5));
        arrayList.add(new ModelTools("DarkRed", 5));
        arrayList.add(new ModelTools("RedOrange", 5));
        arrayList.add(new ModelTools("lightYellow", 5));
        return arrayList;
    }

    /**
     * Display names in the same order in which the font branch loads assets, positions 0 to 17.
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

    /**
     * Returns 31 items: camera, gallery, then the thumbnails bktn1..bktn29 (the loop runs i =
     * 1..29). Every call also appends "bk1".."bk29" to backgroundNames.
     */
    public ArrayList<ModelTools> getBackgrounds() {
        ArrayList<ModelTools> arrayList = new ArrayList<>();
        arrayList.add(new ModelTools("ic_photo_camera_black_24dp", 1));
        arrayList.add(new ModelTools("ic_menu_gallery", 1));
        for (int i = 1; i < 30; i++) {
            arrayList.add(new ModelTools("bktn" + i, 1));
            backgroundNames.add("bk" + i);
        }
        return arrayList;
    }

    /**
     * Reads the static int field named variableName from resourceClass, for example the field
     * "bk2" of R.drawable. A missing field or a failed read is printed, and the method then
     * returns 0.
     */
    public int getResId(String variableName, Class<?> resourceClass) {
        int resId = 0;
        try {
            Field idField = resourceClass.getField(variableName);
            try {
                resId = idField.getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Back first closes an open tool panel, like tapping the tool again. With no panel open it
     * asks whether to save. Save shows the save ad when it is loaded, so saving happens after the
     * ad closes, and otherwise saves at once. Don't Save does the same with the leave ad and
     * Main2Activity. Cancel only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        if (isNextTool) {
            isNextTool = false;
            isNextToolBackground = false;
            isNextToolTextColor = false;
            isNextToolTextFont = false;
            isNextToolTextBackground = false;
            isNextToolLines = false;
            itemLayout.setVisibility(View.GONE);
            linesLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to save current photo?");
            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (loadInterstitialAd.isLoaded()) {
                        loadInterstitialAd.show();
                    } else {
                        SaveImage();
                    }
                }
            });
            builder.setNegativeButton("Don't Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(TextActivity.this, Main2Activity.class));
                        finish();
                    }
                }
            });

            builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so the preview item can change the icon of menu.getItem(0).
        this.menu = menu;
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        switch (item.getItemId()) {
            // Takes the same ad-first path as Save in the back dialog.
            case R.id.saveImage:
                if (loadInterstitialAd.isLoaded()) {
                    loadInterstitialAd.show();
                } else {
                    SaveImage();
                }
                isSelected = true;
                break;
            // The icon and title are chosen from the state before the toggle. An unlocked view
            // becomes locked for preview, and a locked one becomes unlocked for editing again.
            case R.id.previewImage:
                if (!stickerView.isLocked()) {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_photo_black_));
                    setTitle("preview");
                } else {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_photo_black_24dp));
                    setTitle("photo maker");
                }
                stickerView.setLocked(!stickerView.isLocked());
                isSelected = true;
                break;
            // The toolbar's up arrow acts like back, so it also closes an open panel first.
            case android.R.id.home:
                onBackPressed();
                isSelected = true;
                break;
            default:
                isSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isSelected;
    }

    /**
     * Scales by densityDpi / 160 and drops the fraction. For 200 dp at 480 dpi this gives 200 * 3
     * = 600 px. 50 dp at 420 dpi gives 131.25, which becomes 131.
     */
    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output Uri so that a recreated activity can still find the photo in
        // onActivityResult.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is read, because the camera writes its picture to
        // imageUri and does not have to return data.
        if (resultCode != RESULT_CANCELED && requestCode == CAMERA_PIC_REQUEST) {
            try {
                Log.e("check10", "step1");
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                Log.e("check10", "step1");
                Log.e("check10", "" + Build.VERSION.SDK_INT);
                Log.e("check10", "step");
                // Height caps depend on the system version: 1440 above O, 720 from M up to O, 480
                // from LOLLIPOP up to M, and 320 below that. Only a bitmap taller than its cap is
                // read again from the file through Resizer, with the cap as the target length.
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
                Log.e("Height", "" + bitmap.getHeight());
                Log.e("Height", "" + bitmap.getWidth());
                // The shape test runs on the bitmap returned by Main2Activity.exifInt. Its width
                // and height choose the stickerView layout in the same way as for drawable
                // backgrounds.
                bitmap = Main2Activity.exifInt(imageUri, bitmap);
                int widthOfCheosen = bitmap.getWidth();
                int heightOfCheosen = bitmap.getHeight();
                if (widthOfCheosen<heightOfCheosen)
                {
                    stickerView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                else {
                    stickerView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                Log.e("Selfie", "" + e);
                e.printStackTrace();
            }
        }
        // A gallery pick is handled only with RESULT_OK and non-null data. The DATA column of the
        // picked Uri gives the image's file path.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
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
            // A 320 by 480 scaled copy is compressed to PNG at quality 100. Any failure in this
            // block is swallowed.
            Bitmap out = Bitmap.createScaledBitmap(ui, 320, 480, false);
            File file = new File(picturePath, "resize.png");
            try {
                FileOutputStream fOut = new FileOutputStream(file);
                out.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                ui.recycle();
                out.recycle();
            } catch (Exception e) {
            }
            Bitmap resized = ui;
            // Height caps for the gallery: 1440 above O, 720 from M, and 480 otherwise. An
            // oversized picture is read again from picturePath through Resizer, and an IOException
            // there keeps the bitmap unresized.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                if (resized.getHeight() > 1440) {
                    try {
                        resized = new Resizer(this)
                                .setTargetLength(1440)
                                .setSourceImage(new File(picturePath))
                                .getResizedBitmap();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (resized.getHeight() > 720) {
                    try {
                        resized = new Resizer(this)
                                .setTargetLength(720)
                                .setSourceImage(new File(picturePath))
                                .getResizedBitmap();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (resized.getHeight() > 480) {
                    try {
                        resized = new Resizer(this)
                                .setTargetLength(480)
                                .setSourceImage(new File(picturePath))
                                .getResizedBitmap();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(picturePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The EXIF orientation tag decides the turn. 90, 180 and 270 degrees go through
            // Main2Activity.rotateImage. Normal, undefined and any other value, such as the
            // mirrored ones, keep the bitmap as it is.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Bitmap rotatedBitmap = null;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = Main2Activity.rotateImage(resized, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = Main2Activity.rotateImage(resized, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = Main2Activity.rotateImage(resized, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = resized;
            }
            int widthOfCheosen = rotatedBitmap.getWidth();
            int heightOfCheosen = rotatedBitmap.getHeight();
            if (widthOfCheosen<heightOfCheosen)
            {
                stickerView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            else {
                stickerView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            imageView.setImageBitmap(rotatedBitmap);
        }
    }

    /**
     * Shows a toast, then after 100 ms on the main thread asks FileUtil.getNewFile for a file in
     * the Ramadan folder and has stickerView write itself there. On success ResultActivity opens
     * with "path" set to that file and "folder" set to false. A null file only shows a toast.
     */
    public void SaveImage() {
        Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                File file = FileUtil.getNewFile(TextActivity.this, "Ramadan");
                if (file != null) {
                    stickerView.save(file);
                    Toast.makeText(TextActivity.this, "saved in " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TextActivity.this, ResultActivity.class);
                    intent.putExtra("folder", false);
                    intent.putExtra("path", file.getAbsolutePath());
                    startActivity(intent);
                }else{
                    Toast.makeText(TextActivity.this, "the file is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, 100);
    }

    /**
     * Resolves path under the external storage root and creates any missing folders. It returns
     * false only when the folder did not exist and mkdirs failed; a folder that already exists
     * gives true.
     */
    public boolean createDirIfNotExists(String path) {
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
     * Fits the drawable into the view while keeping its aspect ratio, and stores the result in the
     * four size fields. The ratios use integer division, so they are whole numbers. A view 1080
     * wide by 1920 high with a drawable 540 by 1080 gives 1920/1080 = 1 and 1080/540 = 2. Since 1
     * <= 2 the height limits the fit, iw becomes 540*1920/1080 = 960, and the result is Point(960,
     * 1920).
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Point getHeightWidth(ImageView imageView) {
        ih = imageView.getMeasuredHeight();
        iw = imageView.getMeasuredWidth();
        iH = imageView.getDrawable().getIntrinsicHeight();
        iW = imageView.getDrawable().getIntrinsicWidth();
        Log.e("Point1", "ih : " + ih);
        Log.e("Point1", "iH : " + iH);
        Log.e("Point1", "iw : " + iw);
        Log.e("Point1", "iW : " + iW);
        if (ih / iH <= iw / iW) {
            iw = iW * ih / iH;
        } else {
            ih = iH * iw / iW;
        }
        Log.e("Point1", "iw(2)" + iw);
        Log.e("Point1", "ih(2)" + ih);

        return new Point(iw, ih);
    }

    /**
     * Maps the drawable's bounds through the image view's matrix, which gives where the picture
     * lands inside the view. With no drawable the rectangle stays all zeros. The four edges are
     * logged.
     */
    public static RectF getImageBounds(ImageView imageView) {
        RectF bounds = new RectF();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            imageView.getImageMatrix().mapRect(bounds, new RectF(drawable.getBounds()));
        }
        Log.e("Point12", "bounds.top : " + bounds.top);
        Log.e("Point12", "bounds.bottom : " + bounds.bottom);
        Log.e("Point12", "bounds.left : " + bounds.left);
        Log.e("Point12", "bounds.right : " + bounds.right);
        return bounds;
    }

    /**
     * Builds the first sticker the same way every rebuild does, but adds it with addSticker. Each
     * later rebuild uses replace on the sticker it finds in stickerView.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void textAdd() {
        Bitmap bitmap = convertToBitmap(getResources().getDrawable(chosenBackgroungText), convertDpToPixel(200, this), convertDpToPixel(50, this));
        Drawable d = new BitmapDrawable(getResources(), bitmap);

        TextSticker sticker = new TextSticker(this);
        sticker.setText(text);
        sticker.setDrawable(d);
        sticker.setTextColor(chosenBackgroungTextColor);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.setTypeface(chosenTextFont);
        sticker.resizeText();
        stickerView.addSticker(sticker);
    }

    /**
     * Draws the drawable stretched over a new ARGB_8888 bitmap of widthPixels by heightPixels. As
     * a side effect, setBounds changes the bounds of the drawable that was passed in.
     */
    public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);

        return mutableBitmap;
    }
}
