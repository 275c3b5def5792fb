/*
 * Checks the sub activity: its toolbar is the support action bar with the home-as-up option set,
 * the settings item is handled without starting anything, and Up navigates to the main activity.
 * The framework's activity client controller is swapped for a proxy so the Up request can be
 * recorded. The previous controller is put back in a finally block, so later tests run against the
 * real one even if the checks fail.
 */
package com.ixmero.meh1;

import android.app.ActivityClient;
import android.app.ActivityTaskManager;
import android.app.IActivityClientController;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.ixmero.meh1.controllers.Controller_Activity_Main;
import com.ixmero.meh1.controllers.Controller_Activity_SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Controller_Activity_SubActivity_Test {

    @Test
    public void subScreen_settingsIsConsumedAndUpGoesToTheMainScreen() throws Exception {
        // Robolectric has no activity manager to go up to: record where Up asks the system to go
        final Intent[] upIntent = new Intent[1];
        // The real controller is captured first so the proxy can pass every other call on to it
        // unchanged.
        final IActivityClientController system = ActivityTaskManager.getService().getActivityClientController();
        IActivityClientController previous = ActivityClient.setActivityClientController((IActivityClientController) Proxy.newProxyInstance(
                IActivityClientController.class.getClassLoader(), new Class<?>[]{IActivityClientController.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only navigateUpTo is intercepted. Its second argument is the target
                        // Intent, and returning true reports the navigation as done.
                        if (method.getName().equals("navigateUpTo")) {
                            upIntent[0] = (Intent) args[1];
                            return true;
                        }
                        return method.invoke(system, args);
                    }
                }));
        try {
            pressUpOnTheSubScreen();
        } finally {
            ActivityClient.setActivityClientController(previous);
        }
        // Up must have asked to navigate to the main activity's component.
        assertEquals(Controller_Activity_Main.class.getName(), upIntent[0].getComponent().getClassName());
    }

    private static void pressUpOnTheSubScreen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Controller_Activity_SubActivity.class);
        Controller_Activity_SubActivity activity =
                Robolectric.buildActivity(Controller_Activity_SubActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_subactivity);
        activity.getSupportActionBar().setTitle("Sub");   // the toolbar is the support action bar
        assertEquals("Sub", toolbar.getTitle());
        // Tests the DISPLAY_HOME_AS_UP bit of the display options, which shows the Up arrow.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        // Returning true from the settings item while starting no activity shows the item is
        // consumed and does nothing else.
        assertNull(shadowOf(activity).getNextStartedActivity());

        View upButton = null;
        // The Up arrow is the toolbar's ImageButton child, and the scan keeps the last one it
        // finds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) upButton = toolbar.getChildAt(i);
        }
        upButton.performClick();
    }
}
