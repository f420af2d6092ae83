package com.ralvonia.xdqdb.widget.city.citypicker;

/**
 * Something that can be shown and hidden.
 */
public interface CanShow {
	/**
	 * Makes the object visible.
	 */
	public void show();

	public void hide();

	public void setType(int type);

	/**
	 * Reports whether the object is currently shown.
	 */
	public boolean isShow();
}
