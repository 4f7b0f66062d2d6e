/*
 * Builds the sidebar state from the live sidebar query through the flow path and checks its title,
 * the category names in order and the referee switch. It then passes one answer through the
 * non-flow mappers, where the data mapper's flag is false but the state mapper still reports true.
 */
package cn

import api.continuation.GraphQlQueryClients
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import config.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class SidebarDataTest : AppTest() {
    @Test
    fun theSidebarQuerysAnswerBecomesTheSharedSidebarStateAndAMappedAnswerKeepsTheRefereeSwitch() {
        Robolectric.buildActivity(com.torlanix.MainActivity::class.java).setup()
        val answers = GraphQlQueryClients.query2(Android_getSidebarQuery(AppConfig.getShopId())).map { it.data as Android_getSidebarQuery.Data }
        // first() takes only the first state emitted and then stops collecting.
        val state = runBlocking { SidebarStateFlow(SidebarDataFlow(answers)).first() }
        assertEquals("Winter picks", state.cmsSidebarInfo?.title)
        // The !! on the list and on each entry makes a null list or a null category fail the test.
        assertEquals(listOf("Winter", "Kitchen", "Summer", "Drinks", "Holidays"), state.shopCategoryListV2!!.map { it!!.name })
        assertEquals(true, state.isSidebarRefereeEnabled)
        // the non-flow mapper leaves the referee switch out: the shared state keeps the last value
        val data = runBlocking { answers.first() }
        val mapped = SidebarDataMapper(data)
        assertEquals(false, mapped.isEnabled)
        assertEquals(true, SidebarStateMapper(mapped).isSidebarRefereeEnabled)
    }
}
