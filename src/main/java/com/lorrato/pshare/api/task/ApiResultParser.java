/*
 * Turns a JSON response into an ApiResult and supports three envelope formats: code/msg/datas,
 * messageCode/message/result and errorNum/errorInfo. parseAs creates the requested result class by
 * reflection and picks the parser by its type, while parse always uses PagedApiResult. Each parser
 * records the raw JSON and sets success from the status field. It then uses JsonUtils to turn the
 * payload into an object of the given class, a list or a plain value. When fields are missing, it
 * falls back to a "-1" code and a fixed parse error message.
 */
package com.lorrato.pshare.api.task;

import app.common.ErrorKeys;
import app.common.MessageKeys;
import app.common.PagedApiResult;

import mobi.brisatia.mobile.parser.JSONParserException;
import mobi.brisatia.mobile.parser.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class ApiResultParser {

	private final static String PARSE_ERROR_MSG = "API接口解析错误!";
	private final static String ERROR_CODE = "-1";

	private static ApiResultParser instance = new ApiResultParser();
	
	private ApiResultParser(){
		
	}
	
	public static ApiResultParser getInstance(){
		return instance;
	}

	/**
	 * 解析远程结果，将JSON数据解析为Result对象
	 * 
	 * @param clazz
	 *            对应的泛型类
	 */
	public static <T> ApiResult<T> parse(Class<T> clazz,
			JSONObject json, String key) {
		ApiResult<T> result = parseCodeResult(new PagedApiResult(), clazz, json, key);
		return result;
	}

	public static <T> ApiResult<T> parseAs(Class<? extends ApiResult> resultClass, Class<T> clazz,
			JSONObject json, String key) {
		ApiResult<T> result = null;
		try {
			// newInstance needs an accessible no-argument constructor; if it fails, the exception
			// is printed and null is returned.
			result = resultClass.newInstance();
			// PagedApiResult is checked first; a result class that matches none of the three types
			// is returned empty and unparsed.
			if (result instanceof PagedApiResult) {
				result = parseCodeResult((PagedApiResult)result, clazz, json, key);
			} else if (result instanceof MessageKeys) {
				result = parseMessageCodeResult((MessageKeys)result, clazz, json, key);
			} else if (result instanceof ErrorKeys) {
				result = parseErrorNumResult((ErrorKeys)result, clazz, json, key);
			}

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 响应字段：code（"000000"为成功）、msg、timestamp、datas、hasmore
	 */
	public static <T> ApiResult<T> parseCodeResult(PagedApiResult result, Class<T> clazz,
			JSONObject json, String key) {
		try {
			result.setRawJson(json.toString());
			// Success only when code is exactly "000000"; any other value, or a missing code,
			// leads to the failure branch.
			result.setSuccess("000000".equals(JsonUtils.getString(json, "code")));
			result.setCursor(JsonUtils.getString(json, "timestamp"));

			// A successful response with clazz null also takes the else branch: code and msg are
			// set, but success stays true and no data is read.
			if (result.isSuccess() && clazz != null) {
				Object datas = JsonUtils.getObject(json, "datas");
				// A missing or JSON null datas turns the result into a failure, yet code is not
				// set and msg is still read below.
				if (datas == null || datas == JSONObject.NULL) {
					result.setSuccess(false);
					result.setData(null);
				} else {
					// With key null, datas itself is the payload; with a key, the payload is the
					// field of that name inside the datas object.
					if (key == null) {
						if (datas instanceof JSONObject) {
							result.setData(JsonUtils.parserToObjectByAnnotation(
									clazz,
									JsonUtils.getJSONObject(json, "datas")));
						} else if (datas instanceof JSONArray) {
							// Example: {"code":"000000","datas":[{...},{...}],"hasmore":true} with
							// key null fills dataList with two objects, and hasMore is then set to
							// true.
							result.setDataList(JsonUtils.parserToList(
									clazz, JsonUtils.getJSONArray(json, "datas"),
									true));
						} else {
							result.setData(datas);
						}
					} else {
						Object data = JsonUtils.getObject(JsonUtils.getJSONObject(json, "datas"), key);
						if (data == null || data == JSONObject.NULL) {
							result.setSuccess(false);
							result.setData(null);
						} else {
							if (data instanceof JSONObject) {
								result.setData(JsonUtils.parserToObjectByAnnotation(
										clazz,
										JsonUtils.getJSONObject(JsonUtils.getJSONObject(json, "datas"), key)));
							} else if (data instanceof JSONArray) {
								result.setDataList(JsonUtils.parserToList(
										clazz, JsonUtils.getJSONArray(JsonUtils.getJSONObject(json, "datas"), key),
										true));
							} else {
								result.setData(data);
							}
						}
					}
				}

				result.setMessage(JsonUtils.getString(json, "msg"));

				// 有下一页标志
				if (JsonUtils.getObject(json, "hasmore") != null) {
					// hasMore is only touched when the field is present; otherwise it keeps
					// PagedApiResult's own default.
					result.setHasMore(JsonUtils.getBoolean(json, "hasmore", false));
				}
			} else {
				// Missing fields fall back to "-1" and the fixed parse error message.
				result.setCode(JsonUtils.getString(json, "code", ERROR_CODE));
				result.setMessage(JsonUtils.getString(json, "msg", PARSE_ERROR_MSG));
			}
		} catch (JSONParserException e) {
			// Fields set before the exception stay, and the partly filled result is still
			// returned, marked as failed.
			e.printStackTrace();
			result.setSuccess(false);
			result.setCode(ERROR_CODE);
			result.setMessage(PARSE_ERROR_MSG);
		}
		return result;
	}

	/** 响应字段：messageCode（"OK"为成功）、message、result
	 */
	public static <T> ApiResult<T> parseMessageCodeResult(MessageKeys result, Class<T> clazz,
			JSONObject json, String key) {
		try {
			result.setRawJson(json.toString());
			// Success only when messageCode is exactly "OK"; the rest mirrors parseCodeResult,
			// with result as the payload field and no cursor or hasmore.
			result.setSuccess("OK".equals(JsonUtils.getString(json, "messageCode")));

			if (result.isSuccess() && clazz != null) {
				Object datas = JsonUtils.getObject(json, "result");
				if (datas == null || datas == JSONObject.NULL) {
					result.setSuccess(false);
					result.setData(null);
				} else {
					if (key == null) {
						if (datas instanceof JSONObject) {
							result.setData(JsonUtils.parserToObjectByAnnotation(
									clazz,
									JsonUtils.getJSONObject(json, "result")));
						} else if (datas instanceof JSONArray) {
							result.setDataList(JsonUtils.parserToList(
									clazz, JsonUtils.getJSONArray(json, "result"),
									true));
						} else {
							result.setData(datas);
						}
					} else {
						Object data = JsonUtils.getObject(JsonUtils.getJSONObject(json, "result"), key);
						if (data == null || data == JSONObject.NULL) {
							result.setSuccess(false);
							result.setData(null);
						} else {
							if (data instanceof JSONObject) {
								result.setData(JsonUtils.parserToObjectByAnnotation(
										clazz,
										JsonUtils.getJSONObject(JsonUtils.getJSONObject(json, "result"), key)));
							} else if (data instanceof JSONArray) {
								result.setDataList(JsonUtils.parserToList(
										clazz, JsonUtils.getJSONArray(JsonUtils.getJSONObject(json, "result"), key),
										true));
							} else {
								result.setData(data);
							}
						}
					}
				}

				result.setMessage(JsonUtils.getString(json, "message"));
			} else {
				result.setCode(JsonUtils.getString(json, "messageCode", ERROR_CODE));
				result.setMessage(JsonUtils.getString(json, "message", PARSE_ERROR_MSG));
			}
		} catch (JSONParserException e) {
			e.printStackTrace();
			result.setSuccess(false);
			result.setCode(ERROR_CODE);
			result.setMessage(PARSE_ERROR_MSG);
		}
		return result;
	}

	/** 响应字段：errorNum（"0"为成功）、errorInfo，数据位于key对应的字段
	 */
	public static <T> ApiResult<T> parseErrorNumResult(ErrorKeys result, Class<T> clazz,
			JSONObject json, String key) {
		try {
			result.setRawJson(json.toString());
			result.setSuccess("0".equals(JsonUtils.getString(json, "errorNum")));

			if (result.isSuccess() && clazz != null) {
				// With key null, a success carries no payload: data stays null and success stays
				// true.
				if (key == null) {
					result.setData(null);
				} else {
					// The payload is read from the top level under key, not from a wrapper field.
					Object data = JsonUtils.getObject(json, key);
					if (data == null || data == JSONObject.NULL) {
						result.setSuccess(false);
						result.setData(null);
					} else {
						if (data instanceof JSONObject) {
							result.setData(JsonUtils.parserToObjectByAnnotation(
									clazz,
									JsonUtils.getJSONObject(json, key)));
						} else if (data instanceof JSONArray) {
							result.setDataList(JsonUtils.parserToList(
									clazz, JsonUtils.getJSONArray(json, key),
									true));
						} else {
							result.setData(data);
						}
					}
				}

				result.setMessage(JsonUtils.getString(json, "errorInfo"));
			} else {
				result.setCode(JsonUtils.getString(json, "errorNum", ERROR_CODE));
				result.setMessage(JsonUtils.getString(json, "errorInfo", PARSE_ERROR_MSG));
				if (key == null) {
					result.setData(null);
				} else {
					// On failure, the raw value under key is kept without conversion, so it may be
					// a JSONObject or a JSONArray.
					result.setData(JsonUtils.getObject(json, key));
				}
			}
		} catch (JSONParserException e) {
			// The exception is only printed here, so unlike in the other two parsers, success and
			// code keep whatever was set before it.
			e.printStackTrace();
		}
		return result;
	}
}
