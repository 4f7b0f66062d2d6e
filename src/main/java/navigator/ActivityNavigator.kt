/*
 * Launches a fragment inside a host activity by packing the fragment's class name and its argument
 * bundle into ContentRedirectActivityArgs, which become the intent's extras. The properties
 * arguments, extras and bundle all read and write one stored Bundle, so any of them may be set
 * before start or navigate, and both of those end in execute.
 */
package navigator

import action.LinkAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs

/** Opens a fragment, with [extras] as its arguments, in a ContentFragmentHolderActivity. */
class ActivityNavigator private constructor(val fragmentClassName: String) : LinkAction() {
    /** The fragment's arguments. */
    @JvmField
    var arguments: Bundle? = null

    var extras: Bundle?
        get() = arguments
        set(value) { arguments = value }

    /** The fragment's arguments, as [extras]. */
    var bundle: Bundle?
        get() = extras
        set(value) { extras = value }

    /** Opens the fragment; nothing when [context] is null (a detached fragment's activity). */
    fun start(context: Context?) {
        // A null context is dropped without a word, so no intent is built.
        if (context != null) execute(context)
    }

    override fun navigate(context: Context?) = start(context)

    override fun execute(context: Context) {
        val intent = Intent(context, ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(fragmentClassName, extras).toBundle())
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity keeps the new screen in its own task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Each factory keeps only the class name; create and of are aliases of forFragment(Class).
     */
    companion object {
        @JvmStatic
        fun forFragment(fragmentClass: Class<*>): ActivityNavigator = ActivityNavigator(fragmentClass.name)

        @JvmStatic
        fun create(fragmentClass: Class<*>): ActivityNavigator = forFragment(fragmentClass)

        @JvmStatic
        fun of(fragmentClass: Class<*>): ActivityNavigator = forFragment(fragmentClass)

        @JvmStatic
        fun forFragment(fragmentClassName: String): ActivityNavigator = ActivityNavigator(fragmentClassName)
    }
}
