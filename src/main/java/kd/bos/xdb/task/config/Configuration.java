/*
 * A configuration type with no fields or methods.
 */
package kd.bos.xdb.task.config;

public class Configuration {
}
