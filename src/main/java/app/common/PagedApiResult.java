/*
 * Extends ApiResult with key names and flags for paged responses, including SUCCESS_CODE "000000"
 * and PAGE_TYPE_FLAG "3". It also carries two pieces of paging state, a cursor string and a
 * hasMore flag, each set and read through plain accessors.
 */
package app.common;

import com.lorrato.pshare.api.task.ApiResult;

public class PagedApiResult<T> extends ApiResult<T> {

	/**
	 * 接口返回成功标识
	 */
	public static final String SUCCESS_CODE = "000000";

	public static final String CODE_KEY = "code";

	public static final String MSG_KEY = "msg";

	/**
	 * 接口有返回值的字段.
	 */
	public static final String DATAS_KEY = "datas";

	/**
	 * 分页是否有更多
	 */
	public static final String HAS_MORE_KEY = "hasmore";

	/**
	 * 时间戳
	 */
	public static final String TIMESTAMP_KEY = "timestamp";
	
	/**
	 * 分页类型的标识
	 */
	public static final String PAGE_TYPE_FLAG = "3";
	/**
	 * Paging position, held as an opaque string; it stays null until setCursor is called.
	 */
	private String cursor;

	/**
	 * hasMore defaults to false until setHasMore is called.
	 */
	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * 分页是否有更多
	 */
	private boolean hasMore;

	public PagedApiResult() {

	}

	public String getCursor() {
		return cursor;
	}

	public void setCursor(String cursor) {
		this.cursor = cursor;
	}
	

}
