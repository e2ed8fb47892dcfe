/*
 * String helpers for splitting on one character and for literal replacement.
 */
package single_server.pub;

import java.util.Vector;

public class PubFunc {

    /**
     * Splits s at each separator, leaving out empty pieces: "03;14;" gives [03, 14], "" gives [].
     */
    public static Vector<String> SplitIntoVector(String s, char separator) {
        Vector<String> vec = new Vector<String>();
        // Pattern.quote makes the separator literal, so '.' or '|' split as plain characters.
        // Empty pieces from doubled or leading separators are dropped.
        for (String part : s.split(java.util.regex.Pattern.quote(String.valueOf(separator)))) {
            if (part.length() > 0)
                vec.add(part);
        }
        return vec;
    }

    /**
     * Replaces every occurrence of the literal text from with to.
     */
    public static String replace(String s, String from, String to) {
        return s.replace(from, to);
    }
}
