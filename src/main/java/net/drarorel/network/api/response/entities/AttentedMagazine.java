/*
 * Pairs a Magazine with a boolean flag; both fields are public and mutable.
 */
package net.drarorel.network.api.response.entities;

public class AttentedMagazine {
	public Magazine mMagazine;
	public boolean isAttended;

	public AttentedMagazine(Magazine magazine, boolean isAttended) {
		mMagazine = magazine;
		this.isAttended = isAttended;
	}
}
