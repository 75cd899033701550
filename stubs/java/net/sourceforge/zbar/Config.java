package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's Java binding (native on the phone): the scanner settings the app names.
 */
public class Config {
	public static final int X_DENSITY = 0x100;
	public static final int Y_DENSITY = 0x101;
}
