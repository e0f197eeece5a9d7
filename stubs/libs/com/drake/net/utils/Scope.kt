// Stands in for Net's lifecycle-bound coroutine scope (scopeNetLife); hands the work on to
// kotlinx.coroutines and androidx.lifecycle.
package com.drake.net.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Runs [block] and cancels it when the lifecycle reaches [lifeEvent]. Must be called on the main
 * thread. The block runs in a supervisor scope, so a failed request fails only its own await();
 * an exception the block does not catch is printed, not rethrown.
 */
fun LifecycleOwner.scopeNetLife(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val handler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }
    val scope = CoroutineScope(SupervisorJob() + dispatcher + handler)
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) scope.cancel()
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == lifeEvent) {
                scope.cancel()
                source.lifecycle.removeObserver(this)
            }
        }
    })
    return scope.launch { supervisorScope(block) }
}
