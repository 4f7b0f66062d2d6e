/*
 * Resolves the hard-coded ids in ColorResources through the application context and checks they
 * read as pure black and pure white, so an id pointing at another resource fails here.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void hardCodedColourIdsReadTheAppsColours() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(Color.BLACK, context.getColor(ColorResources.black));
        assertEquals(Color.WHITE, context.getColor(ColorResources.white));
    }
}
