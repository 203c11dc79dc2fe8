/*
 * Last-in, first-out stack for coroutines; each operation suspends to take one shared Mutex before
 * touching the backing list.
 */
package com.alnonia.alnonia.util.concurrent

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConcurrentStack<T> {

    private var items: MutableList<T> = mutableListOf()

    private var mutex: Mutex = Mutex()

    suspend fun isEmpty(): Boolean = mutex.withLock {
        items.isEmpty()
    }

    suspend fun peek(): T? = mutex.withLock {
        items.lastOrNull()
    }

    suspend fun pop(): T? = mutex.withLock {
        when {
            // The check and the removal run under the same lock, so an empty stack gives null,
            // never an exception.
            items.isNotEmpty() -> items.removeAt(items.lastIndex)
            else -> null
        }
    }

    suspend fun push(item: T) {
        mutex.withLock {
            items.add(item)
        }
    }

    suspend fun size(): Int = mutex.withLock {
        items.size
    }
}
