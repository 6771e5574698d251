package app.task;

import querylog.QueryListener;
import sqlite.SqlStatement;

import java.util.List;

/**
 * Pairs SQL and its bound arguments with the listener receiving them.
 */
public final class QueryArgs implements SqlStatement {

    public List<Object> args;

    public QueryListener database;

    public String sql;
}
