package navigator

import action.LinkAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs

/** Opens a fragment, with [extras] as its arguments, in a ContentFragmentHolderActivity. */
class ActivityNavigator private constructor(val fragmentClassName: String) : LinkAction() {
    var extras: Bundle? = null

    override fun execute(context: Context) {
        val intent = Intent(context, ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(fragmentClassName, extras).toBundle())
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun forFragment(fragmentClass: Class<*>): ActivityNavigator = ActivityNavigator(fragmentClass.name)

        @JvmStatic
        fun forFragment(fragmentClassName: String): ActivityNavigator = ActivityNavigator(fragmentClassName)
    }
}
