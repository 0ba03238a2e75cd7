/*
 * Sends report payloads to the server and queues failed ones for later. doRequest calls
 * doRequestImpl, which POSTs the content encrypted with PointAes and returns the decrypted reply
 * as a string, trying at most twice. getResultState then counts the request as a success only when
 * the reply JSON has code 200. On failure, the plain content is stored through PointDBHelper
 * unless the URL is the device-id path or save is true. All request methods are synchronized on
 * the single instance, so concurrent reports run one after another, including any 2-second retry
 * pause.
 */
package com.tormerel.jtlyanalytics.plugin.point.utils;

import android.content.Context;
import android.text.TextUtils;

import app.net.http.HttpRequests;

import com.tormerel.jtlyanalytics.plugin.Config;
import com.tormerel.jtlyanalytics.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务器数据
 *
 */
public class PointGetDataImpl {

    private static PointGetDataImpl mInstance;
    private Context mContext;

    private PointGetDataImpl(Context context){
        this.mContext = context;
    }

    public static synchronized PointGetDataImpl  getInstance(Context c)
    {
        if (mInstance == null)
            mInstance = new PointGetDataImpl(c);

        return mInstance;
    }

    public synchronized String doRequest(String urlStr, String content){
        // Passes save as false, so a failed report is queued.
        return doRequest(urlStr, content, false);
    }

    public synchronized String doRequest(String urlStr, String content, boolean save){
        String resultStr = doRequestImpl(urlStr, content);

        //设备ID请求失败时不缓存
        if (Config.getDeviceIDPath().equalsIgnoreCase(urlStr)
                && !getResultState(resultStr))
        { return resultStr; }

        // Only a false save stores the payload; a successful reply, or save set to true, leaves
        // the database untouched.
        if (!save && !getResultState(resultStr)){
            PointDBHelper.getDatabaseInstance(mContext).insertData(content);
        }
        return resultStr;
    }

    public static boolean getResultState(String resultStr){
        boolean result = false;
        try
        {
            if(!TextUtils.isEmpty(resultStr)){
                JSONObject json = new JSONObject(resultStr);
                // optInt yields 0 for a missing or non-numeric code, so such replies count as
                // failures; a blank or non-JSON reply is also false.
                int code  = json.optInt("code");
                result = (200 == code);
            }
        }catch (JSONException ex){
            ex.printStackTrace();
        }
        return result;
    }

    public synchronized String doRequestImpl(String urlStr, String content)
    {

        InputStream in = null;
        HttpURLConnection connection = null;
        OutputStream out = null;
        String resultStr = null;

        int loopCount = 0;
        do
        {
            try
            {
                // A blank URL or blank content returns null at once, with no request and no retry.
                if ((urlStr == null) || (urlStr.trim().equals("")))
                    return null;
                if ((content == null) || (content.trim().equals(""))) {
                    return null;
                }

                URL url = new URL(HttpRequests.edfHostUrl(urlStr));
                connection = (HttpURLConnection)url.openConnection();
                Logger.d(url.getHost());
                Logger.d(url.getPath());
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestProperty("content-type", "application/json");
                Logger.d(connection);
                out = connection.getOutputStream();

                // The body sent is PointAes.Encrypt of the UTF-8 bytes of content, and the reply
                // below goes through PointAes.Decrypt before it is decoded.
                byte[] encryptedBody = PointAes.Encrypt(content.getBytes("utf-8"));
                out.write(encryptedBody);
                out.flush();
                out.close();

                Logger.d("getResponseCode：" + connection.getResponseCode());
                // Any status other than 200 falls through to the retry path, as an exception does.
                if (HttpURLConnection.HTTP_OK == connection.getResponseCode())
                {
                    in = connection.getInputStream();
                    if (in != null)
                    {
                        byte[] encryptedReply = convertInputStreamToByteArray(in);
                        byte[] reply = null;
                        if (null != encryptedReply){
                            reply = PointAes.Decrypt(encryptedReply);
                        }

                        Logger.d("Result_Jason secret ：" + reply);
                        Logger.d("Result_Jason plain ：" + reply);

                        if (reply != null)
                        {
                            try
                            {
                                resultStr = new String(reply, "utf-8");
                                Logger.d("Result_Jason2：" + reply);
                            }
                            catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        in.close();
                        connection.disconnect();
                        // Returns even when decryption gave null, so a 200 reply can still yield
                        // null without a second attempt; the finally block still runs and closes
                        // the streams again.
                        return resultStr;
                    }
                }
                connection.disconnect();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs on every exit from the try, including the early returns, so the connection
                // and streams are released before a retry or return.
                try
                {
                    if (connection != null)
                        connection.disconnect();
                    if (out != null) {
                        out.close();
                    }
                    if (in != null)
                        in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            // After a failed first attempt, loopCount is 1, so the thread sleeps 2000 ms and tries
            // again. After the second failure it is 2 and null is returned, so at most two
            // requests are sent.
            loopCount++;
            if (loopCount == 2)
            {
                return null;
            }
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException e) {
                // An interrupt during the pause abandons the second attempt and returns null.
                return null;
            }

        } while (true);

    }

    /**
     * Reads in 4096-byte chunks until the end of the stream. Any read error yields null, which
     * doRequestImpl turns into a null result.
     */
    public byte[] convertInputStreamToByteArray(InputStream in)
    {
        if (in == null)
            return null;
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
        catch (Exception e)
        {
            return null;
        }
    }

}
