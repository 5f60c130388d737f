/*
 * Robolectric tests for greeting texts. The home screen's greetings button leads to
 * SelectTextActivity with 75 entries, and tapping one passes that entry's text as the "text" extra
 * to TextActivity. There the text is changed through a dialog, split into lines with a seek bar,
 * given a camera background and saved as a PNG in the external "Ramadan" folder. editor() opens
 * TextActivity with a given text, and changeText() drives the edit dialog reached from tool row 0.
 * One test reuses FrameEditorTest's getBitmap shadow so the camera file is actually decoded.
 */
package com.pelbevia.ramadanframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbevia.ramadanframe.Activity.Main2Activity;
import com.pelbevia.ramadanframe.Activity.ResultActivity;
import com.pelbevia.ramadanframe.Activity.SelectTextActivity;
import com.pelbevia.ramadanframe.Activity.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingsTest {

    /**
     * Thirty space-separated words, so the line test can check that splitting on "\\s+" still
     * finds 30 words whatever line breaks the seek bar inserts.
     */
    private static final String WORDS30 = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen "
            + "sixteen seventeen eighteen nineteen twenty alpha beta gamma delta epsilon zeta eta theta iota kappa";

    @Test
    public void aGreetingTapOpensTheTextEditorWithThatText() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        home.findViewById(R.id.greetings).performClick();
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectTextActivity.class.getName(), toList.getComponent().getClassName());

        SelectTextActivity list = Robolectric.buildActivity(SelectTextActivity.class, toList).setup().visible().get();
        assertEquals(75, list.recyclerView.getAdapter().getItemCount());
        TestSupport.tap(list.recyclerView, 3);
        // The row text is read from the laid-out view at position 3 and must equal the extra
        // exactly.
        String shown = ((TextView) list.recyclerView.getLayoutManager().findViewByPosition(3)
                .findViewById(R.id.textView)).getText().toString();

        Intent toEditor = shadowOf(list).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals(shown, toEditor.getStringExtra("text"));
        assertTrue(shown.startsWith("Before the Golden Sun rises"));
    }

    @Test
    public void aChangedTextIsSavedAsAPictureAndShown() {
        TextActivity editor = editor("Ramadan Mubarak to all");
        changeText(editor, "Blessed month");
        // editor.text holds the current text, so this shows that the dialog replaced it.
        assertEquals("Blessed month", editor.text);

        shadowOf(editor).clickMenuItem(R.id.saveImage);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent toResult = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), toResult.getComponent().getClassName());
        File saved = new File(toResult.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Ramadan"), saved.getParentFile());
        assertTrue(saved.exists());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture has exactly the size of stickerView.
        assertEquals(editor.stickerView.getWidth(), picture.getWidth());
        assertEquals(editor.stickerView.getHeight(), picture.getHeight());
        Bitmap background = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bk2);
        // The corner pixel (1, 1) matches the bk2 background, while the centre differs, so
        // something is drawn over the background there.
        assertEquals(background.getPixel(1, 1), picture.getPixel(1, 1));
        assertNotEquals(background.getPixel(1, 1), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void emptyTextLinesAndBack() {
        TextActivity editor = editor(WORDS30);
        String before = editor.text;
        // The empty string is refused with a toast, and the earlier text stays unchanged.
        changeText(editor, "");
        assertEquals("No Text Entered", ShadowToast.getTextOfLatestToast());
        assertEquals(before, editor.text);

        // Tool 5 opens the lines panel. Progress n yields n lines: for example, progress 3 splits
        // on "\n" into 3 parts and still holds 30 words.
        TestSupport.tap(editor.recyclerView, 5);
        assertEquals(View.VISIBLE, editor.linesLayout.getVisibility());
        for (int lines = 2; lines <= 6; lines++) {
            editor.linesSeekBar.setProgress(lines);
            assertEquals(lines, editor.text.split("\n").length);
            assertEquals(30, editor.text.split("\\s+").length);
        }

        editor.onBackPressed();
        assertEquals(View.GONE, editor.linesLayout.getVisibility());
        // getLatestDialog may be null if no dialog was shown in this test, so either no dialog or
        // a hidden one passes.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // The second back press asks through a dialog, and its negative button returns to
        // Main2Activity and finishes the editor.
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(Main2Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void arabicTextKeepsItsLetters() {
        // Arabic text passes through the extra and into editor.text unchanged.
        assertEquals("رمضان كريم", editor("رمضان كريم").text);
    }

    @Test
    @Config(shadows = FrameEditorTest.MediaBitmapFromFile.class)
    public void aCameraBackgroundReachesAnEditorRecreatedWhileTheCameraWasOpen() throws Exception {
        ActivityController<TextActivity> controller = Robolectric.buildActivity(TextActivity.class,
                new Intent().putExtra("text", "Ramadan Mubarak")).setup().visible();
        // Tool row 1 and then item 0 start the camera capture whose EXTRA_OUTPUT path the test
        // fills with a 300x200 blue PNG.
        TestSupport.tap(controller.get().recyclerView, 1);
        TestSupport.tap(controller.get().itemRecyclerView, 0);
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The result is delivered to the recreated instance, which must still show the 300-wide
        // blue picture in imageView.
        TextActivity editor = controller.recreate().get();
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(150, 100));
    }

    private static TextActivity editor(String text) {
        Intent intent = new Intent().putExtra("text", text);
        TextActivity editor = Robolectric.buildActivity(TextActivity.class, intent).setup().visible().get();
        // setup().visible() alone is followed by TestSupport.idle() before callers read
        // editor.text.
        TestSupport.idle();
        return editor;
    }

    /**
     * Tool 0 opens the dialog. Its textViewDialog field is set and confirmed with the positive
     * button.
     */
    private static void changeText(TextActivity editor, String text) {
        TestSupport.tap(editor.recyclerView, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textViewDialog)).setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }
}
