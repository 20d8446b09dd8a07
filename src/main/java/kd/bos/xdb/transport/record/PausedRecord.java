/*
 * A record with no data; the writer test puts one among the rows, and startWrite then returns
 * true.
 */
package kd.bos.xdb.transport.record;

public class PausedRecord implements Record {
}
