package com.pelbevia.ramadanframe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelbevia.ramadanframe.Activity.Main2Activity;
import com.pelbevia.ramadanframe.Activity.Recommend;
import com.pelbevia.ramadanframe.Activity.WebprivcyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
    public void privacyContactOffersTheMailApps() {
        WebprivcyActivity privacy = Robolectric.buildActivity(WebprivcyActivity.class, from(R.id.privacy, WebprivcyActivity.class)).setup().get();

        privacy.findViewById(R.id.contact).performClick();

        Intent chooser = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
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
