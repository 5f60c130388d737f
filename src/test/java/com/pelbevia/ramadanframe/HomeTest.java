/*
 * A Robolectric test of the home screen's frame list: it expects 8 frames, and tapping the second
 * one starts StickerSquareActivity, sets the static border and finishes home.
 */
package com.pelbevia.ramadanframe;

import android.support.v7.widget.RecyclerView;

import com.pelbevia.ramadanframe.Activity.Main2Activity;
import com.pelbevia.ramadanframe.Activity.StickerSquareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void aFrameTapOpensTheEditorWithThatFrame() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().visible().get();
        RecyclerView frames = home.findViewById(R.id.recyclerView);
        assertEquals(8, frames.getAdapter().getItemCount());

        TestSupport.tap(frames, 1);

        assertEquals(StickerSquareActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The frame reaches the editor through this static field, which FrameEditorTest's setUp
        // also fills directly.
        assertNotNull(StickerSquareActivity.border);
        assertTrue(home.isFinishing());
    }
}
