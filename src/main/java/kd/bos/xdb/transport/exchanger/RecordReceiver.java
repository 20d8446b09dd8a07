/*
 * A one-method source of records, so a lambda or method reference can implement it, as the test's
 * queue poll does.
 */
package kd.bos.xdb.transport.exchanger;

import kd.bos.xdb.transport.record.Record;

public interface RecordReceiver {

	Record getFromReader();
}
