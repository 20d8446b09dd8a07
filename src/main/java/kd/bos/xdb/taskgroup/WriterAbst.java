package kd.bos.xdb.taskgroup;

import java.util.ArrayList;
import java.util.List;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.bos.orm.datasync.DtsExcludeSyncContext;
import kd.bos.xdb.XDBManagerConstant;
import kd.bos.xdb.datasource.ConnectionProvider;
import kd.bos.xdb.datasource.DBType;
import kd.bos.xdb.service.ActionUtil;
import kd.bos.xdb.task.config.Configuration;
import kd.bos.xdb.task.progress.IChildProgress;
import kd.bos.xdb.transport.exchanger.RecordReceiver;
import kd.bos.xdb.transport.record.PausedRecord;
import kd.bos.xdb.transport.record.Record;
import kd.bos.xdb.transport.record.RowRecord;

/**
 * Drains records from a receiver into a buffer and hands each full buffer to the subclass's
 * doBatchInsert; subclasses also get helpers for key checks and paged deletes.
 */
public abstract class WriterAbst implements Writer {

	protected Configuration configuration;
	protected IChildProgress progress;
	/**
	 * Rows per doBatchInsert call; starts at the insert page size and can be changed through
	 * setBufferSize before startWrite runs.
	 */
	protected int bufferSize;
	protected DBType dbType;

	public WriterAbst(Configuration configuration, IChildProgress progress) {
		this.configuration = configuration;
		this.progress = progress;
		this.bufferSize = XDBManagerConstant.INSERT_PAGE_SIZE;
		this.dbType = ConnectionProvider.get().getConnectionHolder().getDBType();
	}

	@Override
	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	@Override
	public boolean startWrite(RecordReceiver recordReceiver) throws Exception {
		// The buffer is cleared right after each batch, so doBatchInsert must not keep the list
		// once it returns.
		List<RowRecord> writerBuffer = new ArrayList<>(this.bufferSize);
		Record record;
		boolean isPaused = false;
		while ((record = recordReceiver.getFromReader()) != null) {
			// A paused marker is only noted, not written; reading goes on until the receiver
			// returns null, and the flag becomes the return value.
			if (record instanceof PausedRecord) {
				isPaused = true;
				continue;
			}
			// 仅处理RowRecord
			writerBuffer.add((RowRecord) record);
			if (writerBuffer.size() >= this.bufferSize) {
				// The try-with-resources block closes the sync-exclusion context even when the
				// insert throws.
				try (DtsExcludeSyncContext context = DtsExcludeSyncContext.create()){
					this.doBatchInsert(writerBuffer);
				}
				writerBuffer.clear();
			}
		}
		// Flushes the last partial batch, so 1200 rows with a buffer of 500 give calls of 500, 500
		// and 200.
		if (!writerBuffer.isEmpty()) {
			try (DtsExcludeSyncContext context = DtsExcludeSyncContext.create()){
				this.doBatchInsert(writerBuffer);
			}
			writerBuffer.clear();
		}
		return isPaused;
	}

	protected abstract void doBatchInsert(List<RowRecord> rows) throws Exception;

	protected boolean existsPK(DBRoute route, String tableName, String pkField, Object pkValue) {
		String sql = "select 1 from " + tableName + " where " + pkField + "=?";
		// Only the key value is bound; the table and field names go into the SQL text, and a true
		// result means a row matched.
		sql = ActionUtil.wrapSQL(sql, true, true);
		return DB.query(route, sql, new Object[] {pkValue}, rs -> {
			return rs.next();
		});
	}

	protected void deleteDuplicate(DBRoute route, String tableName, String pkField, List<Object> pks) {
		List<List> splitList = this.splitList(pks);
		// One delete statement runs per range.
		for (List range : splitList) {
			// 拼接sql删除重复数据
			SqlBuilder delSqlBuilder = new SqlBuilder();
			delSqlBuilder.append("/*dialect*/");
			delSqlBuilder.append("/*XDB:NO_SHARDING*/");
			delSqlBuilder.append("delete from ").append(tableName);
			delSqlBuilder.append(" where ").appendIn(pkField, range);
			ActionUtil.wrapSqlBuilderExecute(route, delSqlBuilder);
		}
	}

	protected List<List> splitList(List<Object> pks) {
		List<List> ranges = new ArrayList<>(10);
		int pageSize = XDBManagerConstant.DELETE_PAGE_SIZE;
		if (pks.size() <= pageSize) {
			ranges.add(pks);
		} else {
			int total = pks.size();
			// With a page size of 3 and 7 keys, the ranges cover indexes 0–2, 3–5 and 6, and the
			// loop stops once toIndex reaches the last index; each range is a subList view of pks.
			for (int i = 0, toIndex; ; ) {
				int fromIndex = i;
				i += pageSize;
				toIndex = Math.min(i, total) - 1;
				List range = pks.subList(fromIndex, toIndex + 1);
				ranges.add(range);
				if (toIndex == total - 1) {
					break;
				}
			}
		}
		return ranges;
	}
}
