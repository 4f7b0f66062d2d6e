package app.listeners;

/** The app's drawables. */
public final class MemberCardDrawables extends com.torlanix.R.drawable {
}
