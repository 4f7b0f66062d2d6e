package app.wallet.ui

/** A wallet call's HTTP answer, whatever its body. */
typealias ApiResponse<T> = retrofit2.Response<out T>
