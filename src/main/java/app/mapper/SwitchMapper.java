/*
 * Adapts a stored value to an RxJava Function, with kind deciding how the value is read. Kinds 0
 * and 1 call it as a Kotlin function through CheckedInvoker.invoke and cast the result to List or
 * StateResult, while any other kind returns the value itself as a String.
 */
package app.mapper;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import states.StateDefaults;
import states.StateProvider;
import states.StateResult;

public final class SwitchMapper<T, R> 
implements Function<T, R>{
    public final int kind;
    public final Object value;
    /**
     * value must be a Function1 for kinds 0 and 1 and a String for any other kind, or apply throws
     * ClassCastException.
     */
    public SwitchMapper(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }
    @Override
    public final R apply(T t) {
        switch (kind) {
            case 0: {
                return (R) ((List)CheckedInvoker.invoke((Function1) value, "$tmp0", t, "p0", t));
            }
            case 1: {
                StateProvider provider = StateDefaults.instance;
                return (R) ((StateResult)CheckedInvoker.invoke((Function1) value, "$tmp0", t, "p0", t));
            }
            default: {
                // Any other kind maps every input to the fixed string.
                return (R) ((String) value);
            }
        }
    }
}
