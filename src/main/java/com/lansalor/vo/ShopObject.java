/*
 * Plain data holder for one shop entry, with public fields and no behavior.
 */
package com.lansalor.vo;

import java.util.ArrayList;

public class ShopObject {
	public String content;
	public ArrayList<String> cardList;
	public String imagePath;
	public String min;
	public String distance;
	public String titleLabel;
}
