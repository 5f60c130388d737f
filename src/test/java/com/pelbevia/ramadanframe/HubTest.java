/*
 * Robolectric tests of screens started from the home screen: the app hub Recommend, which lists
 * entries from a Firebase Realtime Database node, and the privacy screen's contact button. setUp
 * calls TestSupport.server() before every test, and the hub tests then wait until the list has its
 * adapter. from() presses a home button and returns the started intent after checking it targets
 * the expected class, so each screen starts with exactly that intent.
 */
package com.pelbevia.ramadanframe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelbevia.ramadanframe.Activity.Main2Activity;
import com.pelbevia.ramadanframe.Activity.Recommend;
import com.pelbevia.ramadanframe.Activity.WebprivcyActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @Test
    public void theAppHubListsTheAppsAndATapOpensTheStorePage() throws Exception {
        Recommend hub = Robolectric.buildActivity(Recommend.class, from(R.id.appHub, Recommend.class)).setup().visible().get();
        final RecyclerView list = hub.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        TestSupport.tap(list, 1);

        Intent market = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.apps.two", market.getDataString());
    }

    @Test
    public void aChangedNodeIsListedOnceAndAClosedHubStopsListening() throws Exception {
        Recommend hub = Robolectric.buildActivity(Recommend.class, from(R.id.appHub, Recommend.class)).setup().get();
        final RecyclerView list = hub.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The test registers its own listener on the node named by R.string.Topic to capture a
        // snapshot. It then passes that snapshot, through reflection, to the hub's private
        // valueEventListener, delivering the same data a second time.
        final DataSnapshot[] node = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(hub.getString(R.string.Topic)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                node[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        TestSupport.idle();
        Field listener = Recommend.class.getDeclaredField("valueEventListener");
        listener.setAccessible(true);
        ((ValueEventListener) listener.get(hub)).onDataChange(node[0]);
        // After the repeated delivery there are still 3 rows and one item decoration, so handling
        // the same data twice adds neither rows nor decorations.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());

        // A separate hub is created and destroyed without being started. After idling, its list
        // has no adapter, so no data was bound after destroy.
        ActivityController<Recommend> closed = Robolectric.buildActivity(Recommend.class).create();
        closed.destroy();
        TestSupport.idle();
        assertNull(((RecyclerView) closed.get().findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void privacyContactOffersTheMailApps() {
        WebprivcyActivity privacy = Robolectric.buildActivity(WebprivcyActivity.class, from(R.id.privacy, WebprivcyActivity.class)).setup().get();

        privacy.findViewById(R.id.contact).performClick();

        Intent chooser = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SENDTO intent whose data uses the mailto scheme.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    /** The intent that the home screen's button starts, checked to open that screen. */
    private static Intent from(int button, Class<?> screen) {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
