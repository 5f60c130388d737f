/*
 * Captures the launcher screen as a picture and a text outline after one pass of the main looper,
 * with the app's requests answered by the stub server.
 */
package com.pelbevia.ramadanframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric, its host here. It starts the stub server, points the app
 * at it through the JVM's proxy setting, launches the launcher activity that the manifest names,
 * and writes what the home screen shows to target/home.png and target/home.txt.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Relative paths resolve against the JVM's working directory, which Maven sets to the
        // project folder.
        StubServer server = StubServer.start(new File("stubs/data/server"));
        server.useAsHttpProxy();
        System.setProperty("firebase.database.file", new File("stubs/data/firebase.json").getAbsolutePath());

        Context context = RuntimeEnvironment.getApplication();
        // The intent targets the activity that the manifest marks as launcher; if none is marked,
        // the intent is null and the next line fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // Runs only the work already posted; anything that background threads finish later is not
        // in the picture.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi, a factor of 2, so the window is about 720 by
        // 1280 pixels; createBitmap would throw on a zero size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        StringBuilder text = new StringBuilder();
        text.append("Screen: ").append(launcher.getSimpleName())
                .append(" \"").append(activity.getTitle()).append("\"\n");
        describe(root, text);
        try (FileWriter out = new FileWriter("target/home.txt")) {
            out.write(text.toString());
        }
        System.out.println(text + "Picture: " + png.getAbsolutePath());
        server.stop();
    }

    /** Lists the visible texts and lists of the window, in the order they are laid out. */
    private static void describe(View view, StringBuilder text) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A non-empty text gives one line, for example "- Wishes"; empty texts give nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("- ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            text.append("- a list of ").append(((RecyclerView) view).getAdapter().getItemCount())
                    .append(" items\n");
        }
        // Rows inside a RecyclerView are not walked, so a list is never listed item by item.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
