/*
 * Result code and description that SimpleFunc and SimpleHeadFunc read from each reply.
 */
package net.drarorel.network.api.response;

public class Head {
	public String RspCode;

	public String RspDesc;
}
