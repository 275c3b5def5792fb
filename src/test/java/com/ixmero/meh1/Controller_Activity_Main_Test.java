package com.ixmero.meh1;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.ixmero.meh1.controllers.Controller_Activity_Main;
import com.ixmero.meh1.viewpagertabs.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class Controller_Activity_Main_Test {

    private Deal_Server mServer;

    @Before
    public void startServer() throws Exception {
        mServer = new Deal_Server(Deal_Server.deal("", Deal_Server.ITEM, "#fff", "#000"));
    }

    @After
    public void stopServer() {
        mServer.server.stop(0);
    }

    @Test
    public void launch_setsToolbarAndFillsThreeTabs() throws Exception {
        Controller_Activity_Main activity = Deal_Server.launch().get();
        assertSame(activity.findViewById(R.id.toolbar_activity_main), getToolbar(activity));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((SlidingTabLayout) activity.findViewById(R.id.tabs)).getChildCount());
    }

    private static Toolbar getToolbar(Controller_Activity_Main activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar_activity_main);
    }
}
