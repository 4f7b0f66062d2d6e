package com.torlanix.base.utils;

import android.text.method.LinkMovementMethod;

/** Moves through a text's links; a tapped link may be told to a {@link LinkClickListener}. */
public class NyLinkMovementMethod extends LinkMovementMethod {
    public final LinkClickListener listener;

    public NyLinkMovementMethod(LinkClickListener listener) {
        this.listener = listener;
    }

    /** Told of a tapped link; by default nothing more happens than the link's own action. */
    public interface LinkClickListener {
        default void onLinkClick(String url) {
        }
    }
}
