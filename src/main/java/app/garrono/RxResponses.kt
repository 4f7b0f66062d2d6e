package app.garrono

import com.apollographql.apollo.api.Response
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** A GraphQL answer's data; an answer without data fails with its first error. */
fun <D> Flowable<Response<D>>.extractData(): Flowable<D> =
    map { it.data ?: throw ApiErrorException(it.errors?.firstOrNull()?.message) }

/** Works on the IO threads, hands results to the main thread. */
fun <T> Flowable<T>.ioToMain(): Flowable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
