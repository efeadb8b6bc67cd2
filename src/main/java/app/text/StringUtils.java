/*
 * Stateless static helpers for building text and doing a linear number mapping. The concat methods
 * start from an empty string and append each argument, so a null argument appears as the text
 * "null". The append methods write into the caller's StringBuilder, which changes it, and return a
 * snapshot of its whole content, not just the added part.
 */
package app.text;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {



    /**
     * Shifts by fromStart, scales, then offsets. For example, map(5, 2, 10, 1) gives (5-2)*10+1 =
     * 31.
     */
    public static float map(float inputValue, float fromStart, float inputMultiplier, float outputStart) {
        inputValue -= fromStart;
        inputValue *= inputMultiplier;
        return (inputValue + outputStart);
    }

    public static String appendRecyclerInfo(RecyclerView recyclerView, StringBuilder builder){
        // RecyclerView's own label, built from its public getters.
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter()
                + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }
    /**
     * Appends the parser's position description and then key, with no separator between them.
     */
    public static String appendParserInfo(XmlPullParser parser, StringBuilder builder, String key){
        builder.append(parser.getPositionDescription());
        builder.append(key);

        return builder.toString();
    }

    public static StringBuilder newBuilder(String create) {
        return new StringBuilder().append(create);
    }
    /**
     * Statistics.toString uses this overload to start its summary with two fragments.
     */
    public static StringBuilder newBuilder(String create, String other) {
        return new StringBuilder().append(create).append(other);
    }

    public static String concatInt(String string, int i) {
        String tag = "";
        tag += string;
        tag += i;
        return tag;
    }
    public static String concatLong(String string, long i) {
        String tag = "";
        tag += string;
        tag += i;
        return tag;
    }

    public static String concatUri(String string, Uri i) {
        String tag = "";
        tag += string;
        tag += i;
        return tag;
    }

    public static String concatModel(String string1, Fragment obj, String string2) {
        String tag = "";
        tag += string1;
        tag += obj;
        tag += string2;


        return tag;
    }
    public static String concat(String s1, String s2) {
        String s = "";
        s += s1;
        s += s2;

        return s;
    }

    public static String concat(String s1, String s2, String s3) {
        String s = "";
        s += s1;
        s += s2;
        s += s3;
        return s;
    }
    /**
     * If builder holds "a", appendIntAndString(builder, 3, "x") returns "a3x" and leaves builder
     * holding that too.
     */
    public static String appendIntAndString(StringBuilder builder, int i, String string) {
        builder.append(i);
        builder.append(string);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String string, String string2) {
        builder.append(string);
        builder.append(string2);
        return builder.toString();
    }
}
