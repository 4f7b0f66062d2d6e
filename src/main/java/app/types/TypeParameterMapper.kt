/*
 * Builds a substitution that maps each type parameter of `from` to the default type of the type
 * parameter at the same position in `to`.
 */
@file:JvmName("TypeParameterMapper")

package app.types

import descriptorimpl.AbstractClassDescriptor
import descriptors.ClassDescriptor
import types.TypeConstructorSubstitution
import types.TypeSubstitution
import typeutil.asTypeProjection

fun substituteTypeParameters(
    from: ClassDescriptor,
    to: AbstractClassDescriptor
): TypeSubstitution {
    // Both sizes are read, but they are not compared
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size

    val typeParams1 = from.declaredTypeParameters.map {
        it.typeConstructor
    }

    val typeParams2 = to.declaredTypeParameters.map {
        it.defaultType.asTypeProjection()
    }

    // `zip` stops at the shorter list, so if `from` has 3 parameters and `to` has 2, only the
    // first two are mapped and the third stays unsubstituted.
    return TypeConstructorSubstitution.createByConstructorsMap(typeParams1.zip(typeParams2).toMap())
}
