/*
 * Sends a JSON body by HTTP POST and returns the response body as a string. When the server
 * answers with a status other than 200, or the connect or read times out, it instead returns a
 * small JSON error string from createErrorResult. doPost gets its connection from
 * createHttpUrlConnection, which sets the method, the 10-second timeouts and no caching, and then
 * reads the response with input2byte. Other failures are printed and return null, so callers must
 * handle three outcomes: the body, the error JSON, or null.
 */
package com.unity3d.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    /**
     * 请求接口，返回json字符串
     */
    public static String doPost(String path, String data) {
        OutputStream outStream = null;
        InputStream input = null;
        String result = "";
        // A malformed path throws MalformedURLException here, before any connection is opened, and
        // doPost then returns null.
        try {
            URL url = new URL(path);
            Log.d("", "URL == " + path);
            HttpURLConnection connection = createHttpUrlConnection(path);
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", "application/json; charset=utf-8");
            outStream = connection.getOutputStream();
            // A null data throws NullPointerException here, which the generic handler catches, so
            // doPost returns null.
            outStream.write(data.getBytes());
            outStream.flush();
            outStream.close();
            // The request body is written and closed first; getResponseCode then completes the
            // exchange and reads the status line.
            int statusCode = connection.getResponseCode();
            // Only status 200 reads a body; a 404, for example, gives {"code":-1,"msg":"http
            // status 404"}.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                input = connection.getInputStream();
                byte[] dataArr = input2byte(input);
                result = new String(dataArr);
                input.close();
                Log.i("EDF_SDK", "POST HttpResult：" + result);
            } else {
                result = createErrorResult(-1, "http status " + statusCode);
            }
        } catch (SocketTimeoutException ste) {
            result = createErrorResult(-2, "http status time out");
        } catch (ProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The streams are closed again here so they are released on the exception paths too;
            // closing a stream that is already closed has no effect.
            try {
                if (input != null) {
                    input.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Configures a POST connection but does not connect; the network work happens when the caller
     * first asks for a stream or the response code.
     */
    public static HttpURLConnection createHttpUrlConnection(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.setRequestMethod("POST");
        return connection;
    }

    /**
     * Reads to end of stream in 100-byte chunks and stops once read returns -1. An empty stream
     * gives an empty array, an IOException gives null, and inStream is left open for the caller.
     */
    public static final byte[] input2byte(InputStream inStream) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buff = new byte[100];
        int rc = 0;
        try {
            while ((rc = inStream.read(buff, 0, 100)) > 0) {
                bos.write(buff, 0, rc);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Serializes a two-key object; for example, (-2, "http status time out") becomes
     * {"code":-2,"msg":"http status time out"}.
     */
    private static String createErrorResult(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
