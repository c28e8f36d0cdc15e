/*
 * Holds a third-party user's profile as seven string fields with getters and setters. It is
 * Parcelable, so it can be put into a Bundle or Intent. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a Parcel stores values by position only.
 */
package mobi.brisatia.mobile.sdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A third-party user (WeChat, Weibo, QQ) as the login gets it: id, profile and the platform type.
 */
public class WechatUserInfo implements Parcelable {
    private String openid;
    private String nickname;
    private String sex;
    private String headimgurl;
    private String province;
    private String city;
    private String platformType;

    public WechatUserInfo() {
    }

    /**
     * Reads the seven strings in the exact order writeToParcel wrote them. Adding or moving a
     * field on one side alone shifts every later value.
     */
    protected WechatUserInfo(Parcel in) {
        openid = in.readString();
        nickname = in.readString();
        sex = in.readString();
        headimgurl = in.readString();
        province = in.readString();
        city = in.readString();
        platformType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(headimgurl);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(platformType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances from a Parcel,
     * so unparceling fails without it.
     */
    public static final Creator<WechatUserInfo> CREATOR = new Creator<WechatUserInfo>() {
        @Override
        public WechatUserInfo createFromParcel(Parcel in) {
            return new WechatUserInfo(in);
        }

        @Override
        public WechatUserInfo[] newArray(int size) {
            // Used when a Parcel holds an array of these objects.
            return new WechatUserInfo[size];
        }
    };

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    @Override
    public String toString() {
        // Shows only openid, nickname, sex and platformType; the image URL, province and city are
        // left out.
        return "WechatUserInfo{openid=" + openid + ", nickname=" + nickname + ", sex=" + sex + ", platformType="
                + platformType + "}";
    }
}
