/*
 * Adapts a Kotlin function to an RxJava Function, calling it through CheckedInvoker.invoke and
 * requiring a ProjectInfo result, or the cast throws.
 */
package app.mapper;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import projects.ProjectInfo;

public final class ProjectMapper<T, R> 
implements Function<T, R>{
	public final Function1 mapper;
	public ProjectMapper(ProjectMappingFunction function1) {
		mapper = function1;
	}

	@Override
	public final R apply(T t) {
		return (R)((ProjectInfo)CheckedInvoker.invoke(mapper, "$tmp0", t, "p0", t));
	}
}
