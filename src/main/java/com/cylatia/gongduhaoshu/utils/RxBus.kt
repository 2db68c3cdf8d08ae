package com.cylatia.gongduhaoshu.utils

import android.os.Handler
import android.os.Looper
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * One app-wide event bus on RxJava 1. Subscribers touch views, so every event reaches them on the
 * main thread: a post made there is delivered at once, and a post from another thread, such as a
 * timer's, is handed to the main thread first.
 */
class RxBus private constructor() {
    private val bus = SerializedSubject<Any, Any>(PublishSubject.create())
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.onNext(event)
        } else {
            mainHandler.post { bus.onNext(event) }
        }
    }

    /**
     * Only events posted after subscribing are received; nothing is replayed.
     */
    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getDefault(): RxBus = instance
    }
}
