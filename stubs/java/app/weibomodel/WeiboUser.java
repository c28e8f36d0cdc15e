// Stand-in for the Sina Weibo SDK's user model, renamed copy: read from the users/show JSON reply.
package app.weibomodel;

import org.json.JSONObject;

public class WeiboUser {
    public String id;
    public String nickname;
    public String gender;
    public String avatarUrl;

    public static WeiboUser parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            WeiboUser user = new WeiboUser();
            user.id = o.optString("idstr", o.optString("id"));
            user.nickname = o.optString("screen_name");
            user.gender = o.optString("gender");
            user.avatarUrl = o.optString("avatar_large", o.optString("profile_image_url"));
            return user;
        } catch (Exception e) {
            return null;
        }
    }
}
