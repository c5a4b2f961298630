/*
 * Stores a coroutine context as a left-leaning chain in which each node holds one element plus
 * everything added before it, so lookups start at the newest element and follow the left links.
 * get, equals and size walk those links in loops, while fold, minusKey and hashCode recurse
 * through them; fold visits elements oldest first.
 */
package coroutines.context

import java.io.Serializable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    left: CoroutineContext,
    element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    private val left: CoroutineContext
    private val element: CoroutineContext.Element

    init {
        this.left = left
        this.element = element
    }

    /**
     * The node's own element is checked first, so a key found in both newer and older parts
     * resolves to the newest. Once left is no longer a CombinedContext, lookup is delegated to
     * that left context.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur: CombinedContext? = this
        while (true) {
            cur?.element?.get(key)?.let { return it }
            val next = cur?.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next!![key]
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Sizes are compared first, so finding every element of this inside other means both hold
        // the same contents.
        if (other !is CombinedContext || other.size() != size()) return false
        var cur1: CombinedContext = this
        while (true) {
            val el = cur1.element
            if (other[el.key] != el) return false
            val next = cur1.left
            if (next is CombinedContext) {
                cur1 = next
            } else {
                // the innermost left part is always a single element
                val last = next as CoroutineContext.Element
                return other[last.key] == last
            }
        }
    }

    override fun hashCode(): Int {
        // Recurses down the chain, summing every element's hash.
        return left.hashCode() + element.hashCode()
    }

    private fun size(): Int {
        var cur = left
        // Starts at 2, counting this node's element and the innermost left element. For example,
        // three nested nodes over one bare element return 4.
        var size = 2
        while (true) {
            if (cur !is CombinedContext) return size
            cur = cur.left
            size++
        }
    }

    /**
     * Folds left before applying this element, so the operation sees elements from oldest to
     * newest.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // When this node's element matches the key, dropping it leaves exactly the left part.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when the key was absent avoids rebuilding the chain.
            newLeft === left -> this
            // Returning the bare element instead of wrapping an empty left keeps the innermost
            // left an element, which equals depends on.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun toString(): String {
        // For example, two elements A and B print as "[A, B]".
        return "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element"} + "]"
    }


}
