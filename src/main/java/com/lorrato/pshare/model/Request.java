/*
 * Sends the app's calls to its server as static methods, with no state beyond the TAG constant.
 * Nearly every endpoint method takes the same path: params() turns name/value pairs into a map,
 * request() wraps the map, HTTP method and path in an ApiRequest, and execute() runs it with an
 * anonymous Typed subclass that forwards start, result and failure to the caller's callback. The
 * two break-rule methods take no caller callback: the city list is pushed into LocalServiceManager
 * and the violation detail is posted on the EventBus. Each request stands alone, so the methods
 * need no calling order.
 */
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

    /**
     * Used as the request tag only by the two break-rule calls, which have no caller to supply
     * one.
     */
    private static final String TAG = "Request";

    /**
     * With only static members, the private constructor keeps the class from being instantiated.
     */
    private Request() {
    }

    /** The request for one endpoint: method "GET" or "POST", path "/name". */
    private static ApiRequest request(Context ctx, String tag, String method, String path,
            HashMap<String, String> params) {
        // The caller's tag is passed to ApiRequest.create unchanged; ctx may be null, as
        // getBreakRuleDetail passes it.
        ApiRequest request = ApiRequest.create(ctx, tag);
        request.setMethod(method);
        // Every path given here starts with "/"; getUrl joins it to the base url of the client
        // that ApiClient.getInstance returns for ctx.
        request.setUrl(ApiClient.getInstance(ctx).getUrl(path));
        // The same map goes in for GET and POST alike; how it is encoded for each method is left
        // to ApiRequest.
        request.addStringParams(params);
        return request;
    }

    /** Params from pairs: name, value, name, value... */
    private static HashMap<String, String> params(String... pairs) {
        // A fresh map per call, so no two requests share or see each other's params.
        HashMap<String, String> params = new HashMap<String, String>();
        // pairs must have an even length: with an odd count the last name has no value and pairs[i
        // + 1] throws ArrayIndexOutOfBoundsException before any request exists. Example:
        // params("orderId", "7", "orderType", "3") gives {orderId=7, orderType=3}; params() gives
        // an empty map.
        for (int i = 0; i < pairs.length; i += 2) {
            // A name given twice keeps only its last value, because HashMap.put replaces it; a
            // null value is stored as it is.
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    public static void addCar(Context ctx, String tag, String customerId, String carType,
            String carNumber, String carColor, ApiCallback cb) {
        // Typed is abstract, so the trailing {} is needed to compile. The anonymous subclass it
        // creates also keeps Typed<AddCarInfo> as its generic superclass, which is where the type
        // argument survives erasure for the parser to read. Every endpoint below uses the same
        // form.
        request(ctx, tag, "POST", "/addCar",
                params("customerId", customerId, "carType", carType, "carNumber", carNumber,
                        "carColor", carColor))
                .execute(new Typed<AddCarInfo>(cb) {});
    }

    public static void adverList(Context ctx, String tag, ApiCallback cb) {
        // Endpoints without inputs still pass params(), an empty map, rather than null.
        request(ctx, tag, "GET", "/adverList", params()).execute(new Typed<AdvertiseInfo>(cb) {});
    }

    public static void calcParkPrice(Context ctx, String tag, String parkingId, String giveCarTime,
            String getCarTime, ApiCallback cb) {
        // Returns one Parking object for the given span; giveCarTime and getCarTime go out exactly
        // as the caller formatted them, with no parsing here.
        request(ctx, tag, "GET", "/calcParkPrice",
                params("parkingId", parkingId, "giveCarTime", giveCarTime, "getCarTime", getCarTime))
                .execute(new Typed<Parking>(cb) {});
    }

    public static void cancelPark(Context ctx, String tag, String orderId, ApiCallback cb) {
        // Scalar String result: the callback gets "datas" as a String, not as a model object.
        request(ctx, tag, "POST", "/cancelPark", params("orderId", orderId))
                .execute(new Typed<String>(cb) {});
    }

    public static void CheckCoupon(Context ctx, String tag, String orderId, String couponId,
            String payType, ApiCallback cb) {
        // Path case matters: /CheckCoupon and /UseCoupon both yield a ParklotFee, while /useCoupon
        // yields a CommonOrderInfo.
        request(ctx, tag, "POST", "/CheckCoupon",
                params("orderId", orderId, "couponId", couponId, "payType", payType))
                .execute(new Typed<ParklotFee>(cb) {});
    }

    public static void choseWeek(Context ctx, String tag, String appointmentDate, String parkingId,
            ApiCallback cb) {
        // List<WeekParkingPackage> as the type argument means "datas" is read as an array, each
        // element becoming a WeekParkingPackage.
        request(ctx, tag, "GET", "/choseWeek",
                params("appointmentDate", appointmentDate, "parkingId", parkingId))
                .execute(new Typed<List<WeekParkingPackage>>(cb) {});
    }

    public static void commentc(Context ctx, String tag, String customerId, String orderId,
            String commentType, String starNum, String content, ApiCallback cb) {
        // All five values, starNum included, are strings; callers turn numbers into text before
        // calling.
        request(ctx, tag, "POST", "/commentc",
                params("customerId", customerId, "orderId", orderId, "commentType", commentType,
                        "starNum", starNum, "content", content))
                .execute(new Typed<String>(cb) {});
    }

    public static void CommitApp(Context ctx, String tag, String customerId, String content, ApiCallback cb) {
        request(ctx, tag, "POST", "/CommitApp",
                params("customerId", customerId, "content", content))
                .execute(new Typed<String>(cb) {});
    }

    public static void createDaiboOrder(Context ctx, String tag, String customerId,
            String carNumber, String parkingId, String orderType, String giveCarTime,
            String getCarTime, String quickType, ApiCallback cb) {
        // All seven params are strings, orderType and quickType included; the new order comes back
        // as a CommonOrderInfo.
        request(ctx, tag, "POST", "/createDaiboOrder",
                params("customerId", customerId, "carNumber", carNumber, "parkingId", parkingId,
                        "orderType", orderType, "giveCarTime", giveCarTime,
                        "getCarTime", getCarTime, "quickType", quickType))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createOrder(Context ctx, String tag, String customerId, String carNumber,
            String parkingId, String orderType, String appointmentDate, String packageId,
            String beginDate, String endDate, String monthNum, ApiCallback cb) {
        // createOrder, createOrder2 and createOrderAppointment all yield a CommonOrderInfo but
        // send different sets; this one sends the appointment fields together with the begin/end
        // dates and monthNum.
        request(ctx, tag, "POST", "/createOrder",
                params("customerId", customerId, "carNumber", carNumber, "parkingId", parkingId,
                        "orderType", orderType, "appointmentDate", appointmentDate,
                        "packageId", packageId, "beginDate", beginDate, "endDate", endDate,
                        "monthNum", monthNum))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createOrder2(Context ctx, String tag, String customerId, String carNumber,
            String parkingId, String orderType, String beginDate, String endDate, String monthNum,
            String invoiceId, ApiCallback cb) {
        // Differs from createOrder by sending invoiceId and dropping appointmentDate and
        // packageId.
        request(ctx, tag, "POST", "/createOrder2",
                params("customerId", customerId, "carNumber", carNumber, "parkingId", parkingId,
                        "orderType", orderType, "beginDate", beginDate, "endDate", endDate,
                        "monthNum", monthNum, "invoiceId", invoiceId))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createOrderAppointment(Context ctx, String tag, String customerId,
            String carNumber, String parkingId, String orderType, String appointmentDate,
            String packageId, ApiCallback cb) {
        // Sends only the appointment fields, with no begin/end date or monthNum.
        request(ctx, tag, "POST", "/createOrderAppointment",
                params("customerId", customerId, "carNumber", carNumber, "parkingId", parkingId,
                        "orderType", orderType, "appointmentDate", appointmentDate,
                        "packageId", packageId))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createWalletOrder(Context ctx, String tag, String customerId,
            String orderType, String orderDescription, String payType, String amount,
            ApiCallback cb) {
        // payType and amount are sent as given, with nothing checked here; the created order comes
        // back as a CommonOrderInfo.
        request(ctx, tag, "POST", "/createWalletOrder",
                params("customerId", customerId, "orderType", orderType,
                        "orderDescription", orderDescription, "payType", payType, "amount", amount))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void createXiCheOrder(Context ctx, String tag, String customerId,
            String amountPayable, String parkingId, String reserveDate, String orderType,
            String carType, String carNumber, ApiCallback cb) {
        // The caller supplies amountPayable itself, and it is sent as a string alongside the
        // reservation details.
        request(ctx, tag, "POST", "/createXiCheOrder",
                params("customerId", customerId, "amountPayable", amountPayable,
                        "parkingId", parkingId, "reserveDate", reserveDate, "orderType", orderType,
                        "carType", carType, "carNumber", carNumber))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void cusCancelCollection(Context ctx, String tag, String customerId, String parkingId, ApiCallback cb) {
        // Undoes saveParkingCollection for the same customerId and parkingId pair; both answer
        // with a bare String.
        request(ctx, tag, "POST", "/cusCancelCollection",
                params("customerId", customerId, "parkingId", parkingId))
                .execute(new Typed<String>(cb) {});
    }

    public static void cusFindAllParking(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/cusFindAllParking",
                params("customerId", customerId, "page", page))
                .execute(new Typed<List<Parking>>(cb) {});
    }

    public static void getCalcGiftAmount(Context ctx, String tag, String amount, ApiCallback cb) {
        // Double result: "datas" arrives as a number and is passed to the callback as a Double.
        request(ctx, tag, "GET", "/getCalcGiftAmount", params("amount", amount))
                .execute(new Typed<Double>(cb) {});
    }

    public static void getCancelOrder(Context ctx, String tag, String orderId, ApiCallback cb) {
        request(ctx, tag, "POST", "/getCancelOrder", params("orderId", orderId))
                .execute(new Typed<String>(cb) {});
    }

    public static void getCarList(Context ctx, String tag, String customerId, int page, ApiCallback cb) {
        // page is an int here, unlike the other paged calls, so String.valueOf turns page 3 into
        // "3" because the map holds strings only.
        request(ctx, tag, "GET", "/getCarList",
                params("customerId", customerId, "page", String.valueOf(page)))
                .execute(new Typed<List<CarList>>(cb) {});
    }

    public static void getCarRentList(Context ctx, String tag, ApiCallback cb) {
        request(ctx, tag, "GET", "/getCarRentList", params())
                .execute(new Typed<ThreeCarRental>(cb) {});
    }

    public static void getCarStewardImageNotice(Context ctx, String tag, ApiCallback cb) {
        request(ctx, tag, "GET", "/getCarStewardImageNotice", params())
                .execute(new Typed<List<NoticeDate>>(cb) {});
    }

    public static void getCarStewardService(Context ctx, String tag, String parkingId, String position, ApiCallback cb) {
        request(ctx, tag, "GET", "/getCarStewardService",
                params("parkingId", parkingId, "position", position))
                .execute(new Typed<StewardSrvInfo>(cb) {});
    }

    public static void getCloseRedDot(Context ctx, String tag, String customerId, ApiCallback cb) {
        // Pairs with getQueryRedDot: this POST answers with a String, while the query answers with
        // an Integer.
        request(ctx, tag, "POST", "/getCloseRedDot", params("customerId", customerId))
                .execute(new Typed<String>(cb) {});
    }

    public static void getCouponList(Context ctx, String tag, String customerId, String orderType,
            String totalPay, String page, String status, ApiCallback cb) {
        // All five params are strings, page included; "datas" becomes a list of CouponNew.
        request(ctx, tag, "GET", "/getCouponList",
                params("customerId", customerId, "orderType", orderType, "totalPay", totalPay,
                        "page", page, "status", status))
                .execute(new Typed<List<CouponNew>>(cb) {});
    }

    public static void getDelete(Context ctx, String tag, String carId, ApiCallback cb) {
        // Identifies the car by carId alone; the answer is a bare String.
        request(ctx, tag, "POST", "/getDelete", params("carId", carId))
                .execute(new Typed<String>(cb) {});
    }

    public static void getHistoryOrderDetail(Context ctx, String tag, String orderId, String orderType, ApiCallback cb) {
        // orderType is sent along with orderId, and the single order comes back as a
        // CommonOrderInfo.
        request(ctx, tag, "GET", "/getHistoryOrderDetail",
                params("orderId", orderId, "orderType", orderType))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void getHistoryOrderList(Context ctx, String tag, String customerId, String type,
            String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/getHistoryOrderList",
                params("customerId", customerId, "type", type, "page", page))
                .execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void getIndexMessage(Context ctx, String tag, ApiCallback cb) {
        request(ctx, tag, "GET", "/getIndexMessage", params())
                .execute(new Typed<IndexMessage>(cb) {});
    }

    public static void getIsAutoPay(Context ctx, String tag, String carId, String isAutoPay, ApiCallback cb) {
        // isAutoPay is sent as the caller's string; its value is not checked here.
        request(ctx, tag, "POST", "/getIsAutoPay", params("carId", carId, "isAutoPay", isAutoPay))
                .execute(new Typed<String>(cb) {});
    }

    public static void getIsParking(Context ctx, String tag, String latitude, String longitude, ApiCallback cb) {
        // Shares its params and result type with searchParkListByLL, a list of Parking for a
        // latitude/longitude pair sent as strings.
        request(ctx, tag, "GET", "/getIsParking",
                params("latitude", latitude, "longitude", longitude))
                .execute(new Typed<List<Parking>>(cb) {});
    }

    public static void getLatestInvoiceInfo(Context ctx, String tag, String customerId, String parkingId, ApiCallback cb) {
        // A single Invoice object, not a list.
        request(ctx, tag, "GET", "/getLatestInvoiceInfo",
                params("customerId", customerId, "parkingId", parkingId))
                .execute(new Typed<Invoice>(cb) {});
    }

    public static void getMoney(Context ctx, String tag, String customerId, ApiCallback cb) {
        // Like getCalcGiftAmount, the balance arrives as a Double rather than a model object.
        request(ctx, tag, "GET", "/getMoney", params("customerId", customerId))
                .execute(new Typed<Double>(cb) {});
    }

    public static void getMonthlyEquityList(Context ctx, String tag, String orderType,
            String customerId, String type, String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/getMonthlyEquityList",
                params("orderType", orderType, "customerId", customerId, "type", type, "page", page))
                .execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void getOrderConsumlist(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/getOrderConsumlist",
                params("customerId", customerId, "page", page))
                .execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void getOrderRechargelist(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/getOrderRechargelist",
                params("customerId", customerId, "page", page))
                .execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void getParking(Context ctx, String tag, String parkingId, String customerId, ApiCallback cb) {
        // Yields a ParkingNew, while getParkingInfoDetail with the same two ids yields a
        // ParkDetail.
        request(ctx, tag, "GET", "/getParking",
                params("parkingId", parkingId, "customerId", customerId))
                .execute(new Typed<ParkingNew>(cb) {});
    }

    public static void getParkingCarlist(Context ctx, String tag, String customerId, String orderType, ApiCallback cb) {
        request(ctx, tag, "GET", "/getParkingCarlist",
                params("customerId", customerId, "orderType", orderType))
                .execute(new Typed<BindParingCarListInfo>(cb) {});
    }

    public static void getParkingInfoDetail(Context ctx, String tag, String customerId, String parkingId, ApiCallback cb) {
        request(ctx, tag, "GET", "/getParkingInfoDetail",
                params("customerId", customerId, "parkingId", parkingId))
                .execute(new Typed<ParkDetail>(cb) {});
    }

    public static void getParkingValidatecode(Context ctx, String tag, String customerId,
            String orderType, String code, String parkingId, String carNumber, ApiCallback cb) {
        // A POST whose answer is a bare String, sent with five string params including code and
        // carNumber.
        request(ctx, tag, "POST", "/getParkingValidatecode",
                params("customerId", customerId, "orderType", orderType, "code", code,
                        "parkingId", parkingId, "carNumber", carNumber))
                .execute(new Typed<String>(cb) {});
    }

    public static void getParklotFee(Context ctx, String tag, String customerId, String carNumber, ApiCallback cb) {
        // The path names a parking-lot fee, but "datas" is read as a list of TemporaryCarInfo;
        // ParklotFee objects come from CheckCoupon and UseCoupon.
        request(ctx, tag, "GET", "/getParklotFee",
                params("customerId", customerId, "carNumber", carNumber))
                .execute(new Typed<List<TemporaryCarInfo>>(cb) {});
    }

    public static void getQueryCar(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        // Reads a list of AddCarInfo, the same class addCar returns as a single object.
        request(ctx, tag, "GET", "/getQueryCar", params("customerId", customerId, "page", page))
                .execute(new Typed<List<AddCarInfo>>(cb) {});
    }

    public static void getQueryRedDot(Context ctx, String tag, String customerId, ApiCallback cb) {
        // Integer result, unlike the String-typed red-dot POST.
        request(ctx, tag, "GET", "/getQueryRedDot", params("customerId", customerId))
                .execute(new Typed<Integer>(cb) {});
    }

    public static void getRecursionCarModel(Context ctx, String tag, ApiCallback cb) {
        // One GET returns the whole tree: each RecursionCarInfo in the list carries its own
        // childrenList.
        request(ctx, tag, "GET", "/getRecursionCarModel", params())
                .execute(new Typed<List<RecursionCarInfo>>(cb) {});
    }

    public static void getResetPayPassword(Context ctx, String tag, String customerId, String payPassword, ApiCallback cb) {
        request(ctx, tag, "POST", "/getResetPayPassword",
                params("customerId", customerId, "payPassword", payPassword))
                .execute(new Typed<String>(cb) {});
    }

    public static void getRule(Context ctx, String tag, ApiCallback cb) {
        // List<String>: each element of the "datas" array is read as a plain string.
        request(ctx, tag, "GET", "/getRule", params()).execute(new Typed<List<String>>(cb) {});
    }

    public static void getSrvinfoList(Context ctx, String tag, ApiCallback cb) {
        request(ctx, tag, "GET", "/getSrvinfoList", params())
                .execute(new Typed<List<SrvList>>(cb) {});
    }

    public static void getValidatecode(Context ctx, String tag, String mobile, String code, ApiCallback cb) {
        request(ctx, tag, "POST", "/getValidatecode", params("mobile", mobile, "code", code))
                .execute(new Typed<String>(cb) {});
    }

    public static void getXiCheList(Context ctx, String tag, String customerId, String type,
            String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/getXiCheList",
                params("customerId", customerId, "type", type, "page", page))
                .execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void gettingCar(Context ctx, String tag, String orderId, ApiCallback cb) {
        // A POST that returns the updated order as a CommonOrderInfo rather than a bare String.
        request(ctx, tag, "POST", "/gettingCar", params("orderId", orderId))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void indexShow(Context ctx, String tag, String customerId, ApiCallback cb) {
        request(ctx, tag, "GET", "/indexShow", params("customerId", customerId))
                .execute(new Typed<List<Parking>>(cb) {});
    }

    public static void isCanPark(Context ctx, String tag, String parkingId, ApiCallback cb) {
        request(ctx, tag, "GET", "/isCanPark", params("parkingId", parkingId))
                .execute(new Typed<DaiboInfo>(cb) {});
    }

    public static void loginByOther(Context ctx, String tag, String openId, String platformType,
            String deviceType, ApiCallback cb) {
        // Both login calls and registByOther yield a CustomerInfoNew; this one names the user by
        // openId and platformType instead of a mobile and password.
        request(ctx, tag, "POST", "/loginByOther",
                params("openId", openId, "platformType", platformType, "deviceType", deviceType))
                .execute(new Typed<CustomerInfoNew>(cb) {});
    }

    public static void loginNew(Context ctx, String tag, String mobile, String password, ApiCallback cb) {
        request(ctx, tag, "POST", "/loginNew", params("mobile", mobile, "password", password))
                .execute(new Typed<CustomerInfoNew>(cb) {});
    }

    public static void orderCancel(Context ctx, String tag, String orderId, String orderType, ApiCallback cb) {
        request(ctx, tag, "POST", "/orderCancel",
                params("orderId", orderId, "orderType", orderType))
                .execute(new Typed<String>(cb) {});
    }

    public static void orderPaid(Context ctx, String tag, String orderId, String orderType, ApiCallback cb) {
        request(ctx, tag, "POST", "/orderPaid", params("orderId", orderId, "orderType", orderType))
                .execute(new Typed<String>(cb) {});
    }

    public static void paidOrder2(Context ctx, String tag, String orderId, String orderType,
            String appointmentDate, String packageId, ApiCallback cb) {
        // Unlike orderPaid, which answers with a String, this call returns the order as a
        // CommonOrderInfo.
        request(ctx, tag, "POST", "/paidOrder2",
                params("orderId", orderId, "orderType", orderType,
                        "appointmentDate", appointmentDate, "packageId", packageId))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void payParking(Context ctx, String tag, String orderId, String payPassword,
            String price, ApiCallback cb) {
        // price is sent as the caller's string along with payPassword; the answer is a bare
        // String.
        request(ctx, tag, "POST", "/payParking",
                params("orderId", orderId, "payPassword", payPassword, "price", price))
                .execute(new Typed<String>(cb) {});
    }

    public static void postInvoiceInfo(Context ctx, String tag, String customerId, String title,
            String taxAdd, String taxPayer, String carNumber, ApiCallback cb) {
        request(ctx, tag, "POST", "/postInvoiceInfo",
                params("customerId", customerId, "title", title, "taxAdd", taxAdd,
                        "taxPayer", taxPayer, "carNumber", carNumber))
                .execute(new Typed<String>(cb) {});
    }

    public static void queryAppointment(Context ctx, String tag, String parkingId,
            String carNumber, String appointmentDate, ApiCallback cb) {
        // A POST despite its name, answering with a bare String.
        request(ctx, tag, "POST", "/queryAppointment",
                params("parkingId", parkingId, "carNumber", carNumber,
                        "appointmentDate", appointmentDate))
                .execute(new Typed<String>(cb) {});
    }

    public static void queryCharge(Context ctx, String tag, String parkingId, ApiCallback cb) {
        // "datas" is read as a list of XiCar for the given parkingId.
        request(ctx, tag, "GET", "/queryCharge", params("parkingId", parkingId))
                .execute(new Typed<List<XiCar>>(cb) {});
    }

    public static void queryFinishParkOrder(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/queryFinishParkOrder",
                params("customerId", customerId, "page", page))
                .execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void queryImage(Context ctx, String tag, String parkingId, ApiCallback cb) {
        // Each element of "datas" becomes a ParkerInfo.
        request(ctx, tag, "GET", "/queryImage", params("parkingId", parkingId))
                .execute(new Typed<List<ParkerInfo>>(cb) {});
    }

    public static void queryParkerById(Context ctx, String tag, String customerId, String carNumber, ApiCallback cb) {
        request(ctx, tag, "GET", "/queryParkerById",
                params("customerId", customerId, "carNumber", carNumber))
                .execute(new Typed<List<CommonOrderInfo>>(cb) {});
    }

    public static void queryVoucherPage(Context ctx, String tag, String customerId,
            String voucherStatus, String page, ApiCallback cb) {
        // Yields the same List<VouchInfo> as voucherList but also filters by voucherStatus.
        request(ctx, tag, "GET", "/queryVoucherPage",
                params("customerId", customerId, "voucherStatus", voucherStatus, "page", page))
                .execute(new Typed<List<VouchInfo>>(cb) {});
    }

    public static void ReceiveCouponByCdkey(Context ctx, String tag, String customerId, String cdkey, ApiCallback cb) {
        request(ctx, tag, "POST", "/ReceiveCouponByCdkey",
                params("customerId", customerId, "cdkey", cdkey))
                .execute(new Typed<String>(cb) {});
    }

    public static void registByOther(Context ctx, String tag, String openId, String platformType,
            String mobile, String password, String code, ApiCallback cb) {
        // Registers with the third-party openId and a verification code, returning the same
        // CustomerInfoNew as the logins.
        request(ctx, tag, "POST", "/registByOther",
                params("openId", openId, "platformType", platformType, "mobile", mobile,
                        "password", password, "code", code))
                .execute(new Typed<CustomerInfoNew>(cb) {});
    }

    public static void reqPay(Context ctx, String tag, String orderId, String couponId,
            String payInfo, String orderType, String payType, String couponType, ApiCallback cb) {
        // Sends six string params, couponId and couponType included, and passes the answer on as a
        // bare String.
        request(ctx, tag, "POST", "/reqPay",
                params("orderId", orderId, "couponId", couponId, "payInfo", payInfo,
                        "orderType", orderType, "payType", payType, "couponType", couponType))
                .execute(new Typed<String>(cb) {});
    }

    public static void reservedParking(Context ctx, String tag, String parkingId, ApiCallback cb) {
        // A single WeekParking object for the parkingId.
        request(ctx, tag, "GET", "/reservedParking", params("parkingId", parkingId))
                .execute(new Typed<WeekParking>(cb) {});
    }

    public static void saveParkingCollection(Context ctx, String tag, String parkingId, String customerId, ApiCallback cb) {
        request(ctx, tag, "POST", "/saveParkingCollection",
                params("parkingId", parkingId, "customerId", customerId))
                .execute(new Typed<String>(cb) {});
    }

    public static void searchParkingCollection(Context ctx, String tag, String customerId,
            String type, String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/searchParkingCollection",
                params("customerId", customerId, "type", type, "page", page))
                .execute(new Typed<List<Parking>>(cb) {});
    }

    public static void searchParkListByLL(Context ctx, String tag, String latitude, String longitude, ApiCallback cb) {
        request(ctx, tag, "GET", "/searchParkListByLL",
                params("latitude", latitude, "longitude", longitude))
                .execute(new Typed<List<Parking>>(cb) {});
    }

    public static void searchParkListbyName(Context ctx, String tag, String keyword, ApiCallback cb) {
        request(ctx, tag, "GET", "/searchParkListbyName", params("keyword", keyword))
                .execute(new Typed<List<Parking>>(cb) {});
    }

    public static void seDefaultScan(Context ctx, String tag, String customerId, String parkingId,
            String parkingType, ApiCallback cb) {
        request(ctx, tag, "POST", "/seDefaultScan",
                params("customerId", customerId, "parkingId", parkingId, "parkingType", parkingType))
                .execute(new Typed<String>(cb) {});
    }

    public static void selectCount(Context ctx, String tag, String customerId, ApiCallback cb) {
        // A single RedCirlceInfo object for the customer.
        request(ctx, tag, "GET", "/selectCount", params("customerId", customerId))
                .execute(new Typed<RedCirlceInfo>(cb) {});
    }

    public static void sendSmsCode(Context ctx, String tag, String mobile, ApiCallback cb) {
        // sendSmsCode yields a UserAuth object, while verifySmsCode and getValidatecode yield a
        // String.
        request(ctx, tag, "POST", "/sendSmsCode", params("mobile", mobile))
                .execute(new Typed<UserAuth>(cb) {});
    }

    public static void setOrderOrderc(Context ctx, String tag, String customerId, String orderType,
            String cardId, String topupNum, String topupType, String amountPayable,
            String amountDiscount, ApiCallback cb) {
        // The created refuel order comes back as a RefuelCard, the class setRefuelCardlist and
        // setRefuelOrderlist also read their list elements into.
        request(ctx, tag, "POST", "/setOrderOrderc",
                params("customerId", customerId, "orderType", orderType, "cardId", cardId,
                        "topupNum", topupNum, "topupType", topupType,
                        "amountPayable", amountPayable, "amountDiscount", amountDiscount))
                .execute(new Typed<RefuelCard>(cb) {});
    }

    public static void setOrderReqpay(Context ctx, String tag, String orderId, String payInfo,
            String payType, String orderType, ApiCallback cb) {
        request(ctx, tag, "POST", "/setOrderReqpay",
                params("orderId", orderId, "payInfo", payInfo, "payType", payType,
                        "orderType", orderType))
                .execute(new Typed<String>(cb) {});
    }

    public static void setQuestionnairec(Context ctx, String tag, String customerId, String type,
            String content, ApiCallback cb) {
        request(ctx, tag, "POST", "/setQuestionnairec",
                params("customerId", customerId, "type", type, "content", content))
                .execute(new Typed<String>(cb) {});
    }

    public static void setQuestionnaireList(Context ctx, String tag, String type, ApiCallback cb) {
        // Reads a list of Questionnaire whose contents are the answers setQuestionnairec can then
        // send.
        request(ctx, tag, "GET", "/setQuestionnaireList", params("type", type))
                .execute(new Typed<List<Questionnaire>>(cb) {});
    }

    public static void setRefuelCardc(Context ctx, String tag, String customerId, String cardNo,
            String cardName, String mobile, String cardType, ApiCallback cb) {
        request(ctx, tag, "POST", "/setRefuelCardc",
                params("customerId", customerId, "cardNo", cardNo, "cardName", cardName,
                        "mobile", mobile, "cardType", cardType))
                .execute(new Typed<String>(cb) {});
    }

    public static void setRefuelCardlist(Context ctx, String tag, String customerId, ApiCallback cb) {
        request(ctx, tag, "GET", "/setRefuelCardlist", params("customerId", customerId))
                .execute(new Typed<List<RefuelCard>>(cb) {});
    }

    public static void setRefuelOrderlist(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/setRefuelOrderlist",
                params("customerId", customerId, "page", page))
                .execute(new Typed<List<RefuelCard>>(cb) {});
    }

    public static void setUserInfo(Context ctx, String tag, String customerId, String nickname,
            int sex, String job, String region, String mobile, String email, String head,
            ApiCallback cb) {
        // sex is an int and becomes its decimal string, so 1 becomes "1"; the updated profile
        // returns as a CustomerInfo.
        request(ctx, tag, "POST", "/setUserInfo",
                params("customerId", customerId, "nickname", nickname, "sex", String.valueOf(sex),
                        "job", job, "region", region, "mobile", mobile, "email", email, "head", head))
                .execute(new Typed<CustomerInfo>(cb) {});
    }

    public static void updateVesionVerity(Context ctx, String tag, String versionCode, String channel, ApiCallback cb) {
        // versionCode is sent as a string along with channel, and the answer is a single
        // VersionUpdateInfo.
        request(ctx, tag, "GET", "/updateVesionVerity",
                params("versionCode", versionCode, "channel", channel))
                .execute(new Typed<VersionUpdateInfo>(cb) {});
    }

    public static void useCoupon(Context ctx, String tag, String customerId, String orderId,
            String couponId, ApiCallback cb) {
        request(ctx, tag, "POST", "/useCoupon",
                params("customerId", customerId, "orderId", orderId, "couponId", couponId))
                .execute(new Typed<CommonOrderInfo>(cb) {});
    }

    public static void UseCoupon(Context ctx, String tag, String customerId, String orderId,
            String couponId, ApiCallback cb) {
        // Differs from useCoupon only in path case and result type: here "datas" becomes a
        // ParklotFee.
        request(ctx, tag, "POST", "/UseCoupon",
                params("customerId", customerId, "orderId", orderId, "couponId", couponId))
                .execute(new Typed<ParklotFee>(cb) {});
    }

    public static void verifySmsCode(Context ctx, String tag, String mobile, String code, ApiCallback cb) {
        request(ctx, tag, "POST", "/verifySmsCode", params("mobile", mobile, "code", code))
                .execute(new Typed<String>(cb) {});
    }

    public static void voucherList(Context ctx, String tag, String customerId, String page, ApiCallback cb) {
        request(ctx, tag, "GET", "/voucherList", params("customerId", customerId, "page", page))
                .execute(new Typed<List<VouchInfo>>(cb) {});
    }

    public static void walletPay(Context ctx, String tag, String orderId, String payPassword, ApiCallback cb) {
        // Like payParking it sends payPassword, but without a price; the answer is a bare String.
        request(ctx, tag, "POST", "/walletPay",
                params("orderId", orderId, "payPassword", payPassword))
                .execute(new Typed<String>(cb) {});
    }

    /**
     * The provinces and cities a traffic-violation query can be made in. LocalService calls this
     * without a context: the shared clients made by the app's earlier requests are used. The list
     * goes to LocalServiceManager, which hands it out.
     */
    public static void getBreakRuleCityList() {
        // Built by hand, without request() or params(), because the call sends no params at all.
        ApiRequest request = ApiRequest.create(null, TAG);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(null).getUrl("/getBreakRuleCityList"));
        // The anonymous ApiCallback plays Typed's role: its type argument List<BreakRuleDirectory>
        // tells the parser to read an array.
        request.execute(new ApiCallback<List<BreakRuleDirectory>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<BreakRuleDirectory> directories) {
                // peekInstance can return null; the list is then dropped, and nothing else keeps
                // it.
                LocalServiceManager manager = LocalServiceManager.peekInstance();
                if (manager != null) {
                    manager.setBreakRuleDirectories(directories);
                }
            }

            // A failure passes nothing to the manager and starts no retry.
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
        // Sends carNumber as hphm and takes the city, engine, class and register numbers from
        // info; info must not be null, because its fields are read before the request is built.
        request(null, TAG, "GET", "/getBreakRuleDetail",
                params("city", info.city_code, "hphm", carNumber, "engineno", info.engineno,
                        "classno", info.classno, "registno", info.registno))
                .execute(new ApiCallback<BreakRuleDetail>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BreakRuleDetail detail) {
                // A new holder per post, so a subscriber's changes to one event cannot reach the
                // next answer.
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
                // On failure, detail carries the errorCode instead of "success", and no payload is
                // set.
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
        /**
         * Raw type, so the caller's callback may declare any type argument and this field accepts
         * it.
         */
        private final ApiCallback callback;

        /**
         * callback must not be null, since every forward dereferences it.
         */
        Typed(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setResult(ApiResult<?> result) {
            // super.setResult runs first so this wrapper keeps the result the way the base class
            // stores it; the same object then goes to the caller's callback.
            super.setResult(result);
            callback.setResult(result);
        }

        @Override
        public void onStart() {
            // Forwarded at once, with nothing done here, so the caller sees the same start signal
            // the request gives this wrapper.
            callback.onStart();
        }

        /**
         * The call through the raw field is unchecked: if the caller's callback declares a type
         * other than T, the mismatch shows as a ClassCastException inside its onSuccess, not here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(T result) {
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            // Error code and message pass through untouched.
            callback.onFailure(errorCode, msg);
        }
    }
}
