// Stand-in for the Sina Weibo SDK's share message (obfuscated name i_2 kept as called): c is the
// media object shared.
package com.sina.weibo.sdk.api;

public class i_2 {
    public WebpageObject c;
}
