/*
 * Lets a caller hide an object and ask whether it is showing.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

public interface CanShow {
	/**
	 * hide object from screen
	 */
	public void hide();

	/**
	 * now showing or not
	 * @return true-showing; false-not showing
	 */
	public boolean isShow();
}
