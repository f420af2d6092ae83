package com.ralvonia.xdqdb.widget.city.citypicker;

/**
 * Wheel changed listener interface
 * <p>The onChanged() is invoked when current item is changed ang wheel
 * scrolling has ended
 *
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current wheel item changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
