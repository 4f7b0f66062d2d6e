/*
 * Wraps a VipMemberItemCommon function as a Java Predicate<Any>; an input of any other type throws
 * ClassCastException.
 */
package memberaddress

import com.torlanix.data.model.brivanor.VipMemberItemCommon

import java.util.function.Predicate

internal class PredicateAdapter(private val function: (VipMemberItemCommon) -> Boolean) : Predicate<Any> {
    override fun test(o: Any) = function(o as VipMemberItemCommon)
}
