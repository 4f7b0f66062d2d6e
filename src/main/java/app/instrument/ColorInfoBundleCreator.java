/*
 * One class that serves two unrelated interfaces and keeps no state: fromBundle hands the bundle
 * to ColorInfo.a, and onCompleted hands the feature flag to InstrumentManager.b.
 */
package app.instrument;

public final class ColorInfoBundleCreator
        implements com.facebook.internal.FeatureManager.Callback, com.google.android.exoplayer2.Bundleable.Creator {

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(android.os.Bundle bundle) {
        return com.google.android.exoplayer2.video.ColorInfo.a(bundle);
    }

    @Override
    public final void onCompleted(boolean enabled) {
        com.facebook.internal.instrument.InstrumentManager.b(enabled);
    }
}
