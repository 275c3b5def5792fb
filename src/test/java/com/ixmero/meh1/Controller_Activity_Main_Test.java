/*
 * Tests the main activity end to end against a local Deal_Server: theme colours, tab wiring,
 * parsing a multi-line deal, dropping a load after the activity is destroyed, the no-network and
 * server-error toasts, the buy button, the share and rate menu items, and the tagged buttons. Each
 * test gets a fresh server, which the @After method stops. The port comes from a string resource
 * and is the same for every test, so stopping the server frees it for the next one.
 */
package com.ixmero.meh1;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixmero.meh1.controllers.Controller_Activity_Main;
import com.ixmero.meh1.controllers.Controller_Fragment_Deal_Page;
import com.ixmero.meh1.viewpagertabs.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the main screen: launch, no network, buy button, menu and the tagged buttons. */
@RunWith(RobolectricTestRunner.class)
public class Controller_Activity_Main_Test {

    private Deal_Server mServer;

    @Before
    public void startServer() throws Exception {
        // The deal has no photos, one item, accent "#fff" and background "#000". Tests may change
        // json, status or gate before launching.
        mServer = new Deal_Server(Deal_Server.deal("", Deal_Server.ITEM, "#fff", "#000"));
    }

    @After
    public void stopServer() {
        // A zero delay stops the server at once so the next test can bind the same port.
        mServer.server.stop(0);
    }

    @Test
    public void launch_fillsThreeIconTabsInTheDealTheme() throws Exception {
        Controller_Activity_Main activity = Deal_Server.launch().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_activity_main);
        // Setting the title through the support action bar and reading it from the toolbar shows
        // that the toolbar was installed as the action bar.
        activity.getSupportActionBar().setTitle("Deal");   // the toolbar is the support action bar
        assertEquals("Deal", toolbar.getTitle());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // The first fragment the manager holds is the deal page, matching current item 0.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof Controller_Fragment_Deal_Page);

        // "#000" background and "#fff" accent are expanded before they are parsed
        assertEquals(0xff000000, ((ColorDrawable) toolbar.getBackground()).getColor());
        // The status bar takes the accent colour, while the toolbar above takes the background
        // colour.
        assertEquals(0xffffffff, activity.getWindow().getStatusBarColor());

        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals(pager.getAdapter().getPageTitle(1).toString(), ((TextView) tabs.getChildAt(1)).getText().toString());
        // A click on the third tab must move the pager to page 2 and mark that tab selected
        // through the page-change listener.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void launch_readsADealSentOverSeveralLines() throws Exception {
        // A line break after every comma spreads the JSON over several lines. No toast and the
        // applied accent colour show that it still parsed.
        mServer.json = mServer.json.replace(",", ",\n");
        Controller_Activity_Main activity = Deal_Server.launch().get();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0xffffffff, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void leavingWhileLoading_dropsTheLoad() throws Exception {
        // A latch of 1 holds the deal response inside the server until it is counted down.
        mServer.gate = new CountDownLatch(1);
        ActivityController<Controller_Activity_Main> controller = Robolectric.buildActivity(Controller_Activity_Main.class).setup();
        // The activity is taken through pause, stop and destroy while its request is still held at
        // the gate.
        controller.pause().stop().destroy();
        mServer.gate.countDown();
        // About 2 s of 10 ms sleeps with looper idles gives a late result time to arrive. A null
        // adapter afterwards shows it was not applied.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(((ViewPager) controller.get().findViewById(R.id.pager)).getAdapter());
    }

    @Test
    public void noNetwork_showsToastAndFetchesNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity must toast and never reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Builds the activity directly, because Deal_Server.launch would wait up to 5 s for an
        // adapter that never comes.
        Controller_Activity_Main activity = Robolectric.buildActivity(Controller_Activity_Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" no internet connection  ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mServer.requests.get());
        assertNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
    }

    @Test
    public void serverError_showsInvalidDataToast() throws Exception {
        // Every response now carries status 500 while still sending the JSON body.
        mServer.status = 500;
        ViewPager pager = (ViewPager) Deal_Server.launch().get().findViewById(R.id.pager);
        assertEquals("90909: Invalid Data Return", ShadowToast.getTextOfLatestToast());
        // Selects the video tab while no deal data is loaded, so the test fails only if that page
        // throws.
        pager.setCurrentItem(2);   // the video tab, with no video, opens without a crash
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyButton_opensTheDealPage() throws Exception {
        Controller_Activity_Main activity = Deal_Server.launch().get();
        // Looks the buy button up by tag on the whole decor view and clicks it. The click must
        // start a VIEW intent for the goto_URL_meh string.
        activity.getWindow().getDecorView().findViewWithTag("master_button").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.goto_URL_meh), started.getDataString());
    }

    @Test
    public void menu_sharesAndRatesTheApp() throws Exception {
        Controller_Activity_Main activity = Deal_Server.launch().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_activity_main);

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_action_share, 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND text/plain intent carrying the app URL inside a chooser. The
        // chooser is checked first, then the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.appURL), send.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_action_rate, 0));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.appURL), rate.getDataString());
    }

    @Test
    public void taggedButtons_sayWhichWasClicked() throws Exception {
        Controller_Activity_Main activity = Deal_Server.launch().get();
        View root = activity.findViewById(android.R.id.content);
        // findViewWithTag compares tags with equals, so the mixed-case tags must match the layout
        // exactly. Button i+1 must write its number into hello_world.
        String[] tags = {"BUTTON1", "BUTTON2", "button3", "button4"};
        for (int i = 0; i < tags.length; i++) {
            root.findViewWithTag(tags[i]).performClick();
            assertEquals(" button " + (i + 1) + " clicked ",
                    ((TextView) activity.findViewById(R.id.hello_world)).getText().toString());
        }
    }
}
