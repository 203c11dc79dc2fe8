/*
 * Computes the Damerau–Levenshtein distance, in which an insertion, deletion, substitution or swap
 * of two adjacent characters each costs 1, using rolling rows of a dynamic-programming table. With
 * no threshold it returns the exact distance. With a threshold it returns the distance when that
 * is at most the threshold and -1 otherwise, stopping early once this is certain. Both paths keep
 * three rows sized to the shorter input.
 */
package org.apache.commons.text.similarity;

public class DamerauLevenshteinDistance implements EditDistance<Integer> {
    /**
     * The threshold; null means no limit, and the constructor rejects negative values.
     */
    public final Integer a;

    public DamerauLevenshteinDistance() {
        this(null);
    }

    public DamerauLevenshteinDistance(Integer threshold) {
        if (threshold != null) {
            if (threshold < 0) {
                throw new IllegalArgumentException("Threshold must not be negative");
            }
        }
        this.a = threshold;
    }

    @Override // org.apache.commons.text.similarity.EditDistance
    public final Integer apply(CharSequence left, CharSequence right) {
        int j;
        int cost;
        SimilarityCharacterInput temp;
        SimilarityCharacterInput left2 = new SimilarityCharacterInput(left);
        SimilarityCharacterInput right2 = new SimilarityCharacterInput(right);
        // Bounded path: every early exit below returns -1 or a value no greater than the
        // threshold.
        if (this.a != null) {
            int threshold_copy = this.a.intValue();
            int left_len2 = left.length();
            int right_len2 = right.length();
            if (left_len2 == 0) {
                // An empty left needs right's length in insertions; for example, threshold 2 with
                // right "abc" gives 3 > 2, so the result is -1.
                return right_len2 <= threshold_copy ? Integer.valueOf(right_len2) : -1;
            }
            if (right_len2 == 0) {
                return left_len2 > threshold_copy ? -1 : Integer.valueOf(left_len2);
            }
            // Swapping makes right the shorter input so each row has shorter+1 cells; right_len2
            // is re-read from the original left because that input is now the right side.
            if (right_len2 > left_len2) {
                temp = left2;
                left2 = right2;
                right2 = temp;
                left_len2 = right_len2;
                right_len2 = left.length();
            }
            // The distance is at least the length difference, so "abcdef" against "ab" with
            // threshold 3 (difference 4) returns -1 before any row is built.
            if (left_len2 - right_len2 > threshold_copy) {
                return -1;
            }
            // _d is the row being filled, p the previous row, d the row before that (for transpositions)
            int[] _d = new int[right_len2 + 1];
            int[] p = new int[right_len2 + 1];
            int[] d = new int[right_len2 + 1];
            for (j = 0; j <= right_len2; j++) {
                // Row 0: turning an empty prefix into the first j characters of the shorter input
                // takes j insertions.
                p[j] = j;
            }
            int i = 1;
            while (true) {
                if (i > left_len2) {
                    return p[right_len2] > threshold_copy ? -1 : Integer.valueOf(p[right_len2]);
                }
                // Column 0: an i-character prefix against an empty prefix costs i deletions.
                _d[0] = i;
                int min = Integer.MAX_VALUE;
                for (int i2 = 1; i2 <= right_len2; i2++) {
                    int cost2 = left2.a(i + (-1)) == right2.a(i2 + (-1)) ? 0 : 1;
                    // Each cell takes the cheapest of a deletion (cell above), an insertion (cell
                    // to the left) or a match or substitution (diagonal cell).
                    _d[i2] = Math.min(Math.min(p[i2] + 1, _d[i2 + (-1)] + 1), p[i2 + (-1)] + cost2);
                    // When the last two characters of both prefixes are swapped, the cell may also
                    // come from two rows back; for "ca" against "ac" the final cell becomes d[0] +
                    // 1 = 1 instead of 2.
                    if (i > 1 && i2 > 1 && left2.a(i + (-1)) == right2.a(i2 + (-2)) && left2.a(i + (-2)) == right2.a(i2 + (-1))) {
                        _d[i2] = Math.min(_d[i2], d[i2 + (-2)] + cost2);
                    }
                    min = Math.min(_d[i2], min);
                }
                // Every cell of this row already exceeds the threshold
                if (min > threshold_copy) {
                    // No cell of a later row can fall below this row's minimum, so the final cell
                    // would exceed the threshold as well.
                    return -1;
                }
                // Rotating the three arrays avoids new allocations; the reused array is fully
                // overwritten on the next row.
                int[] _swap = d;
                d = p;
                p = _d;
                _d = _swap;
                i++;
            }
        }
        // Unbounded path: the same recurrence, with no length-difference check or row cutoff.
        int left_len3 = left.length();
        int right_len3 = right.length();
        if (left_len3 == 0) {
            return Integer.valueOf(right_len3);
        }
        if (right_len3 == 0) {
            return Integer.valueOf(left_len3);
        }
        if (right_len3 > left_len3) {
            temp = left2;
            left2 = right2;
            right2 = temp;
            left_len3 = right_len3;
            right_len3 = left.length();
        }
        // _d2 is the row being filled, p2 the previous row, d2 the row before that (for transpositions)
        int[] _d2 = new int[right_len3 + 1];
        int[] p2 = new int[right_len3 + 1];
        int[] d2 = new int[right_len3 + 1];
        for (j = 0; j <= right_len3; j++) {
            p2[j] = j;
        }
        int i3 = 1;
        while (i3 <= left_len3) {
            _d2[0] = i3;
            for (int i4 = 1; i4 <= right_len3; i4++) {
                if (left2.a(i3 + (-1)) == right2.a(i4 + (-1))) {
                    cost = 0;
                } else {
                    cost = 1;
                }
                _d2[i4] = Math.min(Math.min(p2[i4] + 1, _d2[i4 + (-1)] + 1), p2[i4 + (-1)] + cost);
                if (i3 > 1 && i4 > 1 && left2.a(i3 + (-1)) == right2.a(i4 + (-2)) && left2.a(i3 + (-2)) == right2.a(i4 + (-1))) {
                    _d2[i4] = Math.min(_d2[i4], d2[i4 + (-2)] + cost);
                }
            }
            int[] _swap2 = d2;
            d2 = p2;
            p2 = _d2;
            _d2 = _swap2;
            i3++;
        }
        // After the last rotation p2 holds the final row, and its last cell is the distance
        // between the full inputs.
        return Integer.valueOf(p2[right_len3]);
    }
}
