/*
 * Prints each log message to standard output through one static method.
 */
package com.lansalor.utils;

public class NSLog {

	public boolean isPrint = true;
	public static void print(String msg)
	{
		System.out.println(msg);
	}
}
