/*
 * Puts optional hint comments in front of SQL text, and runs a builder's SQL with its bound
 * parameters on a route.
 */
package kd.bos.xdb.service;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;

public class ActionUtil {

	public static String wrapSQL(String sql, boolean dialect, boolean noSharding) {
		return (dialect ? "/*dialect*/" : "") + (noSharding ? "/*XDB:NO_SHARDING*/" : "") + sql;
	}

	public static void wrapSqlBuilderExecute(DBRoute route, SqlBuilder sqlBuilder) {
		DB.execute(route, sqlBuilder.getSQL(), sqlBuilder.getParams());
	}
}
