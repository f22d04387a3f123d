/*
 * Collects the text between delimiters, found with Kotlin's findAnyOf, as IntRanges that are built
 * in full before being returned as a sequence.
 */
package text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

/**
 * The Kotlin library's splitting into delimited ranges, which it keeps private.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The ranges of text between the delimiters, at most limit of them (0: no limit). An empty
     * delimiter matches between every two characters.
     */
    public static Sequence<IntRange> splitRanges(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        StringsKt.requireNonNegativeLimit(limit);
        List<String> delimiterList = Arrays.asList(delimiters);
        List<IntRange> ranges = new ArrayList<>();
        int start = 0;
        int searchFrom = 0;
        // With a limit of n, at most n − 1 delimiters are consumed and the last range takes the
        // rest, so a limit of 1 yields the whole text as one range.
        while (limit == 0 || ranges.size() < limit - 1) {
            Pair<Integer, String> found = searchFrom > text.length() ? null
                    : StringsKt.findAnyOf(text, delimiterList, searchFrom, ignoreCase);
            if (found == null) {
                break;
            }
            int index = found.getFirst();
            ranges.add(RangesKt.until(start, index));
            start = index + found.getSecond().length();
            // An empty match would be found again at the same index, so the search steps one past
            // it. For "a,b" split on ",", the loop gives 0..0, and the final step adds 2..2.
            searchFrom = start + (found.getSecond().isEmpty() ? 1 : 0);
        }
        ranges.add(new IntRange(start, text.length() - 1));
        return CollectionsKt.asSequence(ranges);
    }
}
