/*
 * Each helper launches in lifecycleScope and collects only while the lifecycle is at least the
 * given state, cancelling collection below it and restarting on re-entry; cancelling the returned
 * Job stops it for good. The timeout helper suspends until a callback resumes its continuation.
 */
package com.bellatra.epd.app.sharp.assistant.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * 建议在需要对Flow单独起一个线程时使用，因为会返回一个Job，可以随心取消
 * 如果需要并发执行，建议使用coroutineScope挂起协程
 */
fun <T> Flow<T>.executeOn(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (value: T) -> Unit = {}
): Job = owner.lifecycleScope.launch {
    owner.lifecycle.repeatOnLifecycle(lifecycleState) {
        // flowOn moves only upstream emission to IO, so action still runs on the lifecycleScope
        // dispatcher.
        flowOn(Dispatchers.IO).collect {
            action(it)
        }
    }
}

/**
 * 默认为生命周期存活时挂起协程
 * @param [action] 当存活时需要执行的具体内容
 * @see Lifecycle.State
 */
fun <T> LifecycleOwner.executeOn(
    flow: Flow<T>,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (value: T) -> Unit = {}
): Job = lifecycleScope.launch {
    lifecycle.repeatOnLifecycle(lifecycleState) {
        // Without flowOn, upstream work also runs on the lifecycleScope dispatcher.
        flow.collect {
            action(it)
        }
    }
}


/**
 * 挂起在指定超时的协程中,如果超时了则抛出异常
 * @param [timeout] 	超时后抛出异常必须带上
 * @param [block] 	挂起协程执行的内容
 */
suspend inline fun <T> withCoroutineTimeout(timeout: Long, crossinline block: (CancellableContinuation<T>) -> Unit): T = withTimeout(timeout) {
    // block must resume the continuation, or withTimeout cancels it and throws
    // TimeoutCancellationException after timeout milliseconds.
    suspendCancellableCoroutine { block(it) }
}
