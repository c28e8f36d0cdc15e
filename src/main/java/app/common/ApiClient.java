/*
 * Builds server URLs, hashes passwords, and packs the form parameters of several calls into maps.
 * One instance is created on the first getInstance call and kept from then on. It holds the
 * application context only to read the server_url resource. getUrl, getApiUrl and resolveUrl read
 * the base url again on every call, so a change to the system property applies from the next call.
 */
package app.common;

import android.content.Context;

import java.math.BigInteger;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import com.lorrato.pshare.R;

/**
 * Server addresses and the parameters of the calls made without Request. The base url is the
 * string resource server_url, or the system property pshare.server_url when that is set; each
 * path is "/name".
 */
public class ApiClient {
    public static final String SERVER_URL_PROPERTY = "pshare.server_url";

    /**
     * Each path starts with "/" and is appended as is, so a base url ending in "/" would produce
     * "//" in the result.
     */
    public static final String ORDER_INFO_PATH = "/orderInfo";
    public static final String PARKER_INFO_PATH = "/parkerInfo";
    public static final String TAKE_CAR_PATH = "/takeCar";
    public static final String PAY_ORDER_PATH = "/payOrder";
    public static final String commentPath = "/comment";
    public static final String UNFINISHED_ORDER_API = "/unfinishedOrder";

    /**
     * Created lazily by getInstance and never replaced, so only the context of the first call is
     * ever used.
     */
    private static ApiClient instance = null;
    private Context context;

    private ApiClient(Context context) {
        // Only the application context is kept, so the shared instance holds no Activity alive;
        // the first context passed in must not be null.
        this.context = context.getApplicationContext();
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    private String getBaseUrl() {
        // The system property wins when it is set; otherwise the string resource is used as the
        // default.
        return System.getProperty(SERVER_URL_PROPERTY, context.getString(R.string.server_url));
    }

    public String getUrl(String path) {
        return getBaseUrl() + path;
    }

    public String getApiUrl(String api) {
        // Identical to getUrl; for example getApiUrl(UNFINISHED_ORDER_API) gives the base url
        // followed by "/unfinishedOrder".
        return getUrl(api);
    }

    /**
     * A link from a page or the server: relative links are taken from the server, absolute ones
     * are kept.
     */
    public String resolveUrl(String url) {
        // The trailing "/" makes the base's last path segment count as a directory. A relative
        // "a/b" then lands under the full base path rather than replacing its last segment. A link
        // starting with "/" still replaces the whole base path, and a link with a scheme is
        // returned unchanged.
        return URI.create(getBaseUrl() + "/").resolve(url).toString();
    }

    /**
     * MD5 of the password, 32 lowercase hex digits.
     */
    public String encryptPassword(String password) {
        try {
            // A null password throws NullPointerException here, before any hashing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            // The 1 makes the BigInteger positive, and %032x restores the leading zeros it drops;
            // a digest whose first byte is 0x0a would otherwise print only 31 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are required on every Java platform, so these wrappers are not
            // expected to run.
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each builder returns a new map that the caller may change. Null arguments are stored as null
     * values, and HashMap keeps no insertion order.
     */
    public HashMap<String, String> getCommentParams(String customerId, String content, String starNums, String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customer_id", customerId);
        params.put("content", content);
        params.put("star_nums", starNums);
        params.put("order_id", orderId);
        return params;
    }

    public HashMap<String, String> getOrderParams(String customerId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customer_id", customerId);
        return params;
    }

    public HashMap<String, String> getParkerParams(String parkerId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parker_id", parkerId);
        return params;
    }

    public HashMap<String, String> getTakeCarParams(String parkingId, String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parking_id", parkingId);
        params.put("order_id", orderId);
        return params;
    }

    /**
     * Note the argument order, order then parking, which is the reverse of getTakeCarParams.
     */
    public HashMap<String, String> getPayOrderParams(String orderId, String parkingId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        params.put("parking_id", parkingId);
        return params;
    }

    public HashMap<String, String> getUnfinishedOrderParams(String orderNum) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_num", orderNum);
        return params;
    }
}
