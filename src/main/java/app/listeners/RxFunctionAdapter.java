/*
 * Adapts AppInfoLoader.LoadFunction, a Kotlin one-argument function, to an RxJava Function by
 * calling it through CheckedInvoker.invoke and casting the result to AppInfo.
 */
package app.listeners;

import app.appmain.model.AppInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class RxFunctionAdapter implements Function {
    public final Function1 function;

    public RxFunctionAdapter(AppInfoLoader.LoadFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the function returns anything other than an
        // AppInfo or null.
        return (AppInfo) com.google.android.exoplayer2.CheckedInvoker.invoke(this.function, "$tmp0", obj, "p0", obj);
    }
}
