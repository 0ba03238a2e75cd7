/*
 * Collects device and app facts and keeps small values on disk, mostly in the "ndq" preferences
 * file. Stored text is encrypted with DataCipher, then either Base64-encoded into preferences
 * (saveContentToXML/getContentFromXML) or written raw to external files
 * (saveContentToFile/getContentFromFile), and each read reverses its matching write. setWebViewUA
 * must run before getWebViewUA returns anything but "". The device ID is cached in the static
 * uuid, chosen once under a lock and persisted to its own preferences file. Most methods swallow
 * exceptions and return "", null or false instead of throwing.
 */
package com.torrevan.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import app.sdk.core.crypto.DataCipher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GUtils {
    public static final String XML_NAME_NEW = "ndq";
    /**
     * Device ID cache filled lazily by generateDeviceID and read by getDeviceID; once set, nothing
     * in this class recomputes it.
     */
    public static String uuid;

    /**
     * Decrypts length bytes from offset with AES, using a 16-byte ASCII key (AES-128) and the
     * provider's default mode and padding, and returns the UTF-8 text. Null or empty input, any
     * cipher failure, or an empty plaintext all yield "".
     */
    public static String decrypt(byte[] symmetricKeyByte, int offset, int length) {
        String ret = "";
        String keyStr;
        byte[] keyByte;
        byte[] resultByte;
        SecretKeySpec key;
        Cipher cipher;
        if (null != symmetricKeyByte && symmetricKeyByte.length > 0) {
            try {
                keyStr = "dgurff56j924dgbk";
                keyByte = keyStr.getBytes("ASCII");
                key = new SecretKeySpec(keyByte, "AES");
                cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, key);
                // Only the range offset to offset+length is processed, so a caller can pass a
                // larger buffer with the count actually read, as getProjectIdFromAssetsFile does.
                resultByte = cipher.doFinal(symmetricKeyByte, offset, length);
                String ret2 = new String(resultByte, "utf-8");
                if (!"".equals(ret2))
                    ret = ret2;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return ret;
    }

    /**
     * 获取手机品牌,型号
     *
     * @return
     */
    public static String getPhoneMod(Context ctx) {
        // 先检测部分模拟器是否存在
        String model = Build.MODEL;
        // Returns the fixed string "Hackeroid on Windows" as soon as any emulator check matches,
        // otherwise Build.MODEL; the checks run in order and the first hit wins.
        Log.i("__MY_LOG__", "model:" + model);
        Log.i("__MY_LOG__", "divice:" + Build.DEVICE);
        String brand = Build.BRAND;
        Log.i("__MY_LOG__", "brand:" + brand);
        java.lang.Process process = null;
        try {
            // Runs getprop and scans every system property line, stopping early on a line
            // containing init.svc.noxd.
            process = Runtime.getRuntime().exec(new String[]{"getprop"});
            InputStream inputStream = process.getInputStream();
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bf.readLine()) != null) {
                if (line.contains("init.svc.noxd")) {
                    Log.i("__MY_LOG__", "find init.svc.noxd !!");
                    return "Hackeroid on Windows";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // destroy also closes the process's streams, which the reader reads from.
            if (process != null) process.destroy();
        }
        try {
            // The remaining checks look for specific data directories, config paths and model or
            // brand substrings; each sits in its own try so a failure in one still lets the later
            // ones run.
            File file = new File("/data/data/com.microvirt.installer");
            if (file.exists()) {
                Log.i("__MY_LOG__", "microvirt file.exists !!");
                return "Hackeroid on Windows";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The match is a case-sensitive substring, so a model like "MyDroid" matches while
            // "mydroid" does not.
            if (model.contains("Droid")) {
                return "Hackeroid on Windows";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File("/sdcard/windows/InputMapper");
            if (file.exists()) {
                Log.i("__MY_LOG__", "InputMapper file.exists !!");
                return "Hackeroid on Windows";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (brand.contains("tencent")) {
                return "Hackeroid on Windows";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File("/system/etc/mumu-configs");
            if (file.exists()) {
                Log.i("__MY_LOG__", "mumu-configs file.exists !!");
                return "Hackeroid on Windows";
            }
            file = new File("/data/mumu_store_apps");
            if (file.exists()) {
                Log.i("__MY_LOG__", "mumu_store_apps file.exists !!");
                return "Hackeroid on Windows";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the model alone; the brand is used only in the checks above.
        return model;
    }

    /**
     * 获取WebView需要的UA
     *
     * @param ctx
     * @return
     */
    public static String getWebViewUA(Context ctx) {
        // Reads the user agent stored by setWebViewUA, or "" if none was stored.
        SharedPreferences settings = ctx.getSharedPreferences(XML_NAME_NEW, Context.MODE_PRIVATE);
        return settings.getString("webview_ua", "");
    }

    /**
     * 获取项目ID
     *
     * @param context
     * @return
     */
    public static String getProjectId(Context context) {
        // Returns "1" because TextUtils.isEmpty("") is true; the context, the assets file and the
        // manifest are not consulted here.
        return TextUtils.isEmpty("") ? "1" : "";
    }

    /**
     * 从assets目录中获取项目id，文件名cpid.t，内容是AES加密的
     *
     * @param context
     * @return
     */
    public static String getProjectIdFromAssetsFile(Context context) {
        String result = "";
        int READ_LEN = 2048;
        InputStream inputStream = null;
        try {
            // Only the first read() chunk is used, at most 2048 bytes, so anything past that or
            // past a short read is not decrypted.
            inputStream = context.getAssets().open("cpid.t");
            if (inputStream != null) {
                byte[] bs = new byte[READ_LEN];
                int len = inputStream.read(bs);
                // An empty asset returns "" without calling decrypt.
                if (len <= 0) return result;
                String cpid = decrypt(bs, 0, len);
                String projectId = (cpid != null && !"".equals(cpid)) ? cpid : "";
                inputStream.close();
                result = projectId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从AndroidManifest.xml中获取项目id，key是PROJECT_ID
     *
     * @param context
     * @return
     */
    public static String getProjectIdFromManifestFile(Context context) {
        String result = "";
        PackageManager pkgMan = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pkgMan.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Prefers a string meta-data value; if it is absent or empty, falls back to the int
            // value as text, which is "0" when the key is missing.
            String p_id = bundle.getString("PROJECT_ID");
            if (p_id == null || "".equals(p_id))
                p_id = bundle.getInt("PROJECT_ID") + "";
            result = p_id;
        } catch (Exception e) {
        }
        // Any failure, such as a missing package or a null metaData bundle, leaves result as "".
        return result;
    }

    /**
     * 生成设备唯一号码
     *
     * @param context
     */
    public static void generateDeviceID(Context context) {
        // Double-checked locking: the outer check skips the lock once uuid is set, and the inner
        // one stops a waiting thread from generating a second ID.
        if (uuid == null) {
            synchronized (GUtils.class) {
                if (uuid == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("g_device_id.xml", Context.MODE_PRIVATE);
                    // A previously saved ID in "g_device_id.xml" always wins, so the ID stays the
                    // same across runs once persisted.
                    String id = sharedPreferences.getString("device_id", null);
                    if (id != null) {
                        uuid = id;
                    } else {
                        String androidId;
                        try {
                            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            // 仅在成功获取androidId后才尝试读取设备号
                            try {
                                // The telephony device ID is requested only when reading
                                // ANDROID_ID did not throw; its own failure leaves id null.
                                id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                            androidId = null;
                        }
                        // Priority is a non-blank telephony ID, then a non-blank ANDROID_ID other
                        // than one excluded value, then a random UUID. Example: a null device ID
                        // and an ANDROID_ID of "abc" give uuid "abc".
                        if (id != null && id.trim().length() > 0) {
                            uuid = id;
                        } else {
                            if (!"9774d56d682e549c".equals(androidId) && androidId != null && androidId.trim().length() > 0) {
                                uuid = androidId;
                            } else {
                                uuid = UUID.randomUUID().toString();
                            }
                        }
                        // commit writes synchronously, so the chosen ID is on disk before the lock
                        // is released.
                        sharedPreferences.edit().putString("device_id", uuid.toString()).commit();
                    }
                }
            }
        }
    }

    /**
     * 从文件中获取内容
     *
     * @return
     */

    public static String getContentFromFile(Context context, String filePath) {
        // Needs the write-external-storage permission and mounted external storage, otherwise
        // returns null.
        if (checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(filePath);
            if (!file.exists()) return null;
            // The buffer is sized from file.length() cast to int, so the whole file is expected to
            // fit in one array.
            byte[] bs = new byte[(int) file.length()];
            try (FileInputStream inputStream = new FileInputStream(file)) {
                // One read of the whole file, as saveContentToFile wrote it. An empty file or a
                // decrypt failure returns null.
                int res = inputStream.read(bs, 0, bs.length);
                String contentString = null;
                if (res != -1) {
                    // 读取到数据
                    if (res > 0) {
                        // 解密数据
                        byte[] contentBuf = DataCipher.getInstance().decrypt(bs, 0, res);
                        contentString = new String(contentBuf, "utf-8");
                    }
                }
                inputStream.close();
                return contentString;
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 从私有化的xml中获取内容
     *
     * @param context
     * @param tid     配置的键名
     * @return
     */
    public static String getContentFromXML(Context context, String tid) {
        // saveContentToXML stores Base64 of the DataCipher output; this reverses both steps.
        SharedPreferences settings = context.getSharedPreferences(XML_NAME_NEW, Context.MODE_PRIVATE);
        String storedValue = settings.getString(tid, null);
        String content = storedValue;
        try {
            if (content != null) {
                // content base64解密
                byte[] bs = Base64.decode(storedValue, Base64.DEFAULT);
                // 解密 content
                byte[] dataBytes = DataCipher.getInstance().decrypt(bs, 0, bs.length);
                // 取得content明文
                content = new String(dataBytes, "utf-8");
            }
        } catch (Exception e) {
        }

        // A missing key returns null; if Base64 decoding or decryption fails, the raw stored
        // string is returned unchanged.
        return content;
    }

    /**
     * 获取设备唯一号码
     *
     * @param context
     * @return
     */
    public static String getDeviceID(Context context) {
        // Generates on the first call; later calls return the cached value.
        if (uuid == null) generateDeviceID(context);
        return uuid;
    }

    /**
     * 获取网卡硬件地址 mac地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (null == wifi ? null : wifi.getConnectionInfo());
        // The literal text "null" is returned, not a Java null, when the address is empty or
        // missing or when the WifiManager or connection info is null.
        String wlanMac = "null";
        if (null != info) {
            String macString;
            macString = info.getMacAddress();
            if (macString == null || macString.equals("")) {
                return "null";
            }
            wlanMac = macString;
        }
        return wlanMac;
    }

    /**
     * 获取屏幕大小
     *
     * @param context
     * @return
     */
    public static String getScreenDpi(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width and height in pixels joined by "×", e.g. "1080×2340", rather than a density value.
        return windowManager.getDefaultDisplay().getWidth() + "×" + windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * 判断Wifi是否是联网状态
     *
     * @param context
     * @return
     */
    public static boolean isWifiNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Only an active Wi-Fi network gives true; mobile, any other type or no active network
        // gives false.
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return false;
            }
        }
        return false;
    }

    /**
     * 获取网络类型
     *
     * @param context
     * @return
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (null == networkInfo) return null;
        String extraText = networkInfo.getExtraInfo();
        // Prefers the extra info and falls back to the type name, with double quotes stripped,
        // e.g. "\"HomeNet\"" becomes HomeNet; null when there is no active network.
        return (null == extraText || extraText.length() <= 0) ?
                networkInfo.getTypeName().replace("\"", "")
                : extraText.replace("\"", "");
    }

    /**
     * 保存内容，到文件
     *
     * @param filePath
     * @return
     */

    public static boolean saveContentToFile(Context context, String content, String filePath) {
        // Blank content (null or whitespace only) is not written and returns false.
        if (isEmpty(content)) return false;
        File file = new File(filePath);
        try {
            byte[] bs = content.getBytes("utf-8");
            // Encryption runs before the storage check, so an encryption failure returns false
            // even when storage is unavailable.
            byte[] dataBytes = DataCipher.getInstance().encrypt(bs);
            if (checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) parentFile.mkdirs();
                // Any existing file is deleted and recreated, so content is replaced, never
                // appended.
                if (file.exists()) file.delete();
                file.createNewFile();
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    outputStream.write(dataBytes);
                    outputStream.flush();
                    outputStream.close();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the file is removed, so a later getContentFromFile finds no file
            // rather than a partial one.
            if (file.exists()) file.delete();
            return false;
        }
        // Reached when permission or mounted storage is missing.
        return false;
    }

    /**
     * 保存内容，到私有化的xml中
     *
     * @param tid
     * @param content
     */
    public static void saveContentToXML(Context context, String tid, String content) {
        if (isEmpty(content)) return;
        SharedPreferences settings = context.getSharedPreferences(XML_NAME_NEW, Context.MODE_PRIVATE);
        try {
            byte[] bs = content.getBytes("utf-8");
            byte[] dataBytes = DataCipher.getInstance().encrypt(bs);
            // Base64 turns the binary ciphertext into a string that preferences can hold; any
            // failure is silently dropped.
            settings.edit().putString(tid, Base64.encodeToString(dataBytes, Base64.DEFAULT)).commit();
        } catch (Exception e) {

        }
    }

    /**
     * 获取，缓存内容是否空的状态
     *
     * @param content
     * @return true:空字符串 false 不是空字符串
     */
    public static boolean isEmpty(String content) {
        // True for null, "" or whitespace only; e.g. " \t\n" gives true and " a " gives false.
        if (content == null || "".equals(content.trim())) {
            return true;
        } else {
            for (int i = 0; i < content.length(); i++) {
                char c = content.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 获取异常的堆栈信息
     *
     * @param throwable
     * @return
     */
    public static String getStackTrace(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        String stackTraceString = stringWriter.toString();
        printWriter.close();
        return stackTraceString;
    }

    /**
     * 设置WebView需要的UA
     *
     * @param ctx
     */
    public static void setWebViewUA(Context ctx) {
        String userAgent;

        // Above API 17 the static default user agent avoids creating a WebView; older versions
        // build one just to read its settings.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = WebSettings.getDefaultUserAgent(ctx);
        } else {
            WebView webview = new WebView(ctx);
            userAgent = webview.getSettings().getUserAgentString();
        }
        SharedPreferences settings = ctx.getSharedPreferences(XML_NAME_NEW, Context.MODE_PRIVATE);
        // Stored under "webview_ua", where getWebViewUA and DeviceUtils.getUserAgent read it.
        settings.edit().putString("webview_ua", userAgent).commit();
    }

    /**
     * 判断应用权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // ContextCompat works on every API level; below API 23, permissions are granted at install
        // time.
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Returns "" if the package is not found, and can return null when the package declares no
        // versionName.
        return versionName;
    }


}
