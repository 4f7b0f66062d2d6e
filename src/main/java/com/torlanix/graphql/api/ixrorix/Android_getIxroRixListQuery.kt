/*
 * Lists a shop's staff-board works, with optional paging for boards and for works, optional work
 * filters, and the filter options the board offers. The optional inputs are Apollo Input wrappers.
 * JsonDataQuery drops an undefined Input from the variables and unwraps a defined one, turning
 * objects such as PagingInput into plain JSON values. The boardModule root field is read as JSON
 * and mapped onto Data by Gson by name.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.JsonDataQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

/** The shop's staff-board works (the board module), filtered and paged. */
class Android_getIxroRixListQuery(
    val shopId: Int,
    val boardPaging: Input<PagingInput>,
    val workPaging: Input<PagingInput>,
    val workFilters: Input<List<WorkFilterInput>>,
) : JsonDataQuery<Android_getIxroRixListQuery.Data>("Android_getIxroRixList", DOCUMENT, Data::class.java, listOf("boardModule")) {
    /**
     * For example, passing Input.absent() for workFilters sends only shopId, boardPaging and
     * workPaging, so the server sees no workFilters at all.
     */
    override fun variableMap(): Map<String, Any?> =
        mapOf("shopId" to shopId, "boardPaging" to boardPaging, "workPaging" to workPaging, "workFilters" to workFilters)

    class Work(val id: String?, val title: String?, val coverUrl: String?, val url: String?)
    class WorkContent(val works: List<Work?>?)
    class Board(val workContent: WorkContent?)
    class BoardContent(val boards: List<Board?>?)
    /** A filter the board's works can be listed by: its name, and the work filter's key and values. */
    class WorkFilterOption(val key: String?, val title: String?, val values: List<String>?)
    class BoardModule(val boardContent: BoardContent?, val workFilterOptions: List<WorkFilterOption?>?)
    class Data(val boardModule: BoardModule?) : ReadOnlyData()

    companion object {
        // workPaging and workFilters are applied to every board's workContent, so each board in
        // the page is paged and filtered the same way.
        val DOCUMENT = """
            query Android_getIxroRixList(${'$'}shopId: Int!, ${'$'}boardPaging: PagingInput, ${'$'}workPaging: PagingInput, ${'$'}workFilters: [WorkFilterInput]) {
              boardModule(shopId: ${'$'}shopId) {
                boardContent(paging: ${'$'}boardPaging) { boards { workContent(paging: ${'$'}workPaging, filters: ${'$'}workFilters) { works { id title coverUrl url } } } }
                workFilterOptions { key title values }
              }
            }
        """.trimIndent()
    }
}
