package com.ralvonia.xdqdb.widget.city.citypicker;

/**
 * wheel item adapter interface
 *
 */
public interface WheelAdapter {
	/**
	 * Gets number of items
	 * @return the total items count
	 */
	public int getItemsCount();

	/**
	 * @param index
	 * @return the item's string representation (including formatting, if any)
	 */
	public String getItem(int index);

	/**
	 * Get the max length of items (in characters)
	 * @return the max length of items
	 */
	public int getMaximumLength();
}
