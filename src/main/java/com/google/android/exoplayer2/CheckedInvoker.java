package com.google.android.exoplayer2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The outlined "check the parameters, then invoke" step of the app's Rx adapters: the function and
 * its argument must not be null.
 */
public final class CheckedInvoker {
    private CheckedInvoker() {
    }

    public static Object invoke(Function1 function, String functionName, Object argument, String argumentName, Object sameArgument) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(argument, argumentName);
        return function.invoke(sameArgument);
    }
}
