/*
 * RxJava map step that returns the reply's Body when Head's code equals "200", and otherwise
 * throws the nested CustomException carrying Head's description, which fails the stream.
 */
package net.drarorel.network.api.response;

import io.reactivex.functions.Function;

public class SimpleFunc<T> implements Function<GenericResponse<T>, T> {
	@Override
	public T apply(GenericResponse<T> response) throws Exception {
		if (!response.Head.RspCode.equals("200")) {
			throw new CustomException(response.Head.RspDesc);//可在此返回不同的异常，在onError中实现不同操作
		} else {
			return response.Body;
		}
	}

	public static class CustomException extends RuntimeException {
		public CustomException(String message) {
			super(message);
		}
	}
}
