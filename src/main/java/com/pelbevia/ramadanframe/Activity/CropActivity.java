/*
 * Lets the user crop, rotate and flip a bitmap and hands the result to StickerSquareActivity. The
 * input image arrives through the static field bgr, and the output leaves through
 * StickerSquareActivity's static bgr before that activity starts and this one finishes. One
 * adjustment menu opens either the crop menu or the rotate menu. The isShownCrop and isShownRotate
 * flags record which submenu is open, so that back or the action-bar up arrow returns to the
 * adjustment menu first. Pressing back from the top menu asks whether to continue with the
 * uncropped image.
 */
package com.pelbevia.ramadanframe.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelbevia.ramadanframe.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity extends AppCompatActivity {

    public CropImageView cropImageView;
    public Button crop, onebyone,fourbythree,sixteenbynine, ninebysixteen, customCrop, none, cropMenuButton, rotateMenuButton, doneRotate, rotateLeft, rotateRight,
    flipHorizontally, flipVertically, doneCrop;

    /**
     * The handlers hide adjustmentMenu when a submenu opens and show it again when that submenu
     * closes.
     */
    public LinearLayout adjustmentMenu, cropMenu, rotateMenu;

    /**
     * Static handoff slot: a caller must set it before starting this activity, because onCreate
     * reads it only once, into the crop view.
     */
    public static Bitmap bgr;
    /**
     * Both values are replaced in onCreate from intent extras, so these initial values are
     * overwritten on every create.
     */
    public Boolean isSquare = false;
    public Boolean isStickerSquare = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // The up arrow this enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cropImageView = findViewById(R.id.cropImageView);
        crop = findViewById(R.id.crop);
        onebyone = findViewById(R.id.onebyone);
        fourbythree = findViewById(R.id.fourbythree);
        sixteenbynine = findViewById(R.id.sixteenbynine);
        ninebysixteen = findViewById(R.id.ninebysixteen);
        customCrop = findViewById(R.id.customCrop);

        setTitle("Adjustment");

        // An intent without these extras leaves both flags false.
        isSquare = getIntent().getBooleanExtra("isSquare", false);
        isStickerSquare = getIntent().getBooleanExtra("isStickerSquare", false);

        none = findViewById(R.id.none);
        cropMenuButton = findViewById(R.id.cropMenuButton);
        rotateMenuButton = findViewById(R.id.rotateMenuButton);
        doneRotate = findViewById(R.id.doneRotate);
        rotateLeft = findViewById(R.id.rotateLeft);
        rotateRight = findViewById(R.id.rotateRight);
        flipHorizontally = findViewById(R.id.flipHorizontally);
        flipVertically = findViewById(R.id.flipVertically);

        doneCrop = findViewById(R.id.doneCrop);

        adjustmentMenu = findViewById(R.id.adjustmentMenu);
        cropMenu = findViewById(R.id.cropMenu);
        rotateMenu = findViewById(R.id.rotateMenu);

        // The crop view works on bgr as it is at this point; any later change to the static field
        // does not reach the view.
        cropImageView.setImageBitmap(bgr);

        // Rotation is counted from zero again on each create, matching the unrotated image just
        // set on the view.
        rotatecount = 0;

        none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same confirmation that onBackPressed shows from the top menu.
                new AlertDialog.Builder(CropActivity.this)
                        .setMessage("Do you want to continue without using crop?")
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Yes passes the original, uncropped bitmap on without the
                                // isSetImage extra, unlike doneCrop.
                                StickerSquareActivity.bgr = bgr;
                                startActivity(new Intent(CropActivity.this, StickerSquareActivity.class));
                                finish();
                            }
                        }).create().show();
            }
        });

        cropMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the crop menu as open sends the next back press to onBackPressed's first
                // branch.
                adjustmentMenu.setVisibility(View.GONE);
                cropMenu.setVisibility(View.VISIBLE);
                setTitle("Crop");
                isShownCrop = true;
            }
        });

        rotateMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustmentMenu.setVisibility(View.GONE);
                setTitle("Rotate");
                rotateMenu.setVisibility(View.VISIBLE);
                isShownRotate = true;
            }
        });

        doneCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whatever isSquare and isStickerSquare hold, the cropped image is stored in
                // StickerSquareActivity.bgr and that activity starts with isSetImage true.
                if (isSquare){
                    if (isStickerSquare){
                        StickerSquareActivity.bgr = cropImageView.getCroppedImage();
                        Intent intent = new Intent(CropActivity.this, StickerSquareActivity.class);
                        intent.putExtra("isSetImage", true);
                        startActivity(intent);
                        finish();
                    } else {
                        StickerSquareActivity.bgr = cropImageView.getCroppedImage();
                        Intent intent = new Intent(CropActivity.this, StickerSquareActivity.class);
                        intent.putExtra("isSetImage", true);
                        startActivity(intent);
                        finish();
                    }
                }
                else {
                    StickerSquareActivity.bgr = cropImageView.getCroppedImage();
                    Intent intent = new Intent(CropActivity.this, StickerSquareActivity.class);
                    intent.putExtra("isSetImage", true);
                    startActivity(intent);
                    finish();
                }
            }
        });

        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the crop menu clears isShownCrop so that back goes to the skip-crop
                // dialog again.
                cropMenu.setVisibility(View.GONE);
                adjustmentMenu.setVisibility(View.VISIBLE);
                isShownCrop = false;
            }
        });

        onebyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Locks the crop window to width:height 1:1; 4:3 would make a 400-wide window
                    // 300 tall.
                    cropImageView.setAspectRatio(1, 1);
            }
        });

        fourbythree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.setAspectRatio(4, 3);
            }
        });

        sixteenbynine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.setAspectRatio(16, 9);
            }
        });

        ninebysixteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.setAspectRatio(9, 16);
            }
        });

        customCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Turns off the fixed ratio so the crop window can be resized to any shape.
                    cropImageView.setFixedAspectRatio(false);
            }
        });

        rotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rotatecount steps 0 → 90 → 180 → 270 → 0 on each tap, and the view is given the
                // new absolute angle, not a delta. It only ever holds these four values, so one
                // branch always matches.
                if (rotatecount == 0){
                    rotatecount = rotatecount + 90;
                    cropImageView.setRotatedDegrees(rotatecount);
                }
                else if (rotatecount == 90){
                    rotatecount = 180;
                    cropImageView.setRotatedDegrees(rotatecount);
                }
                else if (rotatecount == 180){
                    rotatecount = 270;
                    cropImageView.setRotatedDegrees(rotatecount);
                }
                else if (rotatecount == 270){
                    rotatecount = 0;
                    cropImageView.setRotatedDegrees(rotatecount);
                }
            }
        });

        rotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the same cycle in reverse, 0 → 270 → 180 → 90 → 0, so one tap here undoes
                // one tap of rotateLeft.
                if (rotatecount == 0){
                    rotatecount = rotatecount + 270;
                    cropImageView.setRotatedDegrees(rotatecount);
                }
                else if (rotatecount == 270){
                    rotatecount = 180;
                    cropImageView.setRotatedDegrees(rotatecount);
                }

                else if (rotatecount == 180){
                    rotatecount = 90;
                    cropImageView.setRotatedDegrees(rotatecount);
                }

                else if (rotatecount == 90){
                    rotatecount = 0;
                    cropImageView.setRotatedDegrees(rotatecount);
                }

            }
        });

        flipHorizontally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current flip state is kept in a field of its own and inverted on each tap,
                // so two taps restore the unflipped image.
                if (isFlippedHorizontal){
                    cropImageView.setFlippedHorizontally(false);
                    isFlippedHorizontal = false;
                }
                else {
                    cropImageView.setFlippedHorizontally(true);
                    isFlippedHorizontal = true;
                }
            }
        });

        flipVertically.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the horizontal flip, tracked by isFlippedVertical.
                if (isFlippedVertical){
                    cropImageView.setFlippedVertically(false);
                    isFlippedVertical = false;
                }
                else {
                    cropImageView.setFlippedVertically(true);
                    isFlippedVertical = true;
                }
            }
        });

        doneRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the crop menu's close: shows the adjustment menu and clears
                // isShownRotate so back no longer targets the rotate menu.
                rotateMenu.setVisibility(View.GONE);
                adjustmentMenu.setVisibility(View.VISIBLE);
                isShownRotate = false;
            }
        });


    }

    /**
     * Flip and menu state live only in this instance, so recreating the activity starts each at
     * false.
     */
    public Boolean isFlippedHorizontal = false;
    public Boolean isFlippedVertical = false;
    /**
     * At most one of these two is set by the open handlers; onBackPressed checks isShownCrop
     * first.
     */
    public Boolean isShownRotate = false;
    public Boolean isShownCrop = false;

    @Override
    public void onBackPressed() {
        // Back closes an open submenu and restores the "Adjustment" title instead of leaving the
        // screen.
        if (isShownCrop){
            cropMenu.setVisibility(View.GONE);
            setTitle("Adjustment");
            adjustmentMenu.setVisibility(View.VISIBLE);
            isShownCrop = false;
        }
        else if (isShownRotate){
            rotateMenu.setVisibility(View.GONE);
            setTitle("Adjustment");
            adjustmentMenu.setVisibility(View.VISIBLE);
            isShownRotate = false;
        }

        else {
            // From the top menu, back asks before leaving. No dismisses the dialog and stays here;
            // yes hands over the uncropped bgr as the none button does.
            new AlertDialog.Builder(CropActivity.this)
                    .setMessage("Do you want to continue without using crop?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            StickerSquareActivity.bgr = bgr;
                            startActivity(new Intent(CropActivity.this, StickerSquareActivity.class));
                            finish();
                        }
                    }).create().show();
        }
    }

    /**
     * The current rotation in degrees, always 0, 90, 180 or 270, and shared by both rotate
     * handlers.
     */
    public int rotatecount = 0;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routing home through onBackPressed gives the up arrow the same submenu-closing and
        // confirmation steps as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; handle like back
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
