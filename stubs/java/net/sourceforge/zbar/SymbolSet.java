package net.sourceforge.zbar;

import java.util.ArrayList;

/**
 * Stand-in for ZBar's SymbolSet: the symbols of the last scan.
 */
public class SymbolSet extends ArrayList<Symbol> {
}
