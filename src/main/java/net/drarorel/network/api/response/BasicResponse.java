/*
 * Holds a reply's Head plus top-level code fields; SimpleFunc checks only Head's code.
 */
package net.drarorel.network.api.response;

public class BasicResponse {
	public Head Head;
	public String RspCode;

	public String RspDesc;
}
