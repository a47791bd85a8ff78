/*
 * Unchecked message-only exception; SimpleFunc throws its own nested class of the same name
 * instead.
 */
package net.drarorel.network.api.response;

public class CustomException extends RuntimeException {
	public CustomException(String message) {
		super(message);
	}
}
