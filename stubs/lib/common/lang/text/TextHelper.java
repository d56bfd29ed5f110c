// Stand-in for the text helper lib.common.lang.text.TextHelper (an outside helper library, not served).
package lib.common.lang.text;

public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
