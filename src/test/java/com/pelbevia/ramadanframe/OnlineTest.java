/*
 * Drives the app's online screens end to end under Robolectric against the shared stub server: the
 * home screen's wishes button, the grid of three wish images, the paged viewer with its download,
 * share and favourite star, the grid's error states, and the promotion screen that back from the
 * viewer can open. Most tests reuse the viewer intent that viewerIntent builds by walking home,
 * grid and a tap. Visits are counted in static fields of CheckArraylist, which setUp resets. The
 * image loader and the ORMLite helper are process-wide, so setUp drops them before each test.
 * Results are read back through toasts, started intents, view state and the database rows stored
 * for an image URL.
 */
package com.pelbevia.ramadanframe;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelbevia.ramadanframe.Activity.GridViewAcivity;
import com.pelbevia.ramadanframe.Activity.Main2Activity;
import com.pelbevia.ramadanframe.Activity.PromotionAcvity;
import com.pelbevia.ramadanframe.Activity.ViewPagerOnlineAcivity;
import com.pelbevia.ramadanframe.Check.CheckArraylist;
import com.pelbevia.ramadanframe.data.DatabaseHelper;
import com.pelbevia.ramadanframe.data.DesignDetails;
import com.pelbevia.ramadanframe.Fragment.GridViewFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode decodes and draws real pixels, which the pixel comparison of the downloaded
 * image and the decodability checks on saved files need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineTest {

    /**
     * A fresh folder for each test, removed afterwards; the offline test serves an empty one of
     * them.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Context app;

    @Before
    public void setUp() throws Exception {
        // The proxy and Firebase file settings are JVM-wide system properties, and the offline
        // test changes the proxy port, so each test applies them again; the server itself is
        // started only once.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // These counters are static and outlive a test, while the promotion tests count visits
        // from zero.
        CheckArraylist.setCachecheck(0);
        CheckArraylist.setPromotioncheck(0);
        Field visits = CheckArraylist.class.getDeclaredField("adshow"); // it has no setter: no visits yet
        visits.setAccessible(true);
        visits.setInt(null, 0);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy(); // its caches lay in an earlier test's folders
        }
        OpenHelperManager.setHelper(null); // the app's helper is process-wide: open this test's database
    }

    @Test
    public void afterThreeVisitsThePromotionIsFetchedAndShownOnBackAndTheThirteenthVisitAsksForTheSecond() throws Exception {
        Intent viewer = viewerIntent();
        // Visits ended by destroy alone, without back: none of them may start a promotion fetch,
        // as the cachecheck check below requires.
        while (CheckArraylist.getAdshow() < 3) {
            visit(viewer).destroy();
        }
        assertEquals(0, CheckArraylist.getCachecheck());
        // The first visit after the counter reached 3 is left by back, which must open the
        // promotion screen with the stub's first promotion link and an image from the stub's
        // files.
        Intent promo = backFrom(visit(viewer));
        assertEquals("com.example.promo.one", promo.getStringExtra("link"));
        assertTrue(promo.getStringExtra("img").endsWith("/files/promo/one.png"));

        // Back from the promotion screen must mark it as shown with promotioncheck 1; after that,
        // every back while the visit counter is below 12 must start nothing.
        Activity promotion = Robolectric.buildActivity(PromotionAcvity.class, promo).setup().get();
        promotion.onBackPressed();
        assertEquals(1, CheckArraylist.getPromotioncheck());
        while (CheckArraylist.getAdshow() < 12) {
            assertNull(backFrom(visit(viewer)));
        }
        // The next visit's back must start the second promotion and reset promotioncheck to 0.
        promo = backFrom(visit(viewer));
        assertEquals(0, CheckArraylist.getPromotioncheck());
        assertEquals("com.example.promo.two", promo.getStringExtra("link"));
    }

    @Test
    public void theWishesListOpensTheViewerAtTheTappedImage() throws Exception {
        Intent viewer = viewerIntent();
        // The data extra carries all three image URLs in grid order, and key1 carries the tapped
        // position as a string: "1" for the second row.
        ArrayList<String> urls = viewer.getStringArrayListExtra("data");
        assertEquals(3, urls.size());
        assertTrue(urls.get(0).endsWith("/wishing/wish/happyramadan/wish1.png"));
        assertEquals("1", viewer.getStringExtra("key1"));
    }

    @Test
    public void theWishesListIsFetchedAgainWithoutRepeatsAfterAStopOrANewView() throws Exception {
        // Holding AsyncTask work in a paused executor lets the stop and restart happen before any
        // fetch runs; runAll then runs every queued fetch, so a refetch that appended instead of
        // replacing would leave 6 items instead of 3.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<GridViewAcivity> screen = Robolectric.buildActivity(GridViewAcivity.class).setup();
        screen.pause().stop();
        screen.start().resume();
        background.runAll();
        TestSupport.idle();
        GridViewFragment wishes = (GridViewFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.your_placeholder);
        assertEquals(View.VISIBLE, wishes.recyclerView.getVisibility());
        assertEquals(3, wishes.recyclerView.getAdapter().getItemCount());

        FragmentManager fragments = screen.get().getSupportFragmentManager();
        // Detaching and attaching the fragment destroys and recreates its view; any fetch this
        // starts runs at runAll, and both the adapter and the backing arrayList must still hold 3
        // entries, not 6.
        fragments.beginTransaction().detach(wishes).commitNow();
        fragments.beginTransaction().attach(wishes).commitNow();
        background.runAll();
        TestSupport.idle();
        assertEquals(3, wishes.recyclerView.getAdapter().getItemCount());
        assertEquals(3, wishes.arrayList.size());
    }

    @Test
    public void theWishesScreenTellsOfflineMaintenanceAndNoServerApart() throws Exception {
        // The active network is saved so that it can be restored; with none, the grid must show
        // the offline text.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final View offline = wishes().getView();
        TestSupport.waitFor(() -> offline.findViewById(R.id.nointernet).getVisibility() == View.VISIBLE);
        assertEquals("No Internet Connectivity", ((TextView) offline.findViewById(R.id.nointernet)).getText().toString());
        shadowOf(cm).setActiveNetworkInfo(network);

        // A second stub server over an empty temporary folder has no files to serve, so the grid
        // must show its imagenoreponse view with the offline text hidden.
        StubServer empty = StubServer.start(temp.newFolder());
        try {
            empty.useAsHttpProxy();
            final View maintenance = wishes().getView();
            TestSupport.waitFor(() -> maintenance.findViewById(R.id.imagenoreponse).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, maintenance.findViewById(R.id.nointernet).getVisibility());

            int closed;
            // Port 0 asks the system for a free port, and the socket is closed at once, so
            // connections to that port are refused; the grid must then show the slow-connection
            // text, trailing space included.
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            System.setProperty("http.proxyPort", String.valueOf(closed));
            final View noServer = wishes().getView();
            TestSupport.waitFor(() -> noServer.findViewById(R.id.nointernet).getVisibility() == View.VISIBLE);
            assertEquals("Too Slow Internet Connectivity ", ((TextView) noServer.findViewById(R.id.nointernet)).getText().toString());
            assertEquals(View.GONE, noServer.findViewById(R.id.imagenoreponse).getVisibility());
        } finally {
            // Stops the empty server and points the proxy back at the shared one, so that later
            // tests are unaffected even when an assertion here fails.
            empty.stop();
            TestSupport.server();
        }
    }

    @Test
    public void theViewerDownloadsAndSharesThePageShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = viewerIntent();
        // Index 1 is the page that the grid tap opened, and the one the download below saves.
        String url = intent.getStringArrayListExtra("data").get(1);
        ViewPagerOnlineAcivity viewer = visit(intent).get();
        assertEquals(3, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(3, ((TabLayout) viewer.findViewById(R.id.tab_layout)).getTabCount());

        viewer.findViewById(R.id.dwonload).performClick();
        // The download reports the saved file's path in its toast; the file must sit in the public
        // folder named after the app and match the stub's wish2.png pixel for pixel.
        File saved = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(Environment.getExternalStoragePublicDirectory(app.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(stubImage("wish2.png")));
        // A download alone stores exactly one row for the URL, with fav false and the saved path.
        List<DesignDetails> rows = rows(url);
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).fav);
        assertEquals(saved.getPath(), rows.get(0).imageaddress);

        // Share must start a chooser that wraps a JPEG send intent with a stream extra.
        viewer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theViewerFetchesOffTheMainThreadAndASaveWithoutTheImageSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = viewerIntent();
        final String url = intent.getStringArrayListExtra("data").get(1);
        ViewPagerOnlineAcivity viewer = visit(intent).get();
        // Waits until the viewer has this page in the image loader's disk cache, then clears that
        // cache, so the download below must fetch the image over the network again.
        TestSupport.waitFor(() -> ImageLoader.getInstance().getDiskCache().get(url).exists());
        ImageLoader.getInstance().clearDiskCache();
        final ProxySelector proxies = ProxySelector.getDefault();
        final AtomicBoolean onMain = new AtomicBoolean();
        // URL connections opened without an explicit proxy ask the default ProxySelector, so this
        // wrapper sees each such fetch; compareAndSet from false keeps onMain true once any select
        // has run on the main thread.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                onMain.compareAndSet(false, Looper.getMainLooper().isCurrentThread());
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
        try {
            viewer.findViewById(R.id.dwonload).performClick();
            assertFalse(onMain.get());
            // The toast must again be a saved file's path; deleting the file proves that it
            // existed and leaves no trace of it.
            assertTrue(new File(ShadowToast.getTextOfLatestToast()).delete());
            // Without the storage permission, the next download must give the not-loaded toast
            // instead of a path.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            viewer.findViewById(R.id.dwonload).performClick();
            assertEquals("image not loaded", ShadowToast.getTextOfLatestToast());
        } finally {
            // The default selector is JVM-wide, so it must be restored for later tests.
            ProxySelector.setDefault(proxies);
        }
    }

    @Test
    public void theStarCreatesThenTogglesTheFavouriteOfEachPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = viewerIntent();
        ArrayList<String> urls = intent.getStringArrayListExtra("data");
        ViewPagerOnlineAcivity viewer = visit(intent).get();
        View star = viewer.findViewById(R.id.star);
        // No row exists for the page before its star is first pressed.
        assertEquals(0, rows(urls.get(1)).size());

        // The first press creates a favourite row with a saved image; later presses flip fav on
        // that same row, each press with its own toast.
        star.performClick();
        assertFav(viewer, urls.get(1), true, "Add To Favourite List");
        star.performClick();
        assertFav(viewer, urls.get(1), false, "Remove To Favourite List");
        star.performClick();
        assertFav(viewer, urls.get(1), true, "Add To Favourite List");

        // On page 2 the star must show ws, because that URL has no row yet, and a press creates
        // one. Back on page 1 the star must show ys again, and the earlier toggles must not have
        // added a second row.
        page(viewer, 2);
        assertEquals(R.drawable.ws, starShown(viewer));
        star.performClick();
        assertFav(viewer, urls.get(2), true, "Add To Favourite List");
        page(viewer, 1);
        assertEquals(R.drawable.ys, starShown(viewer));
        assertEquals(1, rows(urls.get(1)).size());
    }

    @Test
    public void thePromotionInstallsOrCloses() throws Exception {
        Intent viewer = viewerIntent();
        Intent promo = null;
        // Visits until one back opens the promotion, however many visits the counters need for
        // that.
        while (promo == null) {
            promo = backFrom(visit(viewer));
        }
        String link = promo.getStringExtra("link");

        PromotionAcvity promotion = loaded(promo);
        // Install opens the store page for the promotion's link, marks the promotion as shown with
        // promotioncheck 1 and finishes the screen.
        promotion.findViewById(R.id.intsal).performClick();
        Intent market = shadowOf(promotion).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + link, market.getDataString());
        assertEquals(1, CheckArraylist.getPromotioncheck());
        assertTrue(promotion.isFinishing());

        // A fresh promotion screen is built for each choice: cancel and back each only finish,
        // starting no other screen.
        promotion = loaded(promo);
        promotion.findViewById(R.id.cencel).performClick();
        assertTrue(promotion.isFinishing());
        promotion = loaded(promo);
        promotion.onBackPressed();
        assertTrue(promotion.isFinishing());
        assertNull(shadowOf(promotion).getNextStartedActivity());
    }

    /** Home, the wishes button, the list of the stub's 3 images, a tap on the second: the viewer's intent. */
    private Intent viewerIntent() throws Exception {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        home.findViewById(R.id.wishes).performClick();
        Intent grid = shadowOf(home).getNextStartedActivity();
        assertEquals(GridViewAcivity.class.getName(), grid.getComponent().getClassName());
        GridViewAcivity screen = Robolectric.buildActivity(GridViewAcivity.class, grid).setup().visible().get();
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The grid fills its list from the network after setup, so the test waits until all 3 rows
        // are in the adapter; tapping position 1 hits the second row.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        TestSupport.tap(list, 1);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewPagerOnlineAcivity.class.getName(), viewer.getComponent().getClassName());
        return viewer;
    }

    /**
     * Builds a fresh grid screen on every call and returns its fragment at once; callers wait on
     * that fragment's views for the result of its fetch.
     */
    private Fragment wishes() {
        GridViewAcivity screen = Robolectric.buildActivity(GridViewAcivity.class).setup().visible().get();
        return screen.getSupportFragmentManager().findFragmentById(R.id.your_placeholder);
    }

    /**
     * setup runs create, start and resume; visible attaches the window, so views are laid out and
     * clicks reach them.
     */
    private ActivityController<ViewPagerOnlineAcivity> visit(Intent intent) {
        return Robolectric.buildActivity(ViewPagerOnlineAcivity.class, intent).setup().visible();
    }

    /** Waits for a promotion fetch started by this visit to end, presses back: the intent it starts, if any. */
    private Intent backFrom(ActivityController<ViewPagerOnlineAcivity> visit) throws Exception {
        // cachecheck 1 marks a promotion fetch under way and 2 its end; waiting for 2 keeps back
        // from being pressed before the fetched promotion is known.
        if (CheckArraylist.getCachecheck() == 1) {
            TestSupport.waitFor(() -> CheckArraylist.getCachecheck() == 2);
        }
        ViewPagerOnlineAcivity viewer = visit.get();
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        visit.destroy();
        // The next started intent, or null when back opened nothing; anything that back opened
        // must be the promotion screen.
        Intent next = shadowOf(viewer).getNextStartedActivity();
        if (next != null) {
            assertEquals(PromotionAcvity.class.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    private PromotionAcvity loaded(Intent promo) throws Exception {
        final PromotionAcvity promotion = Robolectric.buildActivity(PromotionAcvity.class, promo).setup().visible().get();
        // Polls until install and cancel are both visible, because the tests press them as soon as
        // this returns.
        TestSupport.waitFor(() -> promotion.findViewById(R.id.intsal).getVisibility() == View.VISIBLE
                && promotion.findViewById(R.id.cencel).getVisibility() == View.VISIBLE);
        return promotion;
    }

    private List<DesignDetails> rows(String url) throws Exception {
        // ORMLite's getHelper and releaseHelper keep a use count; releasing in finally balances
        // every lookup, even when the query on the "image url" column throws.
        DatabaseHelper db = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        try {
            return db.getDesignDao().queryForEq("image url", url);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    private void assertFav(ViewPagerOnlineAcivity viewer, String url, boolean fav, String toast) throws Exception {
        List<DesignDetails> rows = rows(url);
        assertEquals(1, rows.size());
        assertEquals(fav, rows.get(0).fav);
        // The row's imageaddress must name a file that decodes as an image, so each favourite
        // keeps a saved copy of the image.
        assertNotNull(BitmapFactory.decodeFile(rows.get(0).imageaddress));
        assertEquals(fav ? R.drawable.ys : R.drawable.ws, starShown(viewer));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A tap on the page's tab, then the frames that run the pager's smooth scroll to it. */
    private static void page(ViewPagerOnlineAcivity viewer, int page) {
        ((TabLayout) viewer.findViewById(R.id.tab_layout)).getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = viewer.getWindow().getDecorView();
        // Drawing the window once runs the pager's computeScroll, which ends the smooth scroll and
        // makes the selected page current.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static int starShown(ViewPagerOnlineAcivity viewer) {
        // The shadow reports which drawable resource the star1 background was created from, so it
        // can be compared with R.drawable ids.
        return shadowOf(viewer.findViewById(R.id.star1).getBackground()).getCreatedFromResId();
    }

    private static Bitmap stubImage(String name) {
        // Read straight from the folder that the shared stub server serves, relative to the
        // working directory.
        return BitmapFactory.decodeFile("stubs/data/server/wishing/wish/happyramadan/" + name);
    }
}
