/*
 * Holds string constants for error handling: the flags "0" and "3" and the errorNum and errorInfo
 * key names.
 */
package app.common;

import com.lorrato.pshare.api.task.ApiResult;

public class ErrorKeys<T> extends ApiResult<T> {
	public static final String SUCCESS_FLAG = "0";
	
	public static final String RETRY_FLAG = "3";
	/**
	 * 接口调用错误时候的标记
	 */
	public static final String ERROR_NUM_KEY = "errorNum";
	
	/**
	 * 接口错误信息
	 */
	public static final String ERROR_INFO_KEY = "errorInfo";

}
