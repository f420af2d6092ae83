package com.ralvonia.xdqdb.widget.city.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Get a View that displays an item for the spcified position in the wheel view
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * <Code>getEmptyView</Code> is called when the wheel needs a View to draw above
	 * the first or below the last item in the wheel list.
	 * When the wheel almost reaches its left or right end it will start to draw empty
	 * items instead of ones provided, by fling first and last elements
	 * away from the border.
	 * This method can return <Code>null</Code>. In this case the empty
	 * items will be incised from the border (AbstractWheelView.ITEM_OFFSET_PERCENT)
	 * @param convertView the old view to reused if possible
	 * @param parent the parent that this View will eventually be attached to
	 * @return the empty item View, or <Code>null</Code>
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Registers an <Code>DataSetObserver</Code> to receive notifications about all the
	 * data set changes, most likely this will happen when a new items have been loaded
	 * @param observer the <Code>DataSetObserver</Code> to register
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregisters the previously registered view <Code>DataSetObserver</Code> object
	 * @param observer the <Code>DataSetObserver</Code> to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
