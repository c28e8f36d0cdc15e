/*
 * Carries one order record as twelve private string fields that move between Android components
 * through a Parcel. writeToParcel and the protected constructor handle the fields in one shared
 * order, and CREATOR plugs that constructor into the Parcelable protocol. Getters and setters are
 * the only access from outside. Nothing is parsed, so amounts, month counts and times stay as
 * text, and toString serves logging.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderRecord implements Parcelable {

	/**
	 * No field has an initializer, so every getter returns null on a freshly constructed object
	 * until its setter runs.
	 */
	private String orderType;// 订单类型
	private String parkingName;// 停车场名称
	private String beginTime;// 开始时间
	private String endTime;// 结束时间
	private String payTime;// 支付时间
	private String orderStatus;// 订单状态或类型
	private String monthNum;// 包月数量
	private String carNumber;// 车牌号码
	private String amountPaid;// 实付费用
	private String createDate;// 生成日期
	private String amountDiscount;// 优惠
	private String orderId;// 订单号

	/**
	 * Returns 0 because only strings are written, so no file descriptors travel with the object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the Parcel layout: the constructor below reads orderType first and orderId
	 * last. Any added, removed or moved field must change in both places at once. The flags
	 * argument is ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderType);
		dest.writeString(parkingName);
		dest.writeString(beginTime);
		dest.writeString(endTime);
		dest.writeString(payTime);
		dest.writeString(orderStatus);
		dest.writeString(monthNum);
		dest.writeString(carNumber);
		dest.writeString(amountPaid);
		dest.writeString(createDate);
		dest.writeString(amountDiscount);
		dest.writeString(orderId);
	}

	/**
	 * Leaves every field null.
	 */
	public OrderRecord() {
	}

	/**
	 * Reads the twelve fields in the order they were written. If the carNumber line were removed,
	 * amountPaid would take the car number, createDate would take the amount paid, and so on down
	 * to orderId.
	 */
	protected OrderRecord(Parcel in) {
		orderType = in.readString();
		parkingName = in.readString();
		beginTime = in.readString();
		endTime = in.readString();
		payTime = in.readString();
		orderStatus = in.readString();
		monthNum = in.readString();
		carNumber = in.readString();
		amountPaid = in.readString();
		createDate = in.readString();
		amountDiscount = in.readString();
		orderId = in.readString();
	}

	/**
	 * Android looks up this public static field when recreating an OrderRecord; createFromParcel
	 * delegates to the constructor above, and newArray returns an array of nulls.
	 */
	public static final Creator<OrderRecord> CREATOR = new Creator<OrderRecord>() {
		@Override
		public OrderRecord createFromParcel(Parcel source) {
			return new OrderRecord(source);
		}

		@Override
		public OrderRecord[] newArray(int size) {
			return new OrderRecord[size];
		}
	};

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getParkingName() {
		return parkingName;
	}

	public void setParkingName(String parkingName) {
		this.parkingName = parkingName;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getMonthNum() {
		return monthNum;
	}

	public void setMonthNum(String monthNum) {
		this.monthNum = monthNum;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(String amountPaid) {
		this.amountPaid = amountPaid;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getAmountDiscount() {
		return amountDiscount;
	}

	public void setAmountDiscount(String amountDiscount) {
		this.amountDiscount = amountDiscount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public String toString() {
		// Follows the Parcel order. Fields that were never set appear as 'null' inside their
		// quotes.
		return "OrderRecord{" + "orderType='" + orderType + '\''
				+ ", parkingName='" + parkingName + '\'' + ", beginTime='"
				+ beginTime + '\'' + ", endTime='" + endTime + '\''
				+ ", payTime='" + payTime + '\'' + ", orderStatus='"
				+ orderStatus + '\'' + ", amounthNum='" + monthNum + '\''
				+ ", carNumber='" + carNumber + '\'' + ", amountPaid='"
				+ amountPaid + '\'' + ", createDate='" + createDate + '\''
				+ ", amountDiscount='" + amountDiscount + '\'' + ", orderId='"
				+ orderId + '\'' + '}';
	}
}
