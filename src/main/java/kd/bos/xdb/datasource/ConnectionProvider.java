/*
 * Each call returns a new provider or holder, and the holder reads the database type from the
 * second colon-separated part of DB.URL, so jdbc:h2:mem:xdb gives h2, upper-cased to H2.
 */
package kd.bos.xdb.datasource;

import kd.bos.db.DB;

public class ConnectionProvider {

	public static ConnectionProvider get() {
		return new ConnectionProvider();
	}

	public ConnectionHolder getConnectionHolder() {
		return new ConnectionHolder();
	}

	public static class ConnectionHolder {

		public DBType getDBType() {
			// A URL whose second part names no DBType constant makes valueOf throw
			// IllegalArgumentException.
			return DBType.valueOf(DB.URL.split(":")[1].toUpperCase());
		}
	}
}
