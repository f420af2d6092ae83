package com.ralvonia.xdqdb.widget.city.citypicker;

/**
 * Wheel item ckicked listener interface.
 * <p>The <Code>onItemClicked</Code> is invoked when user click on item.
 * The item becames the current on the wheel.
 *
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
