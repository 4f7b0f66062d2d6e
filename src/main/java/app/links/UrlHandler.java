/*
 * Handles a URL with an activity, fragment and web view at hand, and may throw any exception.
 */
package app.links;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface UrlHandler {
    void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception;

}
