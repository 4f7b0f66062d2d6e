/*
 * Subscriptions passed to addDisposable are collected in one CompositeDisposable and disposed in
 * onDestroy, before the superclass teardown.
 */
package com.torlanix.activity

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** An activity whose network subscriptions end with it. */
open class RetrofitActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // clear, unlike dispose, leaves the container usable for later additions.
        disposables.clear()
        super.onDestroy()
    }
}
