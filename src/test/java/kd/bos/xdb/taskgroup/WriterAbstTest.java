/*
 * Tests WriterAbst through a subclass that inserts rows into a demo table with one primary-key
 * column, feeding it records from a queue-backed receiver. The checks cover batch sizes, the pause
 * flag, primary-key lookups and deletes that span more than one page. Each test and main build a
 * new writer, but all of them share the same demo table, so rows one run inserts are still there
 * for the next unless they are deleted.
 */
package kd.bos.xdb.taskgroup;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.xdb.transport.exchanger.RecordReceiver;
import kd.bos.xdb.transport.record.PausedRecord;
import kd.bos.xdb.transport.record.Record;
import kd.bos.xdb.transport.record.RowRecord;

public class WriterAbstTest {

	static final DBRoute route = new DBRoute();

	static class TableWriter extends WriterAbst {

		final List<Integer> batches = new ArrayList<>();

		TableWriter() {
			super(null, null);
			// Because of if not exists, each new writer can run this against a table that already
			// exists without an error.
			DB.execute(route, "create table if not exists demo (id int primary key)");
		}

		@Override
		protected void doBatchInsert(List<RowRecord> rows) {
			// Records the size of each batch so the tests can see how the buffer was flushed.
			batches.add(rows.size());
			for (RowRecord row : rows) {
				DB.execute(route, "insert into demo values (?)", row.getValues());
			}
		}
	}

	static RecordReceiver receiver(Record... records) {
		// ArrayDeque.poll removes the head record and returns null once the queue is empty;
		// ArrayDeque also rejects null elements, so every record given here must be non-null.
		return new ArrayDeque<>(Arrays.asList(records))::poll;
	}

	public static void main(String[] args) throws Exception {
		TableWriter writer = new TableWriter();
		writer.setBufferSize(2);
		boolean paused = writer.startWrite(receiver(new RowRecord(1), new PausedRecord(), new RowRecord(2), new RowRecord(3)));
		writer.deleteDuplicate(route, "demo", "id", Arrays.asList(1, 2));
		// Ids 1 and 2 were deleted, so this prints whether id 2 is still found next to id 3, which
		// was not deleted.
		System.out.println("batches " + writer.batches + ", paused " + paused + "; deleted 1, 2: found 2 " + writer.existsPK(route, "demo", "id", 2) + ", found 3 " + writer.existsPK(route, "demo", "id", 3));
	}

	@Test
	public void writesInBatchesAndReportsPause() throws Exception {
		TableWriter writer = new TableWriter();
		writer.setBufferSize(2);
		// With a buffer size of 2, rows 1, 2 and 3 are expected as one batch of 2 and then one
		// batch of 1, and the pause record makes startWrite return true.
		assertTrue(writer.startWrite(receiver(new RowRecord(1), new PausedRecord(), new RowRecord(2), new RowRecord(3))));
		// An empty receiver yields no records, so this run adds no batch and reports no pause.
		assertFalse(writer.startWrite(receiver()));
		assertEquals(Arrays.asList(2, 1), writer.batches);
	}

	@Test
	public void existsPK() throws Exception {
		TableWriter writer = new TableWriter();
		writer.startWrite(receiver(new RowRecord(7)));
		assertTrue(writer.existsPK(route, "demo", "id", 7));
		assertFalse(writer.existsPK(route, "demo", "id", 8));
	}

	@Test
	public void deletesAcrossPages() throws Exception {
		TableWriter writer = new TableWriter();
		writer.startWrite(receiver(new RowRecord(1000)));
		List<Object> ids = new ArrayList<>();
		// Ids 0 to 1000 are 1001 values, one more than the delete page size of 1000, so reaching
		// id 1000 takes a second page.
		for (int i = 0; i <= 1000; i++) {
			ids.add(i);
		}
		writer.deleteDuplicate(route, "demo", "id", ids);
		assertFalse(writer.existsPK(route, "demo", "id", 1000));
	}
}
