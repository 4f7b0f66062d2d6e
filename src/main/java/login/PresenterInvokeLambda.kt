package login

import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * Layout image on Login-Main-Page
 * Layout image is only show when Layout Toggle is disabled
 */
class PresenterInvokeLambda(private val presenter: LoginMainPresenter) : Function1<Any?, kotlin.Unit> {

    override fun invoke(p1: Any?) {
        // Any argument that is not an ArrayList throws here. An empty list does nothing.
        val list = p1 as ArrayList<*>
        if (list.isNotEmpty()) {
            val data: LayoutTemplateData = list[0] as LayoutTemplateData
            presenter.view.let {
                it.showLayoutTemplate(data)
            }
        }
    }

}
