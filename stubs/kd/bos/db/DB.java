// Stand-in for the platform's DB layer: SQL over JDBC on H2, in memory unless -Ddb.url names one.
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Opens a new JDBC connection for each call, binds the parameters by position and ignores the
 * route argument.
 */
public class DB {

	public static final String URL = System.getProperty("db.url", "jdbc:h2:mem:xdb;DB_CLOSE_DELAY=-1");

	public interface ResultSetHandler<T> {
		T handle(ResultSet rs) throws SQLException;
	}

	public static <T> T query(DBRoute route, String sql, Object[] params, ResultSetHandler<T> handler) {
		try (Connection con = DriverManager.getConnection(URL); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.execute() ? handler.handle(ps.getResultSet()) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void execute(DBRoute route, String sql, Object... params) {
		query(route, sql, params, rs -> null);
	}
}
