/*
 * Lets a Kotlin one-argument function serve as an Rx Function; apply hands its input and the
 * stored function to CheckedInvoker and casts what comes back by caseId.
 */
package app.brivanor;

import app.member.MemberDetailResult;
import app.result.MappedResult;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Wraps a Kotlin function as an Rx Function; caseId selects the expected result type
public final class KotlinFunctionAdapter4 implements Function {
    public final int caseId;
    public final Function1 function;

    public KotlinFunctionAdapter4(Function1 function, int caseId) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        Object result;
        int caseId = this.caseId;
        Function1 function = this.function;
        // caseId 0 expects a MappedResult and any other value a MemberDetailResult; a result of
        // another type fails the cast with ClassCastException.
        switch (caseId) {
            case 0: {
                result = (MappedResult) CheckedInvoker.invoke(function, "$tmp0", value, "p0", value);
                break;
            }
            default: {
                result = (MemberDetailResult) CheckedInvoker.invoke(function, "$tmp0", value, "p0", value);
            }
        }
        return result;
    }
}
