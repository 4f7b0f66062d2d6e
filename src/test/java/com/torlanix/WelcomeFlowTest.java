package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFlowTest extends AppTest {
    @Test
    public void welcomeScreenLoadsTheShopThenOpensTheMainScreen() {
        ActivityController<WelcomePageActivity> controller = Robolectric.buildActivity(WelcomePageActivity.class).setup();
        WelcomePageActivity welcome = controller.get();
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The welcome root took the shop's theme colour from the backend.
        controller.pause().resume();
        ColorDrawable background = (ColorDrawable) welcome.findViewById(R.id.welcome_root).getBackground();
        assertEquals(Color.parseColor("#E53935"), background.getColor());
    }
}
