/*
 * Collects named request parameters in three insertion-ordered maps, and renders them either as a
 * URL-encoded key=value string or as a request body. Callers fill it through the put overloads.
 * getContentType and writeBody then describe and produce a POST body, while getQueryString gives
 * the string pairs alone. Putting a key again in the same map replaces its value but keeps its
 * first position.
 */
package mobi.brisatia.mobile.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one request. String values go into the query (GET) or a form body (POST); with
 * any file or stream the POST body is multipart/form-data.
 */
public class RequestParams {
    private static final String ENCODING = "UTF-8";
    /**
     * Each part starts with "--" plus this delimiter, and the body ends with "--", the delimiter
     * and "--".
     */
    private static final String BOUNDARY = "----RequestParamsBoundary7d8a3c";

    /**
     * LinkedHashMap keeps insertion order, so pairs and parts come out in the order their keys
     * were first put.
     */
    private final Map<String, String> stringParams = new LinkedHashMap<String, String>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();
    private final Map<String, InputStream> streamParams = new LinkedHashMap<String, InputStream>();

    public void put(String key, String value) {
        stringParams.put(key, value);
    }

    /**
     * A missing path or a directory is rejected at put time, before anything is written.
     */
    public void put(String key, File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        fileParams.put(key, file);
    }

    public void put(String key, InputStream stream) {
        streamParams.put(key, stream);
    }

    /**
     * True only when there are no string pairs and no file or stream parts.
     */
    boolean isEmpty() {
        return stringParams.isEmpty() && !isMultipart();
    }

    boolean isMultipart() {
        return !fileParams.isEmpty() || !streamParams.isEmpty();
    }

    /**
     * key=value pairs of the string parameters, URL-encoded and joined by '&'.
     */
    String getQueryString() {
        // Example: put("q", "a b") then put("n", "1") gives "q=a+b&n=1", because URLEncoder turns
        // a space into '+'. With no string pairs the result is an empty string.
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : stringParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), ENCODING)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), ENCODING));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    String getContentType() {
        return isMultipart() ? "multipart/form-data; boundary=" + BOUNDARY
                : "application/x-www-form-urlencoded; charset=" + ENCODING;
    }

    /**
     * Writes the POST body.
     */
    void writeBody(OutputStream out) throws IOException {
        // Without files or streams the body is just the query string's bytes, which matches the
        // urlencoded content type.
        if (!isMultipart()) {
            out.write(getQueryString().getBytes(ENCODING));
            return;
        }
        // Parts are written by kind (all strings, then files, then streams), whatever order put
        // was called in. Each part is a header, the content, then CRLF.
        for (Map.Entry<String, String> entry : stringParams.entrySet()) {
            writePartHeader(out, entry.getKey(), null);
            out.write(entry.getValue().getBytes(ENCODING));
            out.write("\r\n".getBytes(ENCODING));
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            writePartHeader(out, entry.getKey(), entry.getValue().getName());
            // The file is opened only now and is closed even when copying fails. A file removed
            // since put makes writeBody throw FileNotFoundException.
            InputStream in = new FileInputStream(entry.getValue());
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes(ENCODING));
        }
        for (Map.Entry<String, InputStream> entry : streamParams.entrySet()) {
            writePartHeader(out, entry.getKey(), entry.getKey());
            // The stream is read to its end here. Its key serves as both the field name and the
            // filename.
            copy(entry.getValue(), out);
            out.write("\r\n".getBytes(ENCODING));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes(ENCODING));
    }

    private void writePartHeader(OutputStream out, String name, String fileName) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(BOUNDARY).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(name).append('"');
        // Only file and stream parts get a filename and an octet-stream Content-Type; string parts
        // carry the name alone.
        if (fileName != null) {
            sb.append("; filename=\"").append(fileName).append('"');
            sb.append("\r\nContent-Type: application/octet-stream");
        }
        sb.append("\r\n\r\n");
        out.write(sb.toString().getBytes(ENCODING));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream. Each pass writes only the n bytes actually
        // read, at most 8192.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Every parameter on one line, files and streams by name, for logging.
     */
    public String toDebugString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : stringParams.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append(' ');
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            sb.append(entry.getKey()).append("=FILE(").append(entry.getValue().getPath()).append(") ");
        }
        for (String key : streamParams.keySet()) {
            sb.append(key).append("=STREAM ");
        }
        // trim drops the trailing space, so with no parameters the result is an empty string.
        return sb.toString().trim();
    }
}
