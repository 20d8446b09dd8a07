// Stand-in for the platform's DB route: one H2 database serves all.
package kd.bos.db;

public class DBRoute {
}
