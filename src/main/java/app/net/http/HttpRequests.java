/*
 * Performs blocking HTTP calls for Request objects over HttpURLConnection and returns the response
 * body as a string. openConnection builds each connection, rewriting the host through edfHostUrl
 * and applying timeouts, method and headers. post then sends an encrypted JSON body, while get
 * sends none. The HTTP_OK and TOO_MANY_REQUESTS statuses yield body text. Other statuses and
 * timeouts yield a small code/msg JSON from buildErrorJson, and other exceptions yield null. Both
 * paths use readAll to drain a stream into bytes.
 */
package app.net.http;

import com.torrevan.baselib.https.core.Request;
import com.torrevan.baselib.log.LogUtils;

import app.error.ApiException;
import app.status.StatusCodes;
import app.sdk.core.crypto.DataCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequests {

    public static HttpURLConnection openConnection(Request httpRequestData) throws IOException {
        URL url = new URL(edfHostUrl(httpRequestData.getUrl()));
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setUseCaches(false);
        // Both connect and read time out after 10 seconds; a timeout surfaces as
        // SocketTimeoutException, which post and get turn into error code 9007.
        urlConnection.setConnectTimeout(10 * 1000);
        urlConnection.setReadTimeout(10 * 1000);
        // The verb is the enum constant's name, such as GET or DELETE.
        urlConnection.setRequestMethod(httpRequestData.getRequestType().name());
        if (httpRequestData.getHeaders() != null && httpRequestData.getHeaders().size() != 0) {
            addHeaders(urlConnection, httpRequestData.getHeaders());
        }
        return urlConnection;
    }

    /**
     * When the system property edf.host is set (e.g. http://127.0.0.1:8421), it replaces the
     * scheme and host of url; otherwise url is returned unchanged.
     */
    public static String edfHostUrl(String url) {
        String host = System.getProperty("edf.host");
        // The pattern matches a scheme, then "://", then everything up to the first slash,
        // question mark or hash, so only scheme and authority are swapped while path and query
        // stay; a url without a scheme is returned unchanged. host is used as a replaceFirst
        // replacement string, so dollar signs or backslashes in it are read as group syntax.
        return host == null || host.isEmpty() ? url : url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", host);
    }

    public static String post(Request httpRequestData) {
        URL url = null;
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            url = new URL(httpRequestData.getUrl());
            LogUtils.e("URL == " + httpRequestData.getUrl());
            urlConnection = openConnection(httpRequestData);
            urlConnection.setDoOutput(true);
            // addRequestProperty adds rather than replaces, so a Content-Type among the request's
            // own headers would be sent alongside this one.
            urlConnection.addRequestProperty("Content-Type", "application/json; charset=utf-8");  // 设置 contentType
            os = urlConnection.getOutputStream();
            // The body goes through DataCipher.encryptToBytes, and only a 200 body goes through
            // DataCipher.decrypt; the 429 error body is read as plain text.
            os.write(DataCipher.encryptToBytes(httpRequestData.getParams()));
            // Checked after the body is written and before the response is awaited; anything it
            // throws falls into the catch blocks below and post returns null.
            httpRequestData.throwIfCancelled();
            os.flush();
            os.close();
            int responseCode = urlConnection.getResponseCode();
            LogUtils.e("POST HttpResult：" + responseCode);
            String respondStream = "";
            if (responseCode == StatusCodes.HTTP_OK) {
                is = urlConnection.getInputStream();
                respondStream = DataCipher.decrypt(readAll(is));
                is.close();
                LogUtils.e("POST HttpResult：" + respondStream);
                return respondStream;
            } else if (responseCode == StatusCodes.TOO_MANY_REQUESTS) {
                // the error body is plain JSON carrying code and message
                is = urlConnection.getErrorStream();
                respondStream = new String(readAll(is));
                JSONObject json = new JSONObject(respondStream);
                // optInt gives 0 when code is missing and optString gives an empty string for a
                // missing message, so a body {"code":42,"message":"slow"} comes back as
                // {"code":42,"msg":"slow"}, with the key renamed.
                String errorCode = json.optInt("code") + "";
                String message = json.optString("message");
                is.close();
                return buildErrorJson(Integer.valueOf(errorCode), message);
            } else {
                // Every other status is reported as code 9001; for example, a 500 gives msg "http
                // status 500".
                return buildErrorJson(9001, "http status " + responseCode);
            }
        } catch (SocketTimeoutException e) {
            return buildErrorJson(9007, "http status time out");
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApiException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            // Any other failure ends here and post returns null, which HttpAsyncTask passes to its
            // callback as null.
            ex.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    //----请求数据
    public static String get(Request httpRequestData) {
        URL url = null;
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        try {
            url = new URL(httpRequestData.getUrl());
            urlConnection = openConnection(httpRequestData);
            int responseCode = urlConnection.getResponseCode();
            String respondStream = "";
            // Unlike post, get neither decrypts the OK body nor rewraps the TOO_MANY_REQUESTS
            // body: both are returned as raw text, decoded with the platform default charset.
            if (responseCode == StatusCodes.HTTP_OK) {
                is = urlConnection.getInputStream();
            } else if (responseCode == StatusCodes.TOO_MANY_REQUESTS) {
                is = urlConnection.getErrorStream();
            } else {
                urlConnection.disconnect();
                return buildErrorJson(9001, "http status " + responseCode);
            }
            respondStream = new String(readAll(is));
            is.close();
            return respondStream;
        } catch (SocketTimeoutException e) {
            return buildErrorJson(9007, "http status time out");
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static void addHeaders(HttpURLConnection urlConnection, Map<String, String> headers) {
        if (headers == null || headers.size() == 0) {
            return;
        }
        Iterator<String> it = headers.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            urlConnection.addRequestProperty(key, headers.get(key));
        }
    }


    public final static byte[] readAll(InputStream is) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            int len = 0;
            int buffersize = 100;
            byte[] buffer = new byte[buffersize];
            // Reads up to 100 bytes at a time until read returns -1 at end of stream; a 300-byte
            // body takes three full reads and then one -1.
            while ((len = is.read(buffer, 0, buffersize)) > 0) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bytes.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException, so callers get null rather than partial bytes.
        return null;
    }

    /**
     * Builds the error text that HttpAsyncTask then feeds to Gson as T; buildErrorJson(9007, "http
     * status time out") gives {"code":9007,"msg":"http status time out"}.
     */
    public static String buildErrorJson(int errorCode, String msg) {
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("code", errorCode);
            errorJson.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorJson.toString();
    }
}
