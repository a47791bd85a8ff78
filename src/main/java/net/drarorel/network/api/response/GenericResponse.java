/*
 * Adds a typed Body to the basic reply; SimpleFunc returns that Body only when Head's code is
 * "200".
 */
package net.drarorel.network.api.response;

public class GenericResponse<T> extends BasicResponse {
	public T Body;

	@Override
	public String toString() {
		return "GenericResponse{" +
				"Head=" + Head +
				", Body=" + Body +
				", RspCode='" + RspCode + '\'' +
				", RspDesc='" + RspDesc + '\'' +
				'}';
	}
}
