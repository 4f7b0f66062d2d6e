/*
 * Adapts a Kotlin Function1 to an RxJava Function and casts the result according to mapperType: 0
 * expects an ApiResponse and any other value a MappedResult. A result of another type makes apply
 * throw ClassCastException.
 */
package zenmetix;

import app.response.ApiResponse;
import app.result.MappedResult;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class BrivaNorMapper implements Function {
    public final Function1 mapper;
    public final int mapperType;

    public BrivaNorMapper(Function1 mapper, int mapperType) {
        this.mapperType = mapperType;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        int i = this.mapperType;

        Function1 function1 = this.mapper;
        switch (i) {
            case 0:
                return (ApiResponse)function1.invoke(value);
            default:
                return (MappedResult) function1.invoke(value);
        }
    }
}
