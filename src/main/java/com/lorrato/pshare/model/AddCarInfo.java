/*
 * Holds one car's registration details as seventeen string fields and carries them between Android
 * components as a Parcelable. Callers fill it through the no-argument constructor and the setters.
 * The framework flattens it with writeToParcel and rebuilds it through CREATOR, which calls the
 * Parcel constructor. Those two methods share one fixed field order that differs from the
 * declaration order: carId comes first, then customerId, and so on. The wire layout is therefore
 * defined only by them. toString prints every field.
 */
package com.lorrato.pshare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddCarInfo implements Parcelable {

    /**
     * Every field is a String, so values such as dates, the auto-pay flag and identity are kept as
     * text exactly as set, with no parsing or checks.
     */
    private String customerId;
    private String carId;
    private String carNumber;       //车牌号
    private String carBrand;
    private String carColor;        //车辆颜色
    private String carSize;         //型号
    private String carBuyDate;
    private String carDriverImage;  //行驶证图片
    private String carImage;        //车头照
    private String carIssueDate;    //车辆发证日期
    private String carLasts;
    private String carMineImage;
    private String carUseDate;
    private String carUseType;
    private String ownerIdNumber;   //所有者身份证号
    private String identity;
    private String isAutoPay;       //是否自动支付
    /**
     * Leaves every field null; an instance built this way is filled only through the setters.
     */
    public AddCarInfo(){}

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarSize() {
        return carSize;
    }

    public void setCarSize(String carSize) {
        this.carSize = carSize;
    }

    public String getCarBuyDate() {
        return carBuyDate;
    }

    public void setCarBuyDate(String carBuyDate) {
        this.carBuyDate = carBuyDate;
    }

    public String getCarDriverImage() {
        return carDriverImage;
    }

    public void setCarDriverImage(String carDriverImage) {
        this.carDriverImage = carDriverImage;
    }

    public String getCarImage() {
        return carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getCarIssueDate() {
        return carIssueDate;
    }

    public void setCarIssueDate(String carIssueDate) {
        this.carIssueDate = carIssueDate;
    }

    public String getCarLasts() {
        return carLasts;
    }

    public void setCarLasts(String carLasts) {
        this.carLasts = carLasts;
    }

    public String getCarMineImage() {
        return carMineImage;
    }

    public void setCarMineImage(String carMineImage) {
        this.carMineImage = carMineImage;
    }

    public String getCarUseDate() {
        return carUseDate;
    }

    public void setCarUseDate(String carUseDate) {
        this.carUseDate = carUseDate;
    }

    public String getCarUseType() {
        return carUseType;
    }

    public void setCarUseType(String carUseType) {
        this.carUseType = carUseType;
    }

    public String getOwnerIdNumber() {
        return ownerIdNumber;
    }

    public void setOwnerIdNumber(String ownerIdNumber) {
        this.ownerIdNumber = ownerIdNumber;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Wraps each value in single quotes. A null field shows as 'null' because string concatenation
     * turns null into that text, e.g. a null carId gives carId='null'.
     */
    @Override
    public String toString() {
        return "AddCarInfo{"
                +"customerId='"+customerId+'\''
                +", carId='"+carId+'\''
                +", carNumber='"+carNumber+'\''
                +", carBrand='"+carBrand+'\''
                +", carColor='"+carColor+'\''
                +", carSize='"+carSize+'\''
                +", carBuyDate='"+carBuyDate+'\''
                +", carDriverImage='"+carDriverImage+'\''
                +", carImage='"+carImage+'\''
                +", carIssueDate='"+carIssueDate+'\''
                +", carLasts='"+carLasts+'\''
                +", carMineImage='"+carMineImage+'\''
                +", carUseDate='"+carUseDate+'\''
                +", carUseType='"+carUseType+'\''
                +", ownerIdNumber='"+ownerIdNumber+'\''
                +", identity='"+identity+'\''
                +", isAutoPay='"+isAutoPay+'\''
                +'}';
    }

    /**
     * Reads seventeen strings in the exact sequence writeToParcel wrote them, starting with carId
     * and then customerId. Since all are strings, a swapped pair would not fail but would silently
     * put each value into the other field. A null written with writeString comes back as null.
     */
    protected AddCarInfo(Parcel in) {
        carId = in.readString();
        customerId = in.readString();
        carBrand = in.readString();
        carColor = in.readString();
        carNumber = in.readString();
        carBuyDate = in.readString();
        carUseDate = in.readString();
        carLasts = in.readString();
        carUseType = in.readString();
        carSize = in.readString();
        carIssueDate = in.readString();
        carImage = in.readString();
        carMineImage = in.readString();
        carDriverImage = in.readString();
        ownerIdNumber = in.readString();
        identity = in.readString();
        isAutoPay = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds one object through the protected
     * constructor, and newArray supplies a typed array whose slots start as null.
     */
    public static final Creator<AddCarInfo> CREATOR = new Creator<AddCarInfo>() {
        @Override
        public AddCarInfo createFromParcel(Parcel in) {
            return new AddCarInfo(in);
        }

        @Override
        public AddCarInfo[] newArray(int size) {
            return new AddCarInfo[size];
        }
    };

    /**
     * Returns 0 because nothing here is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Adding a field means
     * putting it at the same position in both methods; otherwise every later field shifts.
     * isAutoPay is written last, matching its read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(customerId);
        dest.writeString(carBrand);
        dest.writeString(carColor);
        dest.writeString(carNumber);
        dest.writeString(carBuyDate);
        dest.writeString(carUseDate);
        dest.writeString(carLasts);
        dest.writeString(carUseType);
        dest.writeString(carSize);
        dest.writeString(carIssueDate);
        dest.writeString(carImage);
        dest.writeString(carMineImage);
        dest.writeString(carDriverImage);
        dest.writeString(ownerIdNumber);
        dest.writeString(identity);
        dest.writeString(isAutoPay);
    }

    /**
     * isAutoPay is a plain String; this class does not limit it to any set of values.
     */
    public String getIsAutoPay() {
        return isAutoPay;
    }

    public void setIsAutoPay(String isAutoPay) {
        this.isAutoPay = isAutoPay;
    }
}
