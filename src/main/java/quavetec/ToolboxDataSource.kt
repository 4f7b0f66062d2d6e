/*
 * Contract for a toolbox source: a source flag, a list stream and a save hook.
 */
package quavetec

import io.reactivex.Flowable

import v7.ToolboxViewItem

internal interface ToolboxDataSource {

    val isRemoteSource  : Boolean

    fun loadToolboxList() : Flowable<List<ToolboxViewItem>>

    fun saveToolboxList(toolboxList: List<ToolboxViewItem>)
}
