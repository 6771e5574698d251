package app.task;

import querylog.QueryListener;
import sqlite.SqlDatabase;

/**
 * Holds the listener that mode 0 of TaskRunner sends SQL to.
 */
public final class DatabaseQuery implements SqlDatabase {
    public QueryListener database;
}
