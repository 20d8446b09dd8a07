/*
 * Database types known to the datasource code; only H2 is defined, so any other name fails
 * DBType.valueOf.
 */
package kd.bos.xdb.datasource;

public enum DBType {
	H2
}
