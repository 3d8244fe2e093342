/*
 * Renders a list as text inside braces, one item per line, and recurses into items that are
 * themselves lists; null and empty lists give fixed messages instead.
 */
package app.format;

import java.util.List;

/**
 * 格式化list
 */
public final class ListFormatter {

    public static String formatList(final List list) {

        if (list == null) {
            return "list is null";
        }

        if (list.isEmpty()) {
            return "list is empty";
        }

        final StringBuilder builder = new StringBuilder("\n{\n ");

        for (final Object item : list) {
            if (item instanceof List) {
                // Nested lists get no trailing separator, so [1, [2]] puts the inner braced block
                // straight after "1 ," and the outer closing brace straight after the inner one.
                builder.append(formatList((List) item));
            } else {
                builder.append(String.valueOf(item)).append(" ,\n ");
            }
        }

        builder.append("}");

        return builder.toString();
    }
}
