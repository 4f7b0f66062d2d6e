/*
 * Lets a Kotlin one-argument function serve as an Rx Function; apply hands its input and the
 * stored function to CheckedInvoker and casts what comes back by caseId.
 */
package app.brivanor;

import app.common.CommonResult;
import app.member.MemberResult;

import com.google.android.exoplayer2.CheckedInvoker;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Wraps a Kotlin function as an Rx Function; caseId selects the expected result type
public final class KotlinFunctionAdapter3 implements Function {
    public final int caseId;
    public final Function1 function;

    public KotlinFunctionAdapter3(Function1 function, int caseId) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        Object result;
        int caseId = this.caseId;
        Function1 function = this.function;
        // caseId 0 expects VIPMemberDisplaySettingsData, 1 expects MemberResult, and every other
        // value, such as 2 or -1, expects CommonResult; a result of another type fails the cast
        // with ClassCastException.
        switch (caseId) {
            case 0: {
                result = (VIPMemberDisplaySettingsData) CheckedInvoker.invoke(function, "$tmp0", value, "p0", value);
                break;
            }
            case 1: {
                result = (MemberResult) CheckedInvoker.invoke(function, "$tmp0", value, "p0", value);
                break;
            }
            default: {
                result = (CommonResult) CheckedInvoker.invoke(function, "$tmp0", value, "p0", value);
            }
        }
        return result;
    }
}
