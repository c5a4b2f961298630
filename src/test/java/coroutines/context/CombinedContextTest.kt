/*
 * Checks that CombinedContext(left, element) acts like a context set even when it holds two
 * CoroutineName elements. get and minusKey act on the rightmost match, fold runs left to right,
 * and equality ignores order.
 */
package coroutines.context

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Test

class CombinedContextTest {
    class Tag(val n: Int) : AbstractCoroutineContextElement(Tag) {
        companion object Key : CoroutineContext.Key<Tag>
        override fun toString() = "Tag($n)"
    }

    @Test
    fun behavesAsContextSet() {
        val a = CoroutineName("a")
        val b = CoroutineName("b")
        val t = Tag(1)
        val ctx = CombinedContext(CombinedContext(a, t), b)
        assertEquals(b, ctx[CoroutineName])
        assertEquals(t, ctx[Tag])
        // minusKey drops only b and leaves a in place. Removing a from (a, t) then collapses to t
        // alone.
        assertEquals(CombinedContext(a, t), ctx.minusKey(CoroutineName))
        assertEquals(t, CombinedContext(a, t).minusKey(CoroutineName))
        assertEquals(listOf(a, t, b), ctx.fold(listOf<CoroutineContext.Element>()) { acc, e -> acc + e })
        assertEquals(CombinedContext(t, a), CombinedContext(a, t))
        assertEquals("[CoroutineName(a), Tag(1), CoroutineName(b)]", ctx.toString())
    }
}
