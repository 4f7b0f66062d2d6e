package app.coupon.data

import io.reactivex.CompletableSource
import java.math.BigDecimal

/** A function to a String that StringTransformFunction adapts to RxJava. */
interface StringValueTransform<T> : (T) -> String?

/** A function to a List that ListTransformFunction adapts to RxJava. */
interface ListTransform<T> : (T) -> List<*>?

/** A function to a BigDecimal that BigDecimalTransformFunction adapts to RxJava. */
interface BigDecimalTransform<T> : (T) -> BigDecimal?

/** A function to a Completable that CompletableTransformFunction adapts to RxJava. */
interface CompletableTransform<T> : (T) -> CompletableSource?

/** A function to an ArrayList that ArrayListTransformFunction adapts to RxJava. */
interface ArrayListTransform<T> : (T) -> java.util.ArrayList<*>?

/** A function to a List that ListMappingFunction adapts to RxJava. */
interface ListMapping<T> : (T) -> List<*>?

/** A function to a MemberInfo that MemberInfoTransformFunction adapts to RxJava. */
interface MemberInfoTransform<T> : (T) -> couponmodel.MemberInfo?

/** A function to a Result that MemberTransformFunction adapts to RxJava. */
interface MemberTransform<T> : (T) -> outcome.Result<*>?

/** A function to the VIP display settings that VipSettingsTransformFunction adapts to RxJava. */
interface VipSettingsTransform<T> : (T) -> com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData?
