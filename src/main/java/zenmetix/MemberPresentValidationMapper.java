/*
 * Adapts a PresentValidationTransform, held as a Kotlin Function1, to an RxJava Function. apply
 * casts the function's result to MemberPresentValidation, so any other result type throws
 * ClassCastException.
 */
package zenmetix;

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MemberPresentValidationMapper implements Function {

    public final Function1 mapper;

    public MemberPresentValidationMapper(PresentValidationTransform mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        return (MemberPresentValidation)this.mapper.invoke(value);
    }
}
