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
