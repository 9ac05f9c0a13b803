/*
 * Builds SQL IN-clause text from a list of strings by quoting each value and joining them with
 * commas.
 */
package com.obrono.intelli.utility;

import java.util.List;

/**
 * Small helpers for building SQL text.
 */
public class SQLUtil {

    /**
     * Builds an IN clause of quoted values, for example " IN ('image/jpeg','image/png')". Quotes
     * inside a value are doubled, so each value stays one SQL string literal.
     */
    public static String getINStatement(List<String> values) {
        StringBuilder statement = new StringBuilder(" IN (");
        for (int i = 0; i < values.size(); i++) {
            // The comma goes before every value but the first; an empty list therefore yields " IN
            // ()".
            if (i > 0)
                statement.append(",");
            // Example: the value it's becomes 'it''s' after the quote is doubled.
            statement.append("'").append(values.get(i).replace("'", "''")).append("'");
        }
        return statement.append(")").toString();
    }
}
