/*
 * Runs coroutine work on the handler's thread: each block is queued with post, so it runs after
 * the messages already waiting there.
 */
package app.looper

import android.os.Handler

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher that runs each block by posting it to handler.
 */
class HandlerWrapper(private val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
