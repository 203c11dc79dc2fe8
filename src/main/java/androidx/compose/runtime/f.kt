/*
 * Orders Invalidation objects by ascending b via compareTo.
 */
package androidx.compose.runtime

public class f : Comparator<Invalidation> {
   public override fun compare(a: Invalidation, b: Invalidation): Int {
      return a.b.compareTo(b.b)
   }
}
