/*
 * Feeds JSON in three answer formats to ApiResultParser.parseAs, each chosen by a result class.
 * PagedApiResult reads code, msg and datas; MessageKeys reads messageCode, message and result;
 * ErrorKeys reads errorNum, errorInfo and a keyed field. The key names the field that holds the
 * object or list, and null takes the data itself.
 */
package com.lorrato.pshare.api.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.ErrorKeys;
import app.common.MessageKeys;
import app.common.PagedApiResult;

@RunWith(RobolectricTestRunner.class)
public class ApiResultParserTest {

    /**
     * Private fields are matched by name. seats arrives as the string '5' and must still become
     * the int 5.
     */
    static class Car {
        private String car_number;
        private int seats;
        private double fee;
    }

    private static ApiResult<Car> parse(Class<? extends ApiResult> kind, String json, String key) throws Exception {
        return ApiResultParser.parseAs(kind, Car.class, new JSONObject(json), key);
    }

    @Test
    public void codeFormat() throws Exception {
        ApiResult<Car> one = parse(PagedApiResult.class,
                "{code:'000000',msg:'ok',timestamp:'99',hasmore:true,datas:{car_number:'沪A12345',seats:'5',fee:1.5}}", null);
        assertTrue(one.isSuccess());
        assertEquals("沪A12345", one.getData().car_number);
        assertEquals(5, one.getData().seats);
        assertEquals(1.5, one.getData().fee, 0);
        assertTrue(((PagedApiResult<Car>) one).isHasMore());
        assertEquals("99", ((PagedApiResult<Car>) one).getCursor());

        // With the key cars, the array under datas becomes getDataList, and index 1 is the
        // {seats:4} entry.
        ApiResult<Car> list = parse(PagedApiResult.class, "{code:'000000',datas:{cars:[{seats:2},{seats:4}]}}", "cars");
        assertEquals(4, list.getDataList().get(1).seats);

        ApiResult<Car> failed = parse(PagedApiResult.class, "{code:'3',msg:'优惠券无效'}", null);
        assertFalse(failed.isSuccess());
        assertEquals("3", failed.getCode());
        assertEquals("优惠券无效", failed.getMessage());

        // A success code with null datas still counts as a failure, and no code is kept.
        ApiResult<Car> noData = parse(PagedApiResult.class, "{code:'000000',datas:null}", null);
        assertFalse(noData.isSuccess());
        assertNull(noData.getCode());

        // An empty object has no code and is given "-1".
        assertEquals("-1", parse(PagedApiResult.class, "{}", null).getCode());
    }

    @Test
    public void messageCodeFormat() throws Exception {
        ApiResult<Car> ok = parse(MessageKeys.class, "{messageCode:'OK',message:'m',result:[{seats:7}]}", null);
        assertTrue(ok.isSuccess());
        assertEquals(7, ok.getDataList().get(0).seats);

        ApiResult<Car> failed = parse(MessageKeys.class, "{messageCode:'ERR',message:'bad'}", null);
        assertFalse(failed.isSuccess());
        assertEquals("ERR", failed.getCode());
        assertEquals("bad", failed.getMessage());
    }

    @Test
    public void errorNumFormat() throws Exception {
        // errorNum 0 succeeds only when the keyed field is present. The second answer lacks car
        // and fails.
        ApiResult<Car> ok = parse(ErrorKeys.class, "{errorNum:0,errorInfo:'',car:{seats:3}}", "car");
        assertTrue(ok.isSuccess());
        assertEquals(3, ok.getData().seats);

        ApiResult<Car> missing = parse(ErrorKeys.class, "{errorNum:'0'}", "car");
        assertFalse(missing.isSuccess());

        // The keyed value need not be an object: count 2 comes back as the data even though
        // errorNum 1 fails, next to its code and message.
        ApiResult failed = parse(ErrorKeys.class, "{errorNum:'1',errorInfo:'busy',count:2}", "count");
        assertEquals("1", failed.getCode());
        assertEquals("busy", failed.getMessage());
        assertEquals(2, failed.getData());
    }
}
