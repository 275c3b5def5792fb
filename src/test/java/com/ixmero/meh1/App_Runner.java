/*
 * Launches the main activity against Deal_Server, saves a screenshot and prints what a user would
 * see. It prints the toolbar title, the tab count, the theme colours, and the rows of the deal,
 * poll and video lists. It selects each tab in turn and lets the main looper run so that tab's
 * list is built before its rows are read. It asserts nothing and only reports.
 */
package com.ixmero.meh1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmero.meh1.controllers.Controller_Activity_Main;
import com.ixmero.meh1.controllers.Controller_Fragment_ViewPager_Deal_Page_Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, on the deal the stand-in API serves (README), and prints what
 * the main screen shows. Run by name only: mvn test -Dtest=App_Runner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class App_Runner {

    @Test
    public void run() throws Exception {
        // Deal_Server.launch waits for the pager adapter, so the tabs are filled by the time they
        // are inspected.
        Controller_Activity_Main activity = Deal_Server.launch().get();
        screenshot(activity);
        System.out.println("Toolbar title: " + activity.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // A null adapter means the deal never loaded, and the count is then reported as 0.
        System.out.println("Tabs: " + (pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()));
        System.out.println("Toolbar colour: " + colour(activity.findViewById(R.id.toolbar_activity_main))
                + ", tabs colour: " + colour(activity.findViewById(R.id.tabs))
                + ", status bar colour: " + String.format("#%08x", activity.getWindow().getStatusBarColor()));
        // The list ids are in tab order, and tab i's rows are read from lists[i].
        int[] lists = {R.id.pagedHead_ListView_Deal_Page, R.id.listView_Poll_Page, R.id.listView_Video_Page};
        // The loop never runs without an adapter, because no tab content exists then.
        for (int tab = 0; pager.getAdapter() != null && tab < lists.length; tab++) {
            pager.setCurrentItem(tab);
            // One second of looper time lets the newly selected page create its fragment and fill
            // its list.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            if (tab == 0) {
                int pages = 0;
                // Counts the image fragments the fragment manager holds, one for each header photo
                // page the deal tab built.
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof Controller_Fragment_ViewPager_Deal_Page_Image) pages++;
                }
                System.out.println("Deal tab: " + pages + " header photo page(s)");
            }
            System.out.println("Tab " + (tab + 1) + " of " + lists.length + ":");
            ListView list = (ListView) pager.findViewById(lists[tab]);
            ListAdapter adapter = list.getAdapter();
            // Starts after the header views so only adapter rows are printed, and casts each row
            // to a TextView.
            for (int row = list.getHeaderViewsCount(); adapter != null && row < adapter.getCount(); row++) {
                System.out.println("  | " + ((TextView) adapter.getView(row, null, list)).getText());
            }
        }
    }

    /**
     * Returns the background as ARGB hex when it is a plain ColorDrawable, and "theme default" for
     * any other drawable or none.
     */
    private static String colour(View view) {
        return view.getBackground() instanceof ColorDrawable
                ? String.format("#%08x", ((ColorDrawable) view.getBackground()).getColor()) : "theme default";
    }

    /**
     * Draws the whole decor view into an ARGB bitmap of its size and writes it as PNG under
     * target/.
     */
    private static void screenshot(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream("target/main_screen.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: target/main_screen.png");
        } catch (Throwable e) {
            System.out.println("No screenshot: " + e);
        }
    }
}
