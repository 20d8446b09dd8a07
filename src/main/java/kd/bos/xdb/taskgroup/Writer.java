/*
 * The contract a writer meets: it takes a buffer size, then reads records from a receiver in
 * startWrite, which returns a boolean and may throw any exception.
 */
package kd.bos.xdb.taskgroup;

import kd.bos.xdb.transport.exchanger.RecordReceiver;

public interface Writer {

	void setBufferSize(int bufferSize);

	boolean startWrite(RecordReceiver recordReceiver) throws Exception;
}
