/*
 * Carries one past parking order between Android components by flattening it into a Parcel and
 * rebuilding it on the other side. It keeps two groups of string fields: fourteen public
 * snake_case fields that start as null, and twenty-six private camelCase fields that start as
 * empty strings and are reached only through getters and setters. writeToParcel and the Parcel
 * constructor walk all forty fields in one fixed order, and CREATOR ties that constructor into the
 * Parcelable protocol. No method converts or validates any value, so times, amounts and states
 * stay exactly as text.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryOrderInfo implements Parcelable {

	/**
	 * The public fields have no initializer, so they are null after the no-argument constructor
	 * and can be read or written directly as well as through the accessors below.
	 */
	public String add_time;
	public String car_number;
	public String create_at;
	/**
	 * Because this name begins with get, its accessor is named getGetCarTime; renaming the field
	 * means renaming that pair too.
	 */
	public String getCarTime;
	public String giveCarTime;
	public String order_discount;
	public String order_id;
	public String order_path;
	public String order_state;
	public String order_total_fee;
	public String parker_name;
	public String parking_name;
	public String parking_path;
	public String pay_type;

	/**
	 * The private fields start as empty strings, so getters on a fresh object return "" rather
	 * than null; a setter or a Parcel read can still put null here, so the default is not
	 * guaranteed later.
	 */
	private String orderId = "";// 订单ID
	private String carNumber = "";// 车牌号码
	private String orderStatus = "";// 订单状态
	private String orderBeginDate = "";// 订单开始日期
	private String orderEndDate = "";// 订单结束日期
	private String actualBeginDate = "";// 实际开始日期
	private String actualEndDate = "";// 实际结束日期
	private String validateImagePath = "";// 验证图片
	private String parkingImagePath = "";// 停车图片
	private String amountPayable = "";// 应付金额
	private String amountDiscount = "";// 优惠金额
	private String amountPaid = "";// 已付金额
	private String customerId = "";// 用户ID
	private String parkerId = "";// 停车员ID
	private String parkerName = "";// 停车员姓名
	private String parkerHead = "";// 停车员头像
	private String parkerMobile = "";// 停车员手机号
	private String parkerBackId = "";// 停车员后援ID
	private String parkerBackName = "";// 停车员后援姓名
	private String parkerBackHead = "";// 停车员后援头像
	private String parkerBackMobile = "";// 停车员后援手机号
	private String createDate = "";// 创建时间
	private String orderStatusName = "";// 订单状态
	private String payTime = "";
	private String parkingName = "";
	private String payType = "";

	/**
	 * Leaves the public fields null and the private fields at their empty-string defaults.
	 */
	public HistoryOrderInfo() {
	}

	/**
	 * Reads the forty values in exactly the order writeToParcel wrote them, because a Parcel
	 * stores them by position with no names. If writeToParcel wrote one extra value after pay_type
	 * and this constructor did not read it, every later read would shift by one: orderId would
	 * receive the extra value, carNumber would receive the order ID, and payType would end up
	 * holding parkingName's text.
	 */
	protected HistoryOrderInfo(Parcel in) {
		add_time = in.readString();
		car_number = in.readString();
		create_at = in.readString();
		getCarTime = in.readString();
		giveCarTime = in.readString();
		order_discount = in.readString();
		order_id = in.readString();
		order_path = in.readString();
		order_state = in.readString();
		order_total_fee = in.readString();
		parker_name = in.readString();
		parking_name = in.readString();
		parking_path = in.readString();
		pay_type = in.readString();

		// The private block follows the fourteen public values, matching the second half of
		// writeToParcel.
		orderId = in.readString();
		carNumber = in.readString();
		orderStatus = in.readString();
		orderBeginDate = in.readString();
		orderEndDate = in.readString();
		actualBeginDate = in.readString();
		actualEndDate = in.readString();
		validateImagePath = in.readString();
		parkingImagePath = in.readString();
		amountPayable = in.readString();
		amountDiscount = in.readString();
		amountPaid = in.readString();
		customerId = in.readString();
		parkerId = in.readString();
		parkerName = in.readString();
		parkerHead = in.readString();
		parkerMobile = in.readString();
		parkerBackId = in.readString();
		parkerBackName = in.readString();
		parkerBackHead = in.readString();
		parkerBackMobile = in.readString();
		createDate = in.readString();
		orderStatusName = in.readString();
		payTime = in.readString();
		parkingName = in.readString();
		payType = in.readString();
	}

	/**
	 * Android looks up this public static field by name when unmarshalling a HistoryOrderInfo, so
	 * it must keep this name and type; createFromParcel hands the Parcel to the protected
	 * constructor, and newArray allocates an array whose slots are all null.
	 */
	public static final Creator<HistoryOrderInfo> CREATOR = new Creator<HistoryOrderInfo>() {
		@Override
		public HistoryOrderInfo createFromParcel(Parcel in) {
			return new HistoryOrderInfo(in);
		}

		@Override
		public HistoryOrderInfo[] newArray(int size) {
			return new HistoryOrderInfo[size];
		}
	};

	/**
	 * Zero says the flattened form holds no file descriptors, which fits because every written
	 * value is a String.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is not consulted, so every field is written the same way in every case.
	 * The order of the calls below is the layout that the Parcel constructor reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(add_time);
		dest.writeString(car_number);
		dest.writeString(create_at);
		dest.writeString(getCarTime);
		dest.writeString(giveCarTime);
		dest.writeString(order_discount);
		dest.writeString(order_id);
		dest.writeString(order_path);
		dest.writeString(order_state);
		dest.writeString(order_total_fee);
		dest.writeString(parker_name);
		dest.writeString(parking_name);
		dest.writeString(parking_path);
		dest.writeString(pay_type);

		// Second half of the layout: the twenty-six private fields follow the public ones in the
		// same sequence the constructor reads them.
		dest.writeString(orderId);
		dest.writeString(carNumber);
		dest.writeString(orderStatus);
		dest.writeString(orderBeginDate);
		dest.writeString(orderEndDate);
		dest.writeString(actualBeginDate);
		dest.writeString(actualEndDate);
		dest.writeString(validateImagePath);
		dest.writeString(parkingImagePath);
		dest.writeString(amountPayable);
		dest.writeString(amountDiscount);
		dest.writeString(amountPaid);
		dest.writeString(customerId);
		dest.writeString(parkerId);
		dest.writeString(parkerName);
		dest.writeString(parkerHead);
		dest.writeString(parkerMobile);
		dest.writeString(parkerBackId);
		dest.writeString(parkerBackName);
		dest.writeString(parkerBackHead);
		dest.writeString(parkerBackMobile);
		dest.writeString(createDate);
		dest.writeString(orderStatusName);
		dest.writeString(payTime);
		dest.writeString(parkingName);
		dest.writeString(payType);

	}

	/**
	 * The accessors for the public fields add nothing beyond direct field access; each setter
	 * stores the reference it is given, null included.
	 */
	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public String getCreate_at() {
		return create_at;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public String getGetCarTime() {
		return getCarTime;
	}

	public void setGetCarTime(String getCarTime) {
		this.getCarTime = getCarTime;
	}

	public String getGiveCarTime() {
		return giveCarTime;
	}

	public void setGiveCarTime(String giveCarTime) {
		this.giveCarTime = giveCarTime;
	}

	public String getOrder_discount() {
		return order_discount;
	}

	public void setOrder_discount(String order_discount) {
		this.order_discount = order_discount;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_path() {
		return order_path;
	}

	public void setOrder_path(String order_path) {
		this.order_path = order_path;
	}

	public String getOrder_state() {
		return order_state;
	}

	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}

	public String getOrder_total_fee() {
		return order_total_fee;
	}

	public void setOrder_total_fee(String order_total_fee) {
		this.order_total_fee = order_total_fee;
	}

	public String getParker_name() {
		return parker_name;
	}

	public void setParker_name(String parker_name) {
		this.parker_name = parker_name;
	}

	public String getParking_name() {
		return parking_name;
	}

	public void setParking_name(String parking_name) {
		this.parking_name = parking_name;
	}

	public String getParking_path() {
		return parking_path;
	}

	public void setParking_path(String parking_path) {
		this.parking_path = parking_path;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	/**
	 * Accessors for the private fields are the only way to reach them from outside the class; a
	 * setter given null replaces the empty-string default.
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderBeginDate() {
		return orderBeginDate;
	}

	public void setOrderBeginDate(String orderBeginDate) {
		this.orderBeginDate = orderBeginDate;
	}

	public String getOrderEndDate() {
		return orderEndDate;
	}

	public void setOrderEndDate(String orderEndDate) {
		this.orderEndDate = orderEndDate;
	}

	public String getActualBeginDate() {
		return actualBeginDate;
	}

	public void setActualBeginDate(String actualBeginDate) {
		this.actualBeginDate = actualBeginDate;
	}

	public String getActualEndDate() {
		return actualEndDate;
	}

	public void setActualEndDate(String actualEndDate) {
		this.actualEndDate = actualEndDate;
	}

	public String getValidateImagePath() {
		return validateImagePath;
	}

	public void setValidateImagePath(String validateImagePath) {
		this.validateImagePath = validateImagePath;
	}

	public String getParkingImagePath() {
		return parkingImagePath;
	}

	public void setParkingImagePath(String parkingImagePath) {
		this.parkingImagePath = parkingImagePath;
	}

	public String getAmountPayable() {
		return amountPayable;
	}

	public void setAmountPayable(String amountPayable) {
		this.amountPayable = amountPayable;
	}

	public String getAmountDiscount() {
		return amountDiscount;
	}

	public void setAmountDiscount(String amountDiscount) {
		this.amountDiscount = amountDiscount;
	}

	public String getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(String amountPaid) {
		this.amountPaid = amountPaid;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getParkerId() {
		return parkerId;
	}

	public void setParkerId(String parkerId) {
		this.parkerId = parkerId;
	}

	public String getParkerName() {
		return parkerName;
	}

	public void setParkerName(String parkerName) {
		this.parkerName = parkerName;
	}

	public String getParkerHead() {
		return parkerHead;
	}

	public void setParkerHead(String parkerHead) {
		this.parkerHead = parkerHead;
	}

	public String getParkerMobile() {
		return parkerMobile;
	}

	public void setParkerMobile(String parkerMobile) {
		this.parkerMobile = parkerMobile;
	}

	public String getParkerBackId() {
		return parkerBackId;
	}

	public void setParkerBackId(String parkerBackId) {
		this.parkerBackId = parkerBackId;
	}

	public String getParkerBackName() {
		return parkerBackName;
	}

	public void setParkerBackName(String parkerBackName) {
		this.parkerBackName = parkerBackName;
	}

	public String getParkerBackHead() {
		return parkerBackHead;
	}

	public void setParkerBackHead(String parkerBackHead) {
		this.parkerBackHead = parkerBackHead;
	}

	public String getParkerBackMobile() {
		return parkerBackMobile;
	}

	public void setParkerBackMobile(String parkerBackMobile) {
		this.parkerBackMobile = parkerBackMobile;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getParkingName() {
		return parkingName;
	}

	public void setParkingName(String parkingName) {
		this.parkingName = parkingName;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	@Override
	public String toString() {
		// Lists all forty fields in the same order as the Parcel layout. A fresh object shows the
		// split between the two groups: it prints add_time='null' for a public field but
		// orderId='' for a private one.
		return "HistoryOrderInfo{" + "add_time='" + add_time + '\''
				+ ", car_number='" + car_number + '\'' + ", create_at='"
				+ create_at + '\'' + ", getCarTime='" + getCarTime + '\''
				+ ", giveCarTime='" + giveCarTime + '\'' + ", order_discount='"
				+ order_discount + '\'' + ", order_id='" + order_id + '\''
				+ ", order_path='" + order_path + '\'' + ", order_state='"
				+ order_state + '\'' + ", order_total_fee='" + order_total_fee
				+ '\'' + ", parker_name='" + parker_name + '\''
				+ ", parking_name='" + parking_name + '\''
				+ ", parking_path='" + parking_path + '\'' + ", pay_type='"
				+ pay_type + '\'' + ", orderId='" + orderId + '\''
				+ ", carNumber='" + carNumber + '\'' + ", orderStatus='"
				+ orderStatus + '\'' + ", orderBeginDate='" + orderBeginDate
				+ '\'' + ", orderEndDate='" + orderEndDate + '\''
				+ ", actualBeginDate='" + actualBeginDate + '\''
				+ ", actualEndDate='" + actualEndDate + '\''
				+ ", validateImagePath='" + validateImagePath + '\''
				+ ", parkingImagePath='" + parkingImagePath + '\''
				+ ", amountPayable='" + amountPayable + '\''
				+ ", amountDiscount='" + amountDiscount + '\''
				+ ", amountPaid='" + amountPaid + '\'' + ", customerId='"
				+ customerId + '\'' + ", parkerId='" + parkerId + '\''
				+ ", parkerName='" + parkerName + '\'' + ", parkerHead='"
				+ parkerHead + '\'' + ", parkerMobile='" + parkerMobile + '\''
				+ ", parkerBackId='" + parkerBackId + '\''
				+ ", parkerBackName='" + parkerBackName + '\''
				+ ", parkerBackHead='" + parkerBackHead + '\''
				+ ", parkerBackMobile='" + parkerBackMobile + '\''
				+ ", createDate='" + createDate + '\'' + ", orderStatusName='"
				+ orderStatusName + '\'' + ", payTime='" + payTime + '\''
				+ ", parkingName='" + parkingName + '\'' + ", payType='"
				+ payType + '\'' + '}';
	}
}
