package support

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.torlanix.R
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import org.robolectric.Robolectric

/** A holder screen opened for a fragment by class name, as the app opens unrouted fragments. */
fun holder(fragment: Class<out Fragment>, args: Bundle? = null): ContentFragmentHolderActivity {
    val intent = Intent(ApplicationProvider.getApplicationContext(), ContentFragmentHolderActivity::class.java)
        .putExtras(ContentRedirectActivityArgs(fragment.name, args).toBundle())
    return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
}

/** The fragment a holder screen shows. */
inline fun <reified T : Fragment> FragmentActivity.frame(): T {
    supportFragmentManager.executePendingTransactions()
    return supportFragmentManager.findFragmentById(R.id.content_frame) as T
}

/** Shows a dialog fragment on the screen and lets it come up. */
fun <T : DialogFragment> FragmentActivity.show(dialog: T): T {
    dialog.show(supportFragmentManager, dialog.javaClass.name)
    supportFragmentManager.executePendingTransactions()
    return dialog
}
