/*
 * Collects string constants for reading message-style API responses, naming the code, message,
 * result, paging and timestamp fields along with an "OK" value.
 */
package app.common;

import com.lorrato.pshare.api.task.ApiResult;

public class MessageKeys<T> extends ApiResult<T>  {
	/**
	 * 接口返回成功的code内容
	 */
	public static final String MESSAGE_CODE_KEY = "messageCode";
	
	public static final String MESSAGE_KEY = "message";
	
	public static final String RESULT_KEY = "result";
	
	public static final String OK_VALUE = "OK";

    /**
     * 分页是否有更多
     */
    public static final String HAS_MORE_KEY = "hasmore";

    /**
     * 时间戳
     */
    public static final String TIMESTAMP_KEY = "timestamp";

}
