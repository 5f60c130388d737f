/*
 * Robolectric tests of the crop round trip between StickerSquareActivity and CropActivity, which
 * pass the picture through their static bgr fields. Before each test, setUp makes a 400x200 photo,
 * red on the left half and blue on the right, and sets it as the editor's picture. The tests then
 * click the screens' public buttons and check the started intent and the bitmap left in
 * StickerSquareActivity.bgr.
 */
package com.pelbevia.ramadanframe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.pelbevia.ramadanframe.Activity.CropActivity;
import com.pelbevia.ramadanframe.Activity.StickerSquareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CropTest {

    private Bitmap photo;

    @Before
    public void setUp() {
        StickerSquareActivity.border = BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), R.drawable.suitone);
        photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas right = new Canvas(photo);
        // The clip limits drawColor to x 200..400, so only the right half turns blue and a crop's
        // position can be read back from its pixels.
        right.clipRect(200, 0, 400, 200);
        right.drawColor(Color.BLUE);
        StickerSquareActivity.bgr = photo;
        // Cleared so the assertSame below proves the editor itself handed the photo to the crop
        // screen.
        CropActivity.bgr = null;
    }

    @Test
    public void aSquareCropOfTheEditorsPhotoGoesBackToTheEditor() {
        Intent withPhoto = new Intent(RuntimeEnvironment.getApplication(), StickerSquareActivity.class)
                .putExtra("isSetImage", true);
        StickerSquareActivity editor = Robolectric.buildActivity(StickerSquareActivity.class, withPhoto).setup().visible().get();
        editor.crop.performClick();
        Intent toCrop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), toCrop.getComponent().getClassName());
        assertSame(photo, CropActivity.bgr);

        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().visible().get();
        // These clicks open the crop menu, pick the 1:1 ratio, apply it and finish.
        crop.cropMenuButton.performClick();
        crop.onebyone.performClick();
        crop.crop.performClick();
        crop.doneCrop.performClick();

        Intent back = shadowOf(crop).getNextStartedActivity();
        assertEquals(StickerSquareActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isSetImage", false));
        assertTrue(crop.isFinishing());
        Bitmap square = StickerSquareActivity.bgr;
        // A 1:1 crop of a 400x200 photo is at most 200x200. A centred crop spans photo x 100..300,
        // which puts the red-blue edge at local x 100, so x 50 is red and x 150 is blue.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(Color.RED, square.getPixel(50, 100));
        assertEquals(Color.BLUE, square.getPixel(150, 100));
    }

    @Test
    public void rotateStepsByQuarterTurnsAndTurnsTheCrop() {
        CropActivity crop = open();
        crop.rotateMenuButton.performClick();
        // Each left turn adds 90 modulo 360, so the counter runs 90, 180, 270 and back to 0; a
        // right turn from 0 gives 270.
        int[] left = {90, 180, 270, 0};
        for (int degrees : left) {
            crop.rotateLeft.performClick();
            assertEquals(degrees, crop.rotatecount);
        }
        crop.rotateRight.performClick();
        assertEquals(270, crop.rotatecount);
        crop.rotateLeft.performClick();
        assertEquals(0, crop.rotatecount);

        // One quarter turn is accepted and the adjustment menu returns. The saved picture is the
        // 400x200 photo turned, so it comes back 200 wide and 400 tall.
        crop.rotateLeft.performClick();
        crop.doneRotate.performClick();
        assertEquals(View.VISIBLE, crop.adjustmentMenu.getVisibility());
        crop.doneCrop.performClick();
        assertEquals(200, StickerSquareActivity.bgr.getWidth());
        assertEquals(400, StickerSquareActivity.bgr.getHeight());
    }

    @Test
    public void backClosesTheCropMenuThenOffersToGoOnUncropped() {
        CropActivity crop = open();
        crop.cropMenuButton.performClick();
        // The first back only closes the open menu: the adjustment menu and its title return, and
        // no dialog is shown.
        crop.onBackPressed();
        assertEquals(View.VISIBLE, crop.adjustmentMenu.getVisibility());
        assertEquals(View.GONE, crop.cropMenu.getVisibility());
        assertEquals("Adjustment", crop.getTitle().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The second back asks before leaving. Accepting returns to the editor without isSetImage,
        // and the editor's picture is still the same uncropped photo object.
        crop.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent back = shadowOf(crop).getNextStartedActivity();
        assertEquals(StickerSquareActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(back.hasExtra("isSetImage"));
        assertSame(photo, StickerSquareActivity.bgr);
        assertTrue(crop.isFinishing());
    }

    /**
     * Starts CropActivity straight from the photo, skipping the editor. StickerSquareActivity.bgr
     * is cleared so whatever the tests read back there must have come from the crop screen.
     */
    private CropActivity open() {
        CropActivity.bgr = photo;
        StickerSquareActivity.bgr = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("isSquare", true).putExtra("isStickerSquare", true);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().visible().get();
    }
}
