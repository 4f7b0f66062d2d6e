/*
 * Adapts a Kotlin function to an RxJava Function, calling it through CheckedInvoker.invoke and
 * requiring a List result, or the cast throws.
 */
package app.mapper;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapper<T, R> 
implements Function<T, R>{
	public final Function1 mapper;
	public ListMapper(ListMappingFunction function1) {
		this.mapper = function1;
	}

	@Override
	public final R apply(T t) {
		return (R)((List)CheckedInvoker.invoke(this.mapper, "$tmp0", t, "p0", t));
	}	
}
