/*
 * Shared constants: a recent-items count and fractional ratios, below one, for width and height.
 */
package com.melvezo.myhoist.app.utils.constants;

public interface Constants {

	public static final int RECENT_ITEMS_COUNT = 100;
	
	public static final double WIDTH_PADDING_RATIO = .95; 
	public static final double HEIGHT_PADDING_RATIO = .90; 
}
