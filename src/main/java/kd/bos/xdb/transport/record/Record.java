/*
 * The common type of row and pause records; it declares no methods.
 */
package kd.bos.xdb.transport.record;

public interface Record {
}
