/*
 * Pairs a Magazine with a public isChecked flag, both given to the constructor.
 */
package net.drarorel.network.api.response.entities;

public class CheckableMagazine {
	public Magazine magazine;
	public boolean isChecked;

	public CheckableMagazine(Magazine magazine, boolean isChecked) {
		this.magazine = magazine;
		this.isChecked = isChecked;
	}
}
