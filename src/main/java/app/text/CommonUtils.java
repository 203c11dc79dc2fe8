/*
 * Static helpers that shorten repeated call sequences: building strings from mixed strings, ints,
 * longs and booleans, putting two entries into a map, adding camera surface configurations to a
 * combination or list, and a few arithmetic, list and substring shortcuts. Each method is
 * independent and keeps no state; those taking a StringBuilder append to and mutate the caller's
 * builder. Output order follows the appends inside each body, which often differs from parameter
 * order, so callers must read the body rather than the signature.
 */
package app.text;

import android.net.Uri;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CommonUtils {
    /**
     * Stores httpCode under code and value under key; if code equals key, the second put replaces
     * the first.
     */
    public static void putEntries(int httpCode, HashMap map, String code, int value, String key) {
        map.put(code, httpCode);
        map.put(key, value);
    }

    public static void appendValues(long elapsed, String text, String item, StringBuilder builder) {
        builder.append(text);
        builder.append(item);
        builder.append(elapsed);
    }

    /**
     * Creates two configurations and adds them to the same combination in order, first type with
     * size, then type2 with size2.
     */
    public static void addSurfaceConfigs(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size, SurfaceCombination combination, SurfaceConfig.ConfigType type2, SurfaceConfig.ConfigSize size2) {
        combination.a(SurfaceConfig.create(type, size));
        combination.a(SurfaceConfig.create(type2, size2));
    }

    public static String concatThree(String first, String second, String third) {
        // A null first argument throws NullPointerException from the StringBuilder constructor,
        // while later nulls are appended as the text null; concatTriple instead renders every null
        // as null.
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static float scaleAndOffset(float base, float input, float x, float imgMin) {
        // For example base 10, input 4, x 0.5 and imgMin 2 give (10 - 4) * 0.5 + 2 = 5.
        return (base - input) * x + imgMin;
    }

    public static int sumOfFour(int first, int second, int third, int fourth) {
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative number.
        return first + second + third + fourth;
    }

    public static int compareMinSeverity(Logger logger, Severity value) {
        // Negative when the logger's minimum severity comes earlier in the enum's declared order
        // than value, zero when equal, positive when later.
        return logger.getConfig().getMinSeverity().compareTo(value);
    }

    public static SurfaceCombination addSurfaceConfigToList(SurfaceConfig.ConfigType extraVariantFlag, SurfaceConfig.ConfigSize extraSizeFlag, SurfaceCombination toBeAdded, ArrayList list, SurfaceCombination newCombination) {
        // The configuration goes into toBeAdded, while newCombination is what gets appended to the
        // list; a fresh empty combination is returned for the caller to fill next.
        toBeAdded.a(SurfaceConfig.create(extraVariantFlag, extraSizeFlag));
        list.add(newCombination);
        return new SurfaceCombination();
    }

    public static SurfaceCombination addCombination(ArrayList list, SurfaceCombination combination) {
        list.add(combination);
        return new SurfaceCombination();
    }

    public static String buildIntPair(int start, int count, String prefix, String separator) {
        // For example start 3, count 5, prefix "rows " and separator "/" give "rows 3/5".
        return new StringBuilder(prefix)
                .append(start)
                .append(separator)
                .append(count)
                .toString();
    }

    public static String appendInt(int initialCapacity, String initialContent) {
        // The int goes after the content, so 7 and "size=" give "size=7".
        return new StringBuilder(initialContent).append(initialCapacity).toString();
    }

    public static String concatWithInt(int prefix, String value, String suffix) {
        return new StringBuilder(value).append(prefix).append(suffix).toString();
    }

    public static String appendIntAndString(int row, String extraColData, StringBuilder builder) {
        // Mutates builder and returns its whole content, including anything already in it.
        builder.append(row);
        builder.append(extraColData);
        return builder.toString();
    }

    public static String appendUri(Uri uri, String suffix) {
        // The suffix text comes first and the Uri's string form after it.
        return new StringBuilder(suffix).append(uri).toString();
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFour(String value, String firstPart, String delimiter, String secondPart) {
        return new StringBuilder(value)
                .append(firstPart)
                .append(delimiter)
                .append(secondPart)
                .toString();
    }

    public static String concatFive(String part1, String part2, String part3, String part4, String part5) {
        return new StringBuilder(part1)
                .append(part2)
                .append(part3)
                .append(part4)
                .append(part5)
                .toString();
    }

    public static StringBuilder buildFiveStrings(String description, String value, String emailAddress, String fourth, String fifth) {
        return new StringBuilder(description)
                .append(value)
                .append(emailAddress)
                .append(fourth)
                .append(fifth);
    }

    public static StringBuilder buildThreeStrings(String first, String second, String third) {
        return new StringBuilder(first)
                .append(second)
                .append(third);
    }

    public static String appendBooleanAndString(String description, StringBuilder builder, boolean value) {
        // The boolean is written as true or false before description.
        builder.append(value);
        builder.append(description);
        return builder.toString();
    }

    public static String appendLongAndChar(StringBuilder builder, long docId, char ch) {
        builder.append(docId);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendStringAndLong(StringBuilder builder, String value, long measureElapsedRealtime) {
        // The long goes in before value, the reverse of parameter order.
        builder.append(measureElapsedRealtime);
        builder.append(value);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String path, String postTaskLabel) {
        builder.append(path);
        builder.append(postTaskLabel);
        return builder.toString();
    }

    public static String appendListAndString(StringBuilder builder, List valuesString, String value) {
        // The list is appended through its toString, which for standard lists looks like [a, b].
        builder.append(valuesString);
        builder.append(value);
        return builder.toString();
    }

    public static StringBuilder buildMixedFive(int childCount, int itemCount, String leadingText, String afterItemText, String afterChildText) {
        // childCount follows leadingText and itemCount follows afterItemText; for example 2, 9,
        // "c", "i", "!" give "c2i9!".
        return new StringBuilder(leadingText)
                .append(childCount)
                .append(afterItemText)
                .append(itemCount)
                .append(afterChildText);
    }

    public static StringBuilder buildIntStrings(int index, String trailingText, String scrollPosition) {
        return new StringBuilder(trailingText)
                .append(index)
                .append(scrollPosition);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    // Element at the given distance back from the end of the list
    public static Object getFromEnd(ArrayList list, int offset) {
        // Offset 1 gives the last element; an offset of 0 or one above the size is out of range
        // and throws.
        return list.get(list.size() - offset);
    }

    // Cuts endTrim characters off the end and starts at the given index
    public static String trimmedSubstring(int endTrim, int start, String text) {
        // For example text "abcdef", start 1 and endTrim 2 give substring(1, 4), which is "bcd";
        // it throws if start exceeds the trimmed length.
        return text.substring(start, text.length() - endTrim);
    }

}
