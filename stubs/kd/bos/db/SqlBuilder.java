// Stand-in for the platform's SQL builder: SQL text and its parameters.
package kd.bos.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds SQL text and its positional parameters together; appendIn adds one placeholder per value.
 */
public class SqlBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final List<Object> params = new ArrayList<>();

	public SqlBuilder append(String text) {
		sql.append(text);
		return this;
	}

	public SqlBuilder appendIn(String field, List<?> values) {
		params.addAll(values);
		return append(field + " in (" + String.join(",", Collections.nCopies(values.size(), "?")) + ")");
	}

	public String getSQL() {
		return sql.toString();
	}

	public Object[] getParams() {
		return params.toArray();
	}
}
