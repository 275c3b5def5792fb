/*
 * Tests the deal, poll and video tabs against a Deal_Server serving deals built by
 * Deal_Server.deal. Each test launches the main activity, selects a tab, lets the main looper run,
 * and reads that tab's list rows as strings. It also counts the header photo fragments of the deal
 * tab. The cases cover several photos, no photos, an empty theme colour, no items, a configuration
 * change, and a click on a video row.
 */
package com.ixmero.meh1;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixmero.meh1.controllers.Controller_Activity_Main;
import com.ixmero.meh1.controllers.Controller_Fragment_ViewPager_Deal_Page_Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The deal, poll and video tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class Controller_Fragment_Pages_Test {

    private Deal_Server mServer;

    @After
    public void stopServer() {
        mServer.server.stop(0);
    }

    private Controller_Activity_Main launch(String photos, String items) throws Exception {
        // The server starts empty so its photo URL is known before the JSON that embeds that URL
        // is built.
        mServer = new Deal_Server(null);
        // Every PHOTO placeholder becomes the server's real photo URL, so three quoted
        // placeholders give three fetchable photos.
        mServer.json = Deal_Server.deal(photos.replace("PHOTO", mServer.photoURL()), items, "#ff6600", "#fff");
        return Deal_Server.launch().get();
    }

    private static List<String> rows(Controller_Activity_Main activity, int tab, int listId) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        // Idling lets the selected page create its fragment and fill its list before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) pager.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        // Skips the header views so only adapter items are collected, each turned to a string with
        // String.valueOf.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    /**
     * Counts image fragments in the fragment manager, one for each photo page of the deal header.
     */
    private static int headerPages(Controller_Activity_Main activity) {
        int pages = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Controller_Fragment_ViewPager_Deal_Page_Image) pages++;
        }
        return pages;
    }

    @Test
    public void dealTab_showsOnePhotoPagePerPhotoAndTheDealRows() throws Exception {
        Controller_Activity_Main activity = launch("\"PHOTO\",\"PHOTO\",\"PHOTO\"", Deal_Server.ITEM);
        assertEquals(3, headerPages(activity));
        // Condition "New" with price 19 renders as "New : $19.00", and the story's title and body
        // join into "Story: Once upon".
        assertEquals(Arrays.asList("Lamp", "New : $19.00",
                "Features: Bright", "Specifications: 5W", "Features: Bright", "Story: Once upon"),
                rows(activity, 0, R.id.pagedHead_ListView_Deal_Page));
    }

    @Test
    public void dealTab_withoutPhotosShowsTheFallbackPage() throws Exception {
        // With an empty photos array the header still holds one page.
        assertEquals(1, headerPages(launch("", Deal_Server.ITEM)));
    }

    @Test
    public void dealTab_withAnEmptyThemeColourStillShowsTheDeal() throws Exception {
        // A background colour of "" must not stop the deal from loading. The first deal row is
        // still the title.
        mServer = new Deal_Server(Deal_Server.deal("", Deal_Server.ITEM, "#ff6600", ""));
        assertEquals("Lamp", rows(Deal_Server.launch().get(), 0, R.id.pagedHead_ListView_Deal_Page).get(0));
    }

    @Test
    public void turningThePhone_keepsTheLoadedTabs() throws Exception {
        mServer = new Deal_Server(Deal_Server.deal("", Deal_Server.ITEM, "#ff6600", "#fff"));
        ActivityController<? extends Controller_Activity_Main> controller = Deal_Server.launch();
        // Visits the video tab before the change so the check afterwards covers a tab that was
        // already loaded.
        rows(controller.get(), 2, R.id.listView_Video_Page);
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Swaps the width and height in dp and sets landscape, as a real rotation would.
        // configurationChange then recreates the activity.
        turned.screenWidthDp = turned.screenHeightDp;
        turned.screenHeightDp = controller.get().getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(turned);
        assertEquals("Clip", rows(controller.get(), 2, R.id.listView_Video_Page).get(0));
    }

    @Test
    public void dealTab_withoutItemsShowsInvalidDataToast() throws Exception {
        launch("\"PHOTO\"", "");
        // A deal whose items array is empty must show the invalid-data toast.
        assertEquals("90909: Invalid Data Return", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pollTab_listsAnswersWithTheirVotes() throws Exception {
        Controller_Activity_Main activity = launch("", Deal_Server.ITEM);
        // The topic's replyCount of 7 appears as "Reply Count : 7", and each answer gives a
        // response row followed by its vote count.
        assertEquals(Arrays.asList("Why?", "Reply Count : 7", "Response : A", "Vote Count : 1",
                "Response : B", "Vote Count : 2", "Response : C", "Vote Count : 3"),
                rows(activity, 1, R.id.listView_Poll_Page));
    }

    @Test
    public void videoTab_rowsOpenTheVideo() throws Exception {
        Controller_Activity_Main activity = launch("", Deal_Server.ITEM);
        assertEquals(Arrays.asList("Clip", "https://video.example/clip", "Comment Count : 4",
                "Reply Count : 5", "Vote Count : 6"), rows(activity, 2, R.id.listView_Video_Page));
        ListView list = (ListView) activity.findViewById(R.id.pager).findViewById(R.id.listView_Video_Page);
        // A click on list position 3 must start a VIEW intent for the video URL.
        list.performItemClick(null, 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://video.example/clip", started.getDataString());
    }
}
