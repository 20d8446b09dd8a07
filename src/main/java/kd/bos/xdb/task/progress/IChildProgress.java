/*
 * An interface with no methods, used only as a type.
 */
package kd.bos.xdb.task.progress;

public interface IChildProgress {
}
