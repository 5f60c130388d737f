/*
 * Robolectric tests of the frame editor StickerSquareActivity on a fixed 360x640dp xhdpi screen. A
 * picture enters through the camera or a gallery content provider, stickers and text are added,
 * and saving writes a PNG into the external "Ramadan" folder whose pixels are sampled against
 * known colours. setUp puts the suitone frame into the static StickerSquareActivity.border, clears
 * the static bgr fields of the editor and crop screens, and grants storage write permission. Two
 * nested classes replace platform pieces: a shadow that makes MediaStore's getBitmap decode the
 * real file, and a provider whose rows carry no file path. Further tests cover EXIF rotation in
 * Main2Activity.exifInt and the order in which back closes panels and dialogs.
 */
package com.pelbevia.ramadanframe;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.pelbevia.ramadanframe.Activity.CropActivity;
import com.pelbevia.ramadanframe.Activity.Main2Activity;
import com.pelbevia.ramadanframe.Activity.ResultActivity;
import com.pelbevia.ramadanframe.Activity.StickerSquareActivity;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrameEditorTest {

    /**
     * These are exact ARGB values. FRAME is compared with pixels at the edges of the saved
     * picture, STICKER with its centre, and PHOTO with the solid fill written for the camera and
     * gallery.
     */
    private static final int FRAME = Color.rgb(204, 41, 41);
    private static final int STICKER = Color.rgb(230, 34, 34);
    private static final int PHOTO = Color.rgb(20, 90, 220);

    @Before
    public void setUp() {
        // border and both bgr fields are static and shared between screens, so each test starts
        // from the same frame and with no photo.
        StickerSquareActivity.border = BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), R.drawable.suitone);
        StickerSquareActivity.bgr = null;
        CropActivity.bgr = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    @Config(shadows = FrameEditorTest.MediaBitmapFromFile.class)
    public void aCameraPhotoWithAStickerIsSavedInsideTheFrame() throws Exception {
        StickerSquareActivity editor = Robolectric.buildActivity(StickerSquareActivity.class).setup().visible().get();
        // takePicture shows a chooser dialog whose camera view starts ACTION_IMAGE_CAPTURE with an
        // EXTRA_OUTPUT file Uri. No camera app runs under Robolectric, so the test writes a
        // 400x400 PHOTO PNG at that path itself.
        editor.takePicture.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The parent directory of the output path may not exist yet, hence mkdirs before writing.
        shot.getParentFile().mkdirs();
        write(solid(400, 400, PHOTO), shot, Bitmap.CompressFormat.PNG);
        // The result carries null data, so the editor has to read the picture from the
        // EXTRA_OUTPUT file. It then starts itself again with isSetImage=true and finishes, and
        // the relaunch intent is built into a fresh activity below.
        shadowOf(editor).receiveResult(camera, RESULT_OK, null);

        Intent relaunch = shadowOf(editor).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("isSetImage", false));
        assertTrue(editor.isFinishing());
        editor = Robolectric.buildActivity(StickerSquareActivity.class, relaunch).setup().visible().get();
        // The sticker button shows the item list; tapping item 0 adds a sticker and hides the list
        // again.
        editor.sticker.performClick();
        TestSupport.tap(editor.itemRecycler, 0);
        assertEquals(View.GONE, editor.itemRecycler.getVisibility());
        shadowOf(editor).clickMenuItem(R.id.saveImage);
        // Advancing the main looper clock by 200 ms lets delayed posts from the save run before
        // the started intent is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Ramadan"), saved.getParentFile());
        assertTrue(saved.isFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // Sample points for a hypothetical 720x720 result: (3, 360) and (360, 717) for the frame,
        // (180, 360) and (360, 180) for the photo, and (360, 360) for the sticker.
        int w = picture.getWidth(), h = picture.getHeight();
        assertEquals(FRAME, picture.getPixel(3, h / 2));
        assertEquals(FRAME, picture.getPixel(w / 2, h - 3));
        assertEquals(PHOTO, picture.getPixel(w / 4, h / 2));
        assertEquals(PHOTO, picture.getPixel(w / 2, h / 4));
        assertEquals(STICKER, picture.getPixel(w / 2, h / 2));
    }

    @Test
    @Config(shadows = FrameEditorTest.MediaBitmapFromFile.class)
    public void aCameraPhotoReachesAnEditorRecreatedWhileTheCameraWasOpen() throws Exception {
        // The controller is kept so that recreate() can replace the activity between the camera
        // launch and its result, as a configuration change would.
        ActivityController<StickerSquareActivity> controller = Robolectric.buildActivity(StickerSquareActivity.class).setup();
        controller.get().takePicture.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        write(solid(300, 200, PHOTO), shot, Bitmap.CompressFormat.PNG);

        // recreate() returns a new instance, and the result is delivered to it with the original
        // camera intent. It must still find the output file, which is checked at the centre (150,
        // 100) of the 300x200 photo held in the static bgr.
        StickerSquareActivity editor = controller.recreate().get();
        shadowOf(editor).receiveResult(camera, RESULT_OK, null);
        assertTrue(shadowOf(editor).getNextStartedActivity().getBooleanExtra("isSetImage", false));
        assertEquals(PHOTO, StickerSquareActivity.bgr.getPixel(150, 100));
    }

    @Test
    public void aGalleryPictureWithoutAFilePathIsReadFromItsContent() throws Exception {
        write(solid(300, 200, PHOTO), new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png"), Bitmap.CompressFormat.PNG);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        StickerSquareActivity editor = Robolectric.buildActivity(StickerSquareActivity.class).setup().get();
        editor.takePicture.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();

        // This test has no getBitmap shadow, and per the shadow's note Robolectric would answer
        // with a blank 100x100 picture. A width of 300 therefore shows the editor read the content
        // stream itself after finding no file path.
        shadowOf(editor).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        assertTrue(shadowOf(editor).getNextStartedActivity().getBooleanExtra("isSetImage", false));
        assertEquals(300, StickerSquareActivity.bgr.getWidth());
        assertEquals(PHOTO, StickerSquareActivity.bgr.getPixel(150, 100));
    }

    @Test
    public void aTextToolAddsTextBesideASelectedPictureSticker() {
        StickerSquareActivity editor = Robolectric.buildActivity(StickerSquareActivity.class).setup().visible().get();
        editor.sticker.performClick();
        TestSupport.tap(editor.itemRecycler, 0);
        editor.textFont.performClick();
        // Text option 2 is used after a picture sticker is selected, and the current sticker
        // becomes a TextSticker.
        TestSupport.tap(editor.recyclerViewTextOptions, 2);

        assertTrue(editor.stickerView.getCurrentSticker() instanceof TextSticker);
        // stickerView is drawn at its laid-out size, which setup().visible() provided.
        Bitmap shown = Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new Canvas(shown));
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Red exceeding green by more than 64 at the centre means the red sticker shows through.
        // For STICKER rgb(230, 34, 34), 230 > 34 + 64 = 98.
        assertTrue("the picture shows through the text's background", Color.red(centre) > Color.green(centre) + 64);
    }

    @Test
    public void emptyTextAndCropWithoutPhotoAreRefusedAndBackClosesOneLayerAtATime() {
        StickerSquareActivity editor = Robolectric.buildActivity(StickerSquareActivity.class).setup().visible().get();
        // Crop with no photo is refused with a toast and starts no activity.
        editor.crop.performClick();
        assertEquals("No image selected to crop", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.userText.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.addedText)).setText("");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("No Text Entered", ShadowToast.getTextOfLatestToast());
        assertNull(editor.stickerView.getCurrentSticker());

        // Back closes one layer per press: the quote list first, then the text panel, with
        // assertSame showing that no new dialog appeared. The third press shows the save dialog,
        // whose negative button goes to Main2Activity, finishes the editor and leaves the Ramadan
        // folder empty.
        editor.addQuotes.performClick();
        assertEquals(View.VISIBLE, editor.itemRecycler.getVisibility());
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.textLayoutParent.getVisibility());
        assertEquals(View.GONE, editor.itemRecycler.getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.textLayoutParent.getVisibility());
        assertSame(ask, ShadowDialog.getLatestDialog());
        editor.onBackPressed();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(save.isShowing());
        save.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(Main2Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Ramadan").list().length);
    }

    @Test
    public void exifOrientationTurnsTheCameraPicture() throws Exception {
        // The picture is 40x20, red on the left half and blue on the right half (x 20 to 40).
        Bitmap wide = solid(40, 20, Color.RED);
        Canvas right = new Canvas(wide);
        right.clipRect(20, 0, 40, 20);
        right.drawColor(Color.BLUE);
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.jpg");
        write(wide, plain, Bitmap.CompressFormat.JPEG);
        // With no orientation tag, the width stays 40.
        assertEquals(40, Main2Activity.exifInt(Uri.fromFile(plain), wide).getWidth());

        File turned = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        write(wide, turned, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // With ROTATE_90 the result is 20x40. A clockwise quarter turn maps (x, y) to (19 − y, x),
        // so the red left half lands on top at (10, 5) and the blue half below at (10, 35).
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap upright = Main2Activity.exifInt(Uri.fromFile(turned), wide);
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        assertEquals(Color.RED, upright.getPixel(10, 5));
        assertEquals(Color.BLUE, upright.getPixel(10, 35));
    }

    /** Robolectric answers MediaStore's getBitmap with a blank 100x100; this reads the file as a device does. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmapFromFile {
        /**
         * Replaces the static getBitmap. It decodes whatever the resolver's stream yields, and
         * BitmapFactory returns null for undecodable data.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A gallery whose rows have no file path (an empty DATA column), as on newer systems. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the Uri and the selection and returns one row holding a single null, the absent
         * path. MatrixCursor.addRow requires as many values as columns, so only a one-column
         * projection works.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[] {null});
            return rows;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every Uri opens the same cached gallery.png, read-only.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "gallery.png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Writes at quality 100. PNG ignores the quality, while JPEG, used in the EXIF test, may still
     * change some pixels slightly.
     */
    private static void write(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
    }
}
