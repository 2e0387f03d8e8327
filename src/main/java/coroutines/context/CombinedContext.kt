/*
 * Holds coroutine context elements as an immutable chain. Each node keeps one element and keeps
 * the older context in left, so lookups run from newest to oldest. minusKey and plus build new
 * chains and return existing nodes wherever nothing changes. plus keeps any
 * ContinuationInterceptor outermost so that get finds it at once. equals and hashCode ignore order
 * and compare element sets.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.*
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import java.io.Serializable

public class CombinedContext(
        val element: Element,
        val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // Collapses to the bare element once nothing is left beside it.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The leftmost link is a single element or another context that is not a chain, so
                // it is asked directly.
                return next[key]
            }
        }
    }

    /**
     * left folds first, so operation meets the elements from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(left.fold(initial, operation), element)

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the last node holds its element plus a single left. For example,
        // CombinedContext(a, CombinedContext(b, c)) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
            this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Summing keeps the hash independent of order, as equals requires.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else
                context.fold(this as CoroutineContext) { acc, element ->
                    val removed = acc.minusKey(element.key)
                    if (removed === EmptyCoroutineContext) element else {
                        val interceptor = removed[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(element, removed) else {
                            val left = removed.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) CombinedContext(interceptor, element) else
                                CombinedContext(interceptor, CombinedContext(element, left))
                        }
                    }
                }

    override fun toString(): String =
            "[" + fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            } + "]"
}
