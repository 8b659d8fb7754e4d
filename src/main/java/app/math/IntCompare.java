/*
 * Three-way int comparison that returns only -1, 0 or 1, and cannot overflow.
 */
package app.math;

/**
 * 整数比较
 */
public class IntCompare {

	public static int compare(int x, int y){
		return (x < y) ? -1 : ((x == y) ? 0 : 1);
	}

}
