/*
 * Packs several unrelated two-argument callbacks into one Function2 class, with field a picking
 * the branch and b and c holding values captured at creation. The branches cover dispatching slot
 * values to a remember manager, mapping a parse result's value, forwarding a Balloon touch, and
 * filling a coroutine-context array.
 */
package androidx.compose.runtime

import android.view.MotionEvent
import android.view.View

import aws.smithy.kotlin.runtime.time.ParseResult

import com.skydoves.balloon.Balloon

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class e(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function2<Any?, Any?, Any?> {
   override operator fun invoke(p1: Any?, p2: Any?): Any? {
      when (this.a) {
         0 -> {
            val manager = this.b as RememberManager
            val writer = this.c as SlotWriter
            val groupIndex = p1 as Int
            // Dispatches by the runtime type of the slot value, and values of any other type are
            // ignored.
            if (p2 is ComposeNodeLifecycleCallback) {
               manager.b(p2)
            } else if (p2 is RememberObserverHolder) {
               // Holders wrapping a ReusableRememberObserver are skipped entirely.
               if (p2.a !is ReusableRememberObserver) {
                  androidx.compose.runtime.g(writer, groupIndex, p2)
                  manager.d(p2)
               }
            } else if (p2 is RecomposeScopeImpl) {
               androidx.compose.runtime.g(writer, groupIndex, p2)
               p2.d()
            }

            return Unit
         }
         1 -> {
            @Suppress("UNCHECKED_CAST")
            val parser = this.b as Function2<String, Int, ParseResult<*>>
            @Suppress("UNCHECKED_CAST")
            val transform = this.c as Function1<Any?, Any?>
            val str = p1 as String
            val startIndex = p2 as Int
            val result = parser.invoke(str, startIndex)
            // Keeps the parser's a field and replaces its value with the transformed b.
            return ParseResult(result.a, transform.invoke(result.b))
         }
         2 -> {
            return Balloon.d(
               this.b as View,
               this.c as Balloon,
               p1 as View,
               p2 as MotionEvent
            )
         }
         else -> {
            @Suppress("UNCHECKED_CAST")
            val contexts = this.b as Array<CoroutineContext?>
            val index = this.c as Ref.IntRef
            val element = p2 as CoroutineContext.Element
            // Writes at the current index, then increments it, so successive calls fill
            // consecutive positions. An array that is too short throws
            // ArrayIndexOutOfBoundsException.
            contexts[index.element++] = element
            return Unit
         }
      }
   }
}
