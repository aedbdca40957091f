/*
 * Stores a coroutine context as a chain of pairs that leans left: each pair adds one element on
 * top of a smaller context, and the chain ends in a single element. Lookups and removals walk from
 * the newest element leftward. fold starts from the innermost element, so plus and toString see
 * elements in insertion order. Equality checks the element count first and then membership, so two
 * chains holding the same elements in different orders are equal, and hashCode's sum agrees with
 * that.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextPair(
    @JvmField val left: CoroutineContext,
    @JvmField val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    override fun equals(other: Any?): Boolean =
        this === other || other is ContextPair && other.size() == size() &&
                other.containsAll(this)

    /**
     * Walks the other chain from its outer pair inward and checks that each element is present
     * here by key and equality. The last left that is not a pair is cast to a single element.
     */
    private fun containsAll(context: ContextPair): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is ContextPair) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Starts at 2 because the receiver alone holds its element plus its left. Each further pair on
     * the left adds one, so pair(pair(a, b), c) gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? ContextPair ?: return size
            size++
        }
    }

    /**
     * Each incoming element first removes any element with the same key from the accumulator, then
     * goes on the outside so it wins later lookups. Example: [a, b] + b' gives ContextPair(a, b').
     * If the removal leaves the context empty, the element stands alone.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(
            this
        ) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element else ContextPair(removed, element)
        }

    /**
     * Recurses into left before applying operation, so the innermost element is visited first and
     * this pair's element last.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Checks the newest element first, so an element added later shadows an older one with the
     * same key.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is ContextPair) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * A match on this pair's element returns left as it is. An unchanged left returns this without
     * allocating. An emptied left collapses the result to the bare element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> ContextPair(newLeft, element)
        }
    }

    /**
     * Joins the elements in fold order with ", ", for example "[a, b]".
     */
    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
