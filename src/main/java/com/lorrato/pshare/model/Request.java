package com.lorrato.pshare.model;

import android.content.Context;

import app.common.ApiClient;
import app.region.PayloadHolder;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.api.task.ApiRequest;
import com.lorrato.pshare.api.task.ApiResult;
import com.lorrato.pshare.service.LocalServiceManager;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The server's API: one static method per endpoint. Each sends its params to
 * base url + "/" + method name and hands the parsed "datas" to the callback. Most callbacks are
 * raw ApiCallbacks, so each call wraps its callback in a Typed subclass whose type argument, written
 * here, is the class "datas" is parsed into (List<X>: an array of X; scalars such as a String or a
 * Double are passed as they are).
 */
public class Request {

    private static final String TAG = "Request";

    private Request() {
    }

    public static void addCar(Context ctx, String tag, String customerId, String carType,
            String carNumber, String carColor, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("carType", carType);
        params.put("carNumber", carNumber);
        params.put("carColor", carColor);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/addCar"));
        request.addStringParams(params);
        request.execute(new Typed<AddCarInfo>(cb) {});
    }

    public static void adverList(Context ctx, String tag, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/adverList"));
        request.addStringParams(params);
        request.execute(new Typed<AdvertiseInfo>(cb) {});
    }

    public static void calcParkPrice(Context ctx, String tag, String parkingId, String giveCarTime,
            String getCarTime, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        params.put("giveCarTime", giveCarTime);
        params.put("getCarTime", getCarTime);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/calcParkPrice"));
        request.addStringParams(params);
        request.execute(new Typed<Parking>(cb) {});
    }

    public static void cancelPark(Context ctx, String tag, String orderId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/cancelPark"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void CheckCoupon(Context ctx, String tag, String orderId, String couponId,
            String payType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("couponId", couponId);
        params.put("payType", payType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/CheckCoupon"));
        request.addStringParams(params);
        request.execute(new Typed<ParklotFee>(cb) {});
    }

    public static void choseWeek(Context ctx, String tag, String appointmentDate, String parkingId,
            ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appointmentDate", appointmentDate);
        params.put("parkingId", parkingId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/choseWeek"));
        request.addStringParams(params);
        request.execute(new Typed<List<WeekParkingPackage>>(cb) {});
    }

    public static void commentc(Context ctx, String tag, String customerId, String orderId,
            String commentType, String starNum, String content, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("orderId", orderId);
        params.put("commentType", commentType);
        params.put("starNum", starNum);
        params.put("content", content);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/commentc"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void CommitApp(Context ctx, String tag, String customerId, String content, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("content", content);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/CommitApp"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void createDaiboOrder(Context ctx, String tag, String customerId,
            String carNumber, String parkingId, String orderType, String giveCarTime,
            String getCarTime, String quickType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("carNumber", carNumber);
        params.put("parkingId", parkingId);
        params.put("orderType", orderType);
        params.put("giveCarTime", giveCarTime);
        params.put("getCarTime", getCarTime);
        params.put("quickType", quickType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/createDaiboOrder"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createOrder(Context ctx, String tag, String customerId, String carNumber,
            String parkingId, String orderType, String appointmentDate, String packageId,
            String beginDate, String endDate, String monthNum, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("carNumber", carNumber);
        params.put("parkingId", parkingId);
        params.put("orderType", orderType);
        params.put("appointmentDate", appointmentDate);
        params.put("packageId", packageId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("monthNum", monthNum);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/createOrder"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createOrder2(Context ctx, String tag, String customerId, String carNumber,
            String parkingId, String orderType, String beginDate, String endDate, String monthNum,
            String invoiceId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("carNumber", carNumber);
        params.put("parkingId", parkingId);
        params.put("orderType", orderType);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("monthNum", monthNum);
        params.put("invoiceId", invoiceId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/createOrder2"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createOrderAppointment(Context ctx, String tag, String customerId,
            String carNumber, String parkingId, String orderType, String appointmentDate,
            String packageId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("carNumber", carNumber);
        params.put("parkingId", parkingId);
        params.put("orderType", orderType);
        params.put("appointmentDate", appointmentDate);
        params.put("packageId", packageId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/createOrderAppointment"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createWalletOrder(Context ctx, String tag, String customerId,
            String orderType, String orderDescription, String payType, String amount,
            ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("orderType", orderType);
        params.put("orderDescription", orderDescription);
        params.put("payType", payType);
        params.put("amount", amount);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/createWalletOrder"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createXiCheOrder(Context ctx, String tag, String customerId,
            String amountPayable, String parkingId, String reserveDate, String orderType,
            String carType, String carNumber, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("amountPayable", amountPayable);
        params.put("parkingId", parkingId);
        params.put("reserveDate", reserveDate);
        params.put("orderType", orderType);
        params.put("carType", carType);
        params.put("carNumber", carNumber);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/createXiCheOrder"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void cusCancelCollection(Context ctx, String tag, String customerId, String parkingId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("parkingId", parkingId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/cusCancelCollection"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void cusFindAllParking(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/cusFindAllParking"));
        request.addStringParams(params);
        request.execute(new Typed<List<Parking>>(cb) {});
    }

    public static void getCalcGiftAmount(Context ctx, String tag, String amount, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("amount", amount);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getCalcGiftAmount"));
        request.addStringParams(params);
        request.execute(new Typed<Double>(cb) {});
    }

    public static void getCancelOrder(Context ctx, String tag, String orderId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getCancelOrder"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void getCarList(Context ctx, String tag, String customerId, int page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("page", String.valueOf(page));
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getCarList"));
        request.addStringParams(params);
        request.execute(new Typed<List<CarList>>(cb) {});
    }

    public static void getCarRentList(Context ctx, String tag, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getCarRentList"));
        request.addStringParams(params);
        request.execute(new Typed<ThreeCarRental>(cb) {});
    }

    public static void getCarStewardImageNotice(Context ctx, String tag, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getCarStewardImageNotice"));
        request.addStringParams(params);
        request.execute(new Typed<List<NoticeDate>>(cb) {});
    }

    public static void getCarStewardService(Context ctx, String tag, String parkingId, String position, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        params.put("position", position);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getCarStewardService"));
        request.addStringParams(params);
        request.execute(new Typed<StewardSrvInfo>(cb) {});
    }

    public static void getCloseRedDot(Context ctx, String tag, String customerId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getCloseRedDot"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void getCouponList(Context ctx, String tag, String customerId, String orderType,
            String totalPay, String page, String status, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("orderType", orderType);
        params.put("totalPay", totalPay);
        params.put("page", page);
        params.put("status", status);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getCouponList"));
        request.addStringParams(params);
        request.execute(new Typed<List<CouponNew>>(cb) {});
    }

    public static void getDelete(Context ctx, String tag, String carId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("carId", carId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getDelete"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void getHistoryOrderDetail(Context ctx, String tag, String orderId, String orderType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getHistoryOrderDetail"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void getHistoryOrderList(Context ctx, String tag, String customerId, String type,
            String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("type", type);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getHistoryOrderList"));
        request.addStringParams(params);
        request.execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void getIndexMessage(Context ctx, String tag, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getIndexMessage"));
        request.addStringParams(params);
        request.execute(new Typed<IndexMessage>(cb) {});
    }

    public static void getIsAutoPay(Context ctx, String tag, String carId, String isAutoPay, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("carId", carId);
        params.put("isAutoPay", isAutoPay);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getIsAutoPay"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void getIsParking(Context ctx, String tag, String latitude, String longitude, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getIsParking"));
        request.addStringParams(params);
        request.execute(new Typed<List<Parking>>(cb) {});
    }

    public static void getLatestInvoiceInfo(Context ctx, String tag, String customerId, String parkingId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("parkingId", parkingId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getLatestInvoiceInfo"));
        request.addStringParams(params);
        request.execute(new Typed<Invoice>(cb) {});
    }

    public static void getMoney(Context ctx, String tag, String customerId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getMoney"));
        request.addStringParams(params);
        request.execute(new Typed<Double>(cb) {});
    }

    public static void getMonthlyEquityList(Context ctx, String tag, String orderType,
            String customerId, String type, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderType", orderType);
        params.put("customerId", customerId);
        params.put("type", type);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getMonthlyEquityList"));
        request.addStringParams(params);
        request.execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void getOrderConsumlist(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getOrderConsumlist"));
        request.addStringParams(params);
        request.execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void getOrderRechargelist(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getOrderRechargelist"));
        request.addStringParams(params);
        request.execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void getParking(Context ctx, String tag, String parkingId, String customerId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        params.put("customerId", customerId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getParking"));
        request.addStringParams(params);
        request.execute(new Typed<ParkingNew>(cb) {});
    }

    public static void getParkingCarlist(Context ctx, String tag, String customerId, String orderType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("orderType", orderType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getParkingCarlist"));
        request.addStringParams(params);
        request.execute(new Typed<BindParingCarListInfo>(cb) {});
    }

    public static void getParkingInfoDetail(Context ctx, String tag, String customerId, String parkingId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("parkingId", parkingId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getParkingInfoDetail"));
        request.addStringParams(params);
        request.execute(new Typed<ParkDetail>(cb) {});
    }

    public static void getParkingValidatecode(Context ctx, String tag, String customerId,
            String orderType, String code, String parkingId, String carNumber, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("orderType", orderType);
        params.put("code", code);
        params.put("parkingId", parkingId);
        params.put("carNumber", carNumber);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getParkingValidatecode"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void getParklotFee(Context ctx, String tag, String customerId, String carNumber, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("carNumber", carNumber);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getParklotFee"));
        request.addStringParams(params);
        request.execute(new Typed<List<TemporaryCarInfo>>(cb) {});
    }

    public static void getQueryCar(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getQueryCar"));
        request.addStringParams(params);
        request.execute(new Typed<List<AddCarInfo>>(cb) {});
    }

    public static void getQueryRedDot(Context ctx, String tag, String customerId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getQueryRedDot"));
        request.addStringParams(params);
        request.execute(new Typed<Integer>(cb) {});
    }

    public static void getRecursionCarModel(Context ctx, String tag, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getRecursionCarModel"));
        request.addStringParams(params);
        request.execute(new Typed<List<RecursionCarInfo>>(cb) {});
    }

    public static void getResetPayPassword(Context ctx, String tag, String customerId, String payPassword, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("payPassword", payPassword);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getResetPayPassword"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void getRule(Context ctx, String tag, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getRule"));
        request.addStringParams(params);
        request.execute(new Typed<List<String>>(cb) {});
    }

    public static void getSrvinfoList(Context ctx, String tag, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getSrvinfoList"));
        request.addStringParams(params);
        request.execute(new Typed<List<SrvList>>(cb) {});
    }

    public static void getValidatecode(Context ctx, String tag, String mobile, String code, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getValidatecode"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void getXiCheList(Context ctx, String tag, String customerId, String type,
            String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("type", type);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/getXiCheList"));
        request.addStringParams(params);
        request.execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void gettingCar(Context ctx, String tag, String orderId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/gettingCar"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void indexShow(Context ctx, String tag, String customerId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/indexShow"));
        request.addStringParams(params);
        request.execute(new Typed<List<Parking>>(cb) {});
    }

    public static void isCanPark(Context ctx, String tag, String parkingId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/isCanPark"));
        request.addStringParams(params);
        request.execute(new Typed<DaiboInfo>(cb) {});
    }

    public static void loginByOther(Context ctx, String tag, String openId, String platformType,
            String deviceType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openId", openId);
        params.put("platformType", platformType);
        params.put("deviceType", deviceType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/loginByOther"));
        request.addStringParams(params);
        request.execute(new Typed<CustomerInfoNew>(cb) {});
    }

    public static void loginNew(Context ctx, String tag, String mobile, String password, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("password", password);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/loginNew"));
        request.addStringParams(params);
        request.execute(new Typed<CustomerInfoNew>(cb) {});
    }

    public static void orderCancel(Context ctx, String tag, String orderId, String orderType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/orderCancel"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void orderPaid(Context ctx, String tag, String orderId, String orderType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/orderPaid"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void paidOrder2(Context ctx, String tag, String orderId, String orderType,
            String appointmentDate, String packageId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("appointmentDate", appointmentDate);
        params.put("packageId", packageId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/paidOrder2"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void payParking(Context ctx, String tag, String orderId, String payPassword,
            String price, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("payPassword", payPassword);
        params.put("price", price);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/payParking"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void postInvoiceInfo(Context ctx, String tag, String customerId, String title,
            String taxAdd, String taxPayer, String carNumber, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("title", title);
        params.put("taxAdd", taxAdd);
        params.put("taxPayer", taxPayer);
        params.put("carNumber", carNumber);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/postInvoiceInfo"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void queryAppointment(Context ctx, String tag, String parkingId,
            String carNumber, String appointmentDate, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        params.put("carNumber", carNumber);
        params.put("appointmentDate", appointmentDate);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/queryAppointment"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void queryCharge(Context ctx, String tag, String parkingId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/queryCharge"));
        request.addStringParams(params);
        request.execute(new Typed<List<XiCar>>(cb) {});
    }

    public static void queryFinishParkOrder(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/queryFinishParkOrder"));
        request.addStringParams(params);
        request.execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void queryImage(Context ctx, String tag, String parkingId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/queryImage"));
        request.addStringParams(params);
        request.execute(new Typed<List<ParkerInfo>>(cb) {});
    }

    public static void queryParkerById(Context ctx, String tag, String customerId, String carNumber, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("carNumber", carNumber);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/queryParkerById"));
        request.addStringParams(params);
        request.execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void queryVoucherPage(Context ctx, String tag, String customerId,
            String voucherStatus, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("voucherStatus", voucherStatus);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/queryVoucherPage"));
        request.addStringParams(params);
        request.execute(new Typed<List<VouchInfo>>(cb) {});
    }

    public static void ReceiveCouponByCdkey(Context ctx, String tag, String customerId, String cdkey, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("cdkey", cdkey);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/ReceiveCouponByCdkey"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void registByOther(Context ctx, String tag, String openId, String platformType,
            String mobile, String password, String code, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openId", openId);
        params.put("platformType", platformType);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/registByOther"));
        request.addStringParams(params);
        request.execute(new Typed<CustomerInfoNew>(cb) {});
    }

    public static void reqPay(Context ctx, String tag, String orderId, String couponId,
            String payInfo, String orderType, String payType, String couponType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("couponId", couponId);
        params.put("payInfo", payInfo);
        params.put("orderType", orderType);
        params.put("payType", payType);
        params.put("couponType", couponType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/reqPay"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void reservedParking(Context ctx, String tag, String parkingId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/reservedParking"));
        request.addStringParams(params);
        request.execute(new Typed<WeekParking>(cb) {});
    }

    public static void saveParkingCollection(Context ctx, String tag, String parkingId, String customerId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parkingId", parkingId);
        params.put("customerId", customerId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/saveParkingCollection"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void searchParkingCollection(Context ctx, String tag, String customerId,
            String type, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("type", type);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/searchParkingCollection"));
        request.addStringParams(params);
        request.execute(new Typed<List<Parking>>(cb) {});
    }

    public static void searchParkListByLL(Context ctx, String tag, String latitude, String longitude, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/searchParkListByLL"));
        request.addStringParams(params);
        request.execute(new Typed<List<Parking>>(cb) {});
    }

    public static void searchParkListbyName(Context ctx, String tag, String keyword, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/searchParkListbyName"));
        request.addStringParams(params);
        request.execute(new Typed<List<Parking>>(cb) {});
    }

    public static void seDefaultScan(Context ctx, String tag, String customerId, String parkingId,
            String parkingType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("parkingId", parkingId);
        params.put("parkingType", parkingType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/seDefaultScan"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void selectCount(Context ctx, String tag, String customerId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/selectCount"));
        request.addStringParams(params);
        request.execute(new Typed<RedCirlceInfo>(cb) {});
    }

    public static void sendSmsCode(Context ctx, String tag, String mobile, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/sendSmsCode"));
        request.addStringParams(params);
        request.execute(new Typed<UserAuth>(cb) {});
    }

    public static void setOrderOrderc(Context ctx, String tag, String customerId, String orderType,
            String cardId, String topupNum, String topupType, String amountPayable,
            String amountDiscount, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("orderType", orderType);
        params.put("cardId", cardId);
        params.put("topupNum", topupNum);
        params.put("topupType", topupType);
        params.put("amountPayable", amountPayable);
        params.put("amountDiscount", amountDiscount);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/setOrderOrderc"));
        request.addStringParams(params);
        request.execute(new Typed<RefuelCard>(cb) {});
    }

    public static void setOrderReqpay(Context ctx, String tag, String orderId, String payInfo,
            String payType, String orderType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("payInfo", payInfo);
        params.put("payType", payType);
        params.put("orderType", orderType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/setOrderReqpay"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void setQuestionnairec(Context ctx, String tag, String customerId, String type,
            String content, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("type", type);
        params.put("content", content);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/setQuestionnairec"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void setQuestionnaireList(Context ctx, String tag, String type, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/setQuestionnaireList"));
        request.addStringParams(params);
        request.execute(new Typed<List<Questionnaire>>(cb) {});
    }

    public static void setRefuelCardc(Context ctx, String tag, String customerId, String cardNo,
            String cardName, String mobile, String cardType, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("cardNo", cardNo);
        params.put("cardName", cardName);
        params.put("mobile", mobile);
        params.put("cardType", cardType);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/setRefuelCardc"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void setRefuelCardlist(Context ctx, String tag, String customerId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/setRefuelCardlist"));
        request.addStringParams(params);
        request.execute(new Typed<List<RefuelCard>>(cb) {});
    }

    public static void setRefuelOrderlist(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/setRefuelOrderlist"));
        request.addStringParams(params);
        request.execute(new Typed<List<RefuelCard>>(cb) {});
    }

    public static void setUserInfo(Context ctx, String tag, String customerId, String nickname,
            int sex, String job, String region, String mobile, String email, String head,
            ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("nickname", nickname);
        params.put("sex", String.valueOf(sex));
        params.put("job", job);
        params.put("region", region);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("head", head);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/setUserInfo"));
        request.addStringParams(params);
        request.execute(new Typed<CustomerInfo>(cb) {});
    }

    public static void updateVesionVerity(Context ctx, String tag, String versionCode, String channel, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("versionCode", versionCode);
        params.put("channel", channel);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/updateVesionVerity"));
        request.addStringParams(params);
        request.execute(new Typed<VersionUpdateInfo>(cb) {});
    }

    public static void useCoupon(Context ctx, String tag, String customerId, String orderId,
            String couponId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("orderId", orderId);
        params.put("couponId", couponId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/useCoupon"));
        request.addStringParams(params);
        request.execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void UseCoupon(Context ctx, String tag, String customerId, String orderId,
            String couponId, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("orderId", orderId);
        params.put("couponId", couponId);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/UseCoupon"));
        request.addStringParams(params);
        request.execute(new Typed<ParklotFee>(cb) {});
    }

    public static void verifySmsCode(Context ctx, String tag, String mobile, String code, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/verifySmsCode"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    public static void voucherList(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("page", page);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/voucherList"));
        request.addStringParams(params);
        request.execute(new Typed<List<VouchInfo>>(cb) {});
    }

    public static void walletPay(Context ctx, String tag, String orderId, String payPassword, ApiCallback cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("payPassword", payPassword);
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod("POST");
        request.setUrl(ApiClient.getInstance(ctx).getUrl("/walletPay"));
        request.addStringParams(params);
        request.execute(new Typed<String>(cb) {});
    }

    /**
     * The provinces and cities a traffic-violation query can be made in. LocalService calls this
     * without a context: the shared clients made by the app's earlier requests are used. The list
     * goes to LocalServiceManager, which hands it out.
     */
    public static void getBreakRuleCityList() {
        ApiRequest request = ApiRequest.create(null, TAG);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(null).getUrl("/getBreakRuleCityList"));
        request.execute(new ApiCallback<List<BreakRuleDirectory>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<BreakRuleDirectory> directories) {
                LocalServiceManager manager = LocalServiceManager.peekInstance();
                if (manager != null) {
                    manager.setBreakRuleDirectories(directories);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
            }
        });
    }

    /**
     * The violations of one car. The answer is posted on the EventBus as "break_rule_detail":
     * detail "success" with the BreakRuleDetail as payload, or the failure message as tag.
     * carNumber is the plate the query screen passes (LocalService names it cityCode).
     */
    public static void getBreakRuleDetail(BreakRuleInfo info, String carNumber) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city", info.city_code);
        params.put("hphm", carNumber);
        params.put("engineno", info.engineno);
        params.put("classno", info.classno);
        params.put("registno", info.registno);
        ApiRequest request = ApiRequest.create(null, TAG);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(null).getUrl("/getBreakRuleDetail"));
        request.addStringParams(params);
        request.execute(new ApiCallback<BreakRuleDetail>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BreakRuleDetail detail) {
                PayloadHolder<BreakRuleDetail> event = new PayloadHolder<BreakRuleDetail>();
                event.label = "break_rule_detail";
                event.detail = "success";
                event.setPayload(detail);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                PayloadHolder<BreakRuleDetail> event = new PayloadHolder<BreakRuleDetail>();
                event.label = "break_rule_detail";
                event.detail = errorCode;
                event.tag = msg;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Passes everything to the caller's callback. Its type argument, fixed where it is created,
     * tells the parser which class to read "datas" into. setResult is passed on as well, since
     * some callbacks read the ApiResult (cursor, raw json).
     */
    private static abstract class Typed<T> extends ApiCallback<T> {
        private final ApiCallback callback;

        Typed(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setResult(ApiResult<?> result) {
            super.setResult(result);
            callback.setResult(result);
        }

        @Override
        public void onStart() {
            callback.onStart();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(T result) {
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            callback.onFailure(errorCode, msg);
        }
    }
}
