/*
 * A function object that hands a LoadSalePagesCoroutine to SidebarStateConverter and returns its
 * shared, merged state.
 */
package cn

internal object SidebarStateMapper : (LoadSalePagesCoroutine) -> ContentType {
    override fun invoke(input: LoadSalePagesCoroutine): ContentType {
        return SidebarStateConverter.toSidebarState(input)
    }
}
