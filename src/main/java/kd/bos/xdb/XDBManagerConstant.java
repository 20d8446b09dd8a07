/*
 * Two shared page-size constants, both 1000, one for inserts and one for deletes.
 */
package kd.bos.xdb;

public interface XDBManagerConstant {

	int INSERT_PAGE_SIZE = 1000;
	int DELETE_PAGE_SIZE = 1000;
}
