/*
 * Holds one row's column values; the array passed in is kept and returned as is, not copied.
 */
package kd.bos.xdb.transport.record;

public class RowRecord implements Record {

	private final Object[] values;

	public RowRecord(Object... values) {
		this.values = values;
	}

	public Object[] getValues() {
		return values;
	}
}
