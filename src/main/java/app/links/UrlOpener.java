/*
 * Opens a URL through an ACTION_VIEW intent and does nothing when the parsed URI has no path.
 */
package app.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {
    public static void openUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        if (uri == null || uri.getPath() == null) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
