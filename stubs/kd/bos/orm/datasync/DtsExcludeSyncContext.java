// Stand-in for the ORM's data-sync exclusion context; no data-sync runs here.
package kd.bos.orm.datasync;

public class DtsExcludeSyncContext implements AutoCloseable {

	public static DtsExcludeSyncContext create() {
		return new DtsExcludeSyncContext();
	}

	@Override
	public void close() {
	}
}
