package me.mint.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the table (or join), the column mappings and the selection of one MintProvider
 * request, then runs it as a query, update or delete. Selection values stay "?" arguments.
 */
public class QueryBuilder {
    private String table;
    /**
     * Requested column name to the expression that is selected for it. A later mapping of the
     * same column replaces the earlier one.
     */
    private final Map<String, String> projectionMap = new HashMap<>();
    private String selection;
    private String[] selectionArgs;

    public QueryBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * Reads the column from the given table of the join, for example "rowid" with "profiles"
     * selects "profiles.rowid".
     */
    public QueryBuilder mapToTable(String column, String table) {
        projectionMap.put(column, table + "." + column);
        return this;
    }

    /**
     * Selects the expression under the column name, for example "favorite_id" with
     * "favorites.user_id" selects "favorites.user_id AS favorite_id".
     */
    public QueryBuilder map(String column, String expression) {
        projectionMap.put(column, expression + " AS " + column);
        return this;
    }

    /**
     * A null selection selects every row of the table.
     */
    public QueryBuilder where(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        return this;
    }

    /**
     * Columns without a mapping are passed as given; a null projection reads every column.
     */
    public Cursor query(SQLiteDatabase database, boolean distinct, String[] columns, String orderBy, String limit) {
        return database.query(distinct, table, mapColumns(columns), selection, selectionArgs, null, null, orderBy, limit);
    }

    public int update(SQLiteDatabase database, ContentValues values) {
        return database.update(table, values, selection, selectionArgs);
    }

    public int delete(SQLiteDatabase database) {
        return database.delete(table, selection, selectionArgs);
    }

    private String[] mapColumns(String[] columns) {
        if (columns == null) {
            return null;
        }
        String[] mapped = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            String expression = projectionMap.get(columns[i]);
            mapped[i] = expression != null ? expression : columns[i];
        }
        return mapped;
    }
}
