/*
 * Checks three small pieces of stored state. A hibernation store's scheduled time written through
 * a factory-made instance is read back through one from the provider. A saved ad tracking id is
 * valid until its stored time passes. The size and step validation names the bad values in its
 * messages.
 */
package app.hibernation

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.adtracking.AdTrackingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoresTest {
    @Test
    fun hibernationStoreKeepsItsTimeAcrossInstances() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A time never written reads as 0.
        assertEquals(0L, HibernationStoreFactory(context)().lastScheduledTime)
        HibernationStoreFactory(context)().lastScheduledTime = 1234L
        // Reading through a separate instance shows the value is persisted, not kept in the object
        // that wrote it.
        assertEquals(1234L, HibernationStoreProvider(context)().lastScheduledTime)
    }

    @Test
    fun anAdTrackingIdIsValidForADay() {
        val helper = AdTrackingHelper(Robolectric.buildActivity(FragmentActivity::class.java).get())
        assertFalse(helper.isAdTrackIdValid())
        helper.saveAdTrackId("ad-1")
        assertTrue(helper.isAdTrackIdValid())
        // Setting the stored time to one millisecond before now makes the id invalid, while a
        // fresh save is valid, so the key holds the moment the id stops being valid, not when it
        // was saved.
        helper.sharedPreferences.edit().putLong("AdTrackingHelper.timekey", System.currentTimeMillis() - 1).commit()
        assertFalse(helper.isAdTrackIdValid())
    }

    @Test
    fun windowValidationNamesTheBadValues() {
        WindowValidation.checkSizeAndStep(1, 1)
        // With size 0 the message names only the size, though step is 0 too; with a good size and
        // a bad step it names both values.
        assertEquals("size 0 must be greater than zero.",
            assertThrows(IllegalArgumentException::class.java) { WindowValidation.checkSizeAndStep(0, 0) }.message)
        assertEquals("Both size 2 and step -1 must be greater than zero.",
            assertThrows(IllegalArgumentException::class.java) { WindowValidation.checkSizeAndStep(2, -1) }.message)
    }
}
