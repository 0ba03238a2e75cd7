/*
 * Carries an error category with either a server status code and message, or a message that was
 * set by hand. Only the SERVICE constructor passes its text to Exception.
 */
package app.error;

public class ApiException extends Exception {
	/**
	 * 异常status code
	 */
	public int statusCode;
	/**
	 * 异常消息
	 */
	public String responseMessage;
	/**
	 * 异常类型
	 */
	public ErrorType errType;
	/**
	 * 手动异常消息
	 */
	public String message;

	/**
	 * 服务端返回的错误, 类型为SERVICE
	 */
	public ApiException(int statusCode, String responseMessage) {
		super(responseMessage);
		this.statusCode = statusCode;
		this.responseMessage = responseMessage;
		this.errType = ErrorType.SERVICE;
	}

	/**
	 * Super is not given the message, so getMessage() returns null and statusCode stays 0; callers
	 * should read the public message field instead.
	 */
	public ApiException(ErrorType errType, String message){
		this.message = message;
		this.errType = errType;
	}

	/**
	 * 异常类型
	 */
	public enum ErrorType {
		/**
		 * 连接超时
		 */
		TIME_OUT,
		/**
		 * 服务端返回错误
		 */
		SERVICE,
		/**
		 * IO异常
		 */
		IO,
		/**
		 * JSON解析错误
		 */
		JSON,
		/**
		 * 文件不存在
		 */
		FILE_NOT_FIND,
		/**
		 * 手动抛出异常
		 */
		MANUAL,
		/**
		 * 取消
		 */
		CANCELLED;
	}

}
