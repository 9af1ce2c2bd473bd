/*
 * Static helpers for an Android SDK. They read manifest meta-data and device, build and locale
 * details, and return identifiers only when manifest flags allow it. They hash strings, files and
 * signing certificates, convert amounts between floats and micros, and list private IP addresses.
 * They also parse an APK file through reflection, read a channel name from META-INF entry names,
 * wrap an "extra" string into JSON under a realExtInfo key, decode a JWT payload, and give a
 * reporting backoff interval. No state is shared between calls. The meta-data Bundle reader feeds
 * getMetaDefined, getDeviceId and getAndroidId, and many methods log failures and return "", null,
 * 0 or an empty JSONObject instead of throwing.
 */
package com.wa.sdk.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.wa.sdk.common.bean.WAApkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class WAUtil {
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "WA_INTERFACE_4.8.0";

    /**
     * The value is turned into text by concatenating it with "", so int, boolean and float entries
     * all come back as strings. A missing Bundle, a missing key or a failed package lookup all
     * give "".
     */
    public static String getMataDataFromManifest(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            if (aBundle == null) {
                return value;
            }
            if (aBundle.containsKey(key)) {
                // A key that is present but maps to null yields the text "null" here, not "".
                value = aBundle.get(key) + "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
        return value;
    }

    /**
     * Returns the whole meta-data Bundle. The result is null when the package lookup fails, and
     * can also be null when the manifest declares no meta-data, because ai.metaData is returned as
     * is.
     */
    public static Bundle getMataDatasFromManifest(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
        return null;
    }

    /**
     * Reads the entry as a String. An entry the platform stored as a number reads back as null
     * through Bundle.getString.
     */
    public static String getMetaDefined(Context context, String key) {
        return getMetaDefined(context, key, false);
    }

    /**
     * Returns null, not "", when the key is absent, which differs from getMataDataFromManifest.
     * isInt selects getInt, so a numeric entry such as 100 comes back as "100".
     */
    public static String getMetaDefined(Context context, String key, boolean isInt) {
        String value = null;
        Bundle meta = getMataDatasFromManifest(context);
        if (meta != null && !meta.isEmpty() && meta.containsKey(key)) {
            value = !isInt ? meta.getString(key) : meta.getInt(key) + "";
        } else {
            LogUtil.e(TAG, "meta key:" + key + " not found.");
        }
        return value;
    }

    /**
     * Reaches the Play services advertising-ID client only by reflection, so the app builds and
     * runs without that library. If the class or method is missing, or the call fails, the result
     * is "".
     */
    public static String getGoogleAdsId(Context context) {
        String gaid = "";
        try {
            LogUtil.v(TAG, "start get GAID");
            String googleAidClassName = "com.google.android.gms.ads.identifier.AdvertisingIdClient";
            Class<?> aClass = Class.forName(googleAidClassName);
            Method method = aClass.getMethod("getAdvertisingIdInfo", Context.class);
            // The target is null because getAdvertisingIdInfo is a static method.
            Object advertisingIdInfo = method.invoke(null, context);
            Method getIdMethod = advertisingIdInfo.getClass().getMethod("getId");
            Object invoke = getIdMethod.invoke(advertisingIdInfo);
            if (invoke != null) {
                gaid = invoke.toString();
            }
        } catch (ClassNotFoundException e) {
            LogUtil.w(TAG, "------Could not invoke aID method, ClassNotFoundException------" + e.getMessage());
        } catch (NoSuchMethodException e) {
            LogUtil.w(TAG, "------Could not invoke aID method, NoSuchMethodException------" + e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtil.w(TAG, "------Could not invoke aID method, IllegalAccessException------" + e.getMessage());
        } catch (InvocationTargetException e) {
            LogUtil.w(TAG, "------Could not invoke aID method, InvocationTargetException------" + e.getMessage());
        }
        LogUtil.i(TAG,"GoogleAdsId: " + gaid);
        return gaid;
    }

    public static String getDeviceId(Context context) {
        Bundle meta = getMataDatasFromManifest(context);
        // Reading the device identifier is opt-in: it needs the meta-data boolean ENABLE_IM set to
        // true. A missing Bundle or a missing flag returns "" before TelephonyManager is touched.
        boolean isEnable = meta != null && meta.getBoolean("com.wa.sdk.interface.ENABLE_IM", false);
        if (!isEnable) {
            return "";
        }
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // getDeviceId is used below API 26 and getImei from 26 on, both for the default slot.
            // A SecurityException or any other failure leaves the result as "", never null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                deviceId = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = telephonyManager.getImei();
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

        // Normalises a null result from the telephony call, so callers only ever see a string.
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * Brand and model are joined with one space, for example brand "Acme" and model "X1" give
     * "Acme X1".
     */
    public static String getDeviceType() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getDeviceName() {
        return "";
    }

    public static int getClientOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getClientOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getClientModel() {
        return Build.MODEL;
    }

    public static String getClientBoard() {
        return Build.BOARD;
    }

    public static String getClientDevice() {
        return Build.DEVICE;
    }


    public static String getClientBuildId() {
        return Build.ID;
    }


    public static String getClientBrand() {
        return Build.BRAND;
    }

    /**
     * Build.TIME is the build time in milliseconds since the epoch.
     */
    public static long getClientBuildTime() {
        return Build.TIME;
    }

    /**
     * Uses the default locale's region, not the SIM or network, and gives "" when that locale has
     * no region.
     */
    public static String getCurrentCountryCode() {
        Locale locale = Locale.getDefault();
        return locale.getCountry();
    }

    /**
     * Any exception, such as a missing telephony service, leaves the result as "".
     */
    public static String getSimOperator(Context context) {
        String operator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = telephonyManager.getSimOperator();
        } catch (Exception e) {
            LogUtil.e(TAG, LogUtil.getStackTrace(e));
        }
        return operator;
    }
    
    public static String getStorageSize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory()
                .getPath());
        long size = 0;
        try {
            // getTotalBytes does not exist on older platform levels. The NoSuchMethodError it
            // raises there selects the fallback below.
            size = stat.getTotalBytes();
        } catch (NoSuchMethodError e) {
            // The long cast on the block count makes the product a long multiplication, so large
            // partitions do not overflow int.
            size = stat.getBlockSize() * (long) stat.getBlockCount();
        }
        return getReadableFileSize(size);
    }

    /**
     * Convert file size to human readable size.
     * 1024 -> 1 kB
     */
    private static String getReadableFileSize(long size) {
        try {
            // Non-positive sizes return early because the base-1024 logarithm below is undefined
            // for them.
            if (size <= 0) return "0 B";
            final String[] units = new String[]{"B", "kB", "MB", "GB", "TB", "PB", "EB"};
            // digitGroups is the whole part of log base 1024 of size. For 1536: 3.186 / 3.010 ≈
            // 1.058 gives 1, and 1536 / 1024 = 1.5 gives "1.5 kB". Rounding keeps two decimals,
            // and the double prints as "1.0 kB" for 1024.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            return Math.round((size / Math.pow(1024, digitGroups)) * 100) / 100.0 + " " + units[digitGroups];
        }catch (Exception e){
            LogUtil.e(TAG,"getReadableFileSize format exception:"+LogUtil.getStackTrace(e));
        }
        // Reached only when formatting threw. The result then has no unit.
        return "0";
    }

    public static Long getCurrentTimestamp() {
        // Whole seconds since the epoch, boxed as Long; the milliseconds are dropped by integer
        // division.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The string is encoded with the platform default charset before hashing. The 16-byte digest
     * becomes 32 lowercase hex characters, and NoSuchAlgorithmException reaches the caller.
     */
    public static String getMD5Hex(String arg) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(arg.getBytes());
        byte[] result = md5.digest();
        return convertByteToHex(result);
    }

    /**
     * Returns null when the path does not exist. The file is streamed through a 16 KiB buffer so
     * it is never loaded whole, the stream is closed in finally, and read errors reach the caller.
     */
    public static String getFileMD5(String filePath) throws IOException, NoSuchAlgorithmException {
        File file = new File(filePath);
        String result = null;
        if (!file.exists()) {
            return result;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[16 * 1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int len;

            while ((len = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            result = convertByteToHex(digest.digest());
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
        return result;
    }



    /**
     * "SHA" is the Java algorithm name for SHA-1. A null input returns "", and a missing algorithm
     * leaves "" after the stack trace.
     */
    public static String getSHAWithBase64(String src) {
        if (src == null) {
            return "";
        } else {
            String dst = "";

            try {
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(src.getBytes());
                byte[] input = digest.digest();
                // The 20-byte SHA-1 encodes to 28 characters plus a trailing newline.
                dst = Base64.encodeToString(input, Base64.DEFAULT);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            return dst;
        }
    }

    public static String getSignSHAWithMD5(Signature sign) {
        String dst = "";
        if (sign != null) {
            try {
                // The hash covers the raw certificate bytes. NO_WRAP keeps a newline out of the
                // text fed to getMD5Hex, unlike the DEFAULT flag in getSHAWithBase64.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(sign.toByteArray());
                byte[] input = digest.digest();
                // The 28-character Base64 text is then MD5-hashed into 32 hex characters. A null
                // signature gives "".
                dst = Base64.encodeToString(input, Base64.NO_WRAP);
                dst = getMD5Hex(dst);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return dst;
    }

    /**
     * Moves the decimal point six places left, so 1990000 micros become 1.99. The result is a
     * float and keeps only about seven significant digits.
     */
    public static float microsToDollar(long amountMicros) {
        float dollar;
        try {
            dollar = new BigDecimal(amountMicros).movePointLeft(6).floatValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            dollar = amountMicros / 1000000f;
        }
        return dollar;
    }

    public static long dollerToMicros(float dollar) {
        long amountMicros = 0;
        try {
            // The float goes through String.valueOf first, so its short decimal text is scaled
            // rather than its exact binary value. For example 1.99f becomes "1.99" and then
            // 1990000. longValue truncates anything beyond six decimals.
            amountMicros = new BigDecimal(String.valueOf(dollar)).movePointRight(6).longValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Reached for NaN or infinite input, whose text BigDecimal rejects. The cast drops the
            // fraction first, so the scaled value is a whole number of units times 1000000.
            amountMicros = ((long) dollar) * 1000000;
        }
        return amountMicros;
    }

    public static String getTimeZone() {
        // Pattern "Z" formats the current offset from UTC in RFC 822 form, such as +0800.
        SimpleDateFormat sdf = new SimpleDateFormat("Z", Locale.getDefault());

        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Walks every address of every interface, skips loopback and link-local ones, and keeps only
     * site-local (private-range) addresses. When useIPv4 is true, the first such address is
     * returned at once with no check of its address family. Otherwise all of them are joined, each
     * followed by "\n". A SocketException returns whatever was gathered so far.
     */
    public static String getIPAddress(boolean useIPv4) {
        StringBuilder sb = new StringBuilder();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();

                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    if (address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address.isSiteLocalAddress()) {
                        String ipAddress = address.getHostAddress();
                        if (ipAddress != null && useIPv4) {
                            return ipAddress;
                        } else {
                            sb.append(address.getHostAddress() + "\n");
                        }
                    }

                }
            }
        } catch (SocketException e) {
        }
        return sb.toString();
    }

    public static String getMac(Context context) {
        return "";
    }

    private static String convertByteToHex(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so every
            // byte keeps a leading zero. For example 0x0a becomes 0x10a, then "10a", then "0a".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));

        }
        return sb.toString();
    }

    /**
     * Checks only the permissions declared in the manifest, not those granted at run time. A null
     * or empty collection returns true. A failed package lookup leaves the set empty, so any
     * non-empty request returns false.
     */
    public static boolean checkPermissions(Context context, Collection<String> neededPermissions) {
        if (neededPermissions == null || neededPermissions.isEmpty()) {
            return true;
        }
        PackageManager pm = context.getApplicationContext()
                .getPackageManager();
        Set<String> allManifestPermission = new TreeSet<>();
        try {
            PackageInfo pack = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = pack.requestedPermissions;
            if (requestedPermissions != null) {
                for (String fullManifestPermission : requestedPermissions) {
                    allManifestPermission.add(fullManifestPermission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return allManifestPermission.containsAll(neededPermissions);
    }

    /**
     * Reads package name, version and signatures from an APK file through reflection on the hidden
     * PackageParser class, choosing constructors and method overloads by their parameter lists.
     * Any exception, an unsupported constructor or a missing method returns null.
     */
    public static WAApkInfo getAPKInfo(final String apkPath) {

        Class<?> pkgParserCls;

        // PackageParser的构造方法
        Constructor<?>[] constructors;

        Object pkgParser;

        Method[] methods;

        //解析packageParser方法
        Method method;

        //参数集合
        Class<?>[] paramsType;

        //参数
        Object[] paramsValue;

        try {
            pkgParserCls = Class.forName("android.content.pm.PackageParser");
            constructors = pkgParserCls.getDeclaredConstructors();

            // 获取packageParser对象 异常点1
            if (constructors != null && constructors.length >= 1) {
                // Only the first declared constructor is tried. It is called with no arguments, or
                // with the path when it takes one parameter; any other arity returns null.
                paramsType = constructors[0].getParameterTypes();
                if (paramsType == null || paramsType.length < 1) pkgParser = constructors[0].newInstance();
                else if (paramsType.length == 1) pkgParser = constructors[0].newInstance(apkPath);
                else return null;
            } else {
                return null;
            }
            methods = pkgParserCls.getDeclaredMethods();

            // 获取解析packageParserd数据方法 异常点2
            method = null;
            if (methods != null) {
                for (Method methodTmp : methods) {
                    // Takes the first public parsePackage found. The declared-method order decides
                    // which overload is used when several exist.
                    if (Modifier.isPublic(methodTmp.getModifiers()) && "parsePackage".equals(methodTmp.getName())) {
                        // isPublic判断是否是 public修饰 equals判断是否是 parsePackage方法
                        method = methodTmp;
                        // 赋值找到的方法
                        LogUtil.e(TAG, "Find parsePackage method success");
                        break;
                    }
                }
            }
            if (method == null) {
                LogUtil.e(TAG, "Find parsePackage method failed");
                return null;
            }
            paramsType = method.getParameterTypes();
            paramsValue = new Object[paramsType.length];
            // Argument slots are fixed by parameter type, not by position k. In the two-argument
            // form the File goes to slot 0 and the int flag to slot 1. Any other parameter count
            // leaves every slot null.
            if (paramsType.length == 2) {
                for (int k = 0; k < paramsType.length; k++) {
                    if (File.class.getName().equals(paramsType[k].getName()))
                        paramsValue[0] = new File(apkPath);
                    else if (int.class.getName().equals(paramsType[k].getName())) paramsValue[1] = 64;
                }
            } else if (paramsType.length == 4) {
                final DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                for (int k = 0; k < paramsType.length; k++) {
                    // For four parameters the order is File, String, DisplayMetrics, int. Default
                    // metrics are used because no real display is being measured.
                    if (File.class.getName().equals(paramsType[k].getName()))
                        paramsValue[0] = new File(apkPath);
                    else if (String.class.getName().equals(paramsType[k].getName()))
                        paramsValue[1] = apkPath;
                    else if (DisplayMetrics.class.getName().equals(paramsType[k].getName()))
                        paramsValue[2] = metrics;
                    else if (int.class.getName().equals(paramsType[k].getName())) paramsValue[3] = 64;
                }
            }

            // The parsed package object is the source of both the certificate step and the fields
            // read below.
            Object pkgObj = method.invoke(pkgParser, paramsValue);
            if (pkgObj == null) return null;
            LogUtil.e(TAG, pkgObj.getClass().getName());

            method = null;
            // Reuses the method list fetched for parsePackage to find collectCertificates on the
            // same parser class.
            if (methods != null) {
                for (Method methodTmp : methods) {
                    if (Modifier.isPublic(methodTmp.getModifiers()) && "collectCertificates".equals(methodTmp.getName())) {
                        // isPublic判断是否是 public修饰 equals判断是否是 collectCertificates方法
                        method = methodTmp;
                        // 赋值找到的方法
                        LogUtil.e(TAG, "Find collectCertificates method success");
                        break;
                    }
                }
            }
            if (method == null) {
                LogUtil.e(TAG, "Find collectCertificates method failed");
                return null;
            }
            paramsType = method.getParameterTypes();
            paramsValue = new Object[paramsType.length];
            // A two-parameter collectCertificates receives the parsed package and the same flag
            // value. For other counts the arguments stay null.
            if (paramsType.length == 2) {
                paramsValue[0] = pkgObj;
                paramsValue[1] = 64;
            }
            final Class<?> rType = method.getReturnType();
            Object obj = method.invoke(pkgParser, paramsValue);
            if (boolean.class.getName().equals(rType)) {
                if (!((Boolean) obj)) return null;
            }
            WAApkInfo result = new WAApkInfo();
            // Only fields declared on the package object's own class are scanned, matched by exact
            // name. A field that is absent simply leaves that part of the result unset.
            Field[] fields = pkgObj.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mSignatures".equals(field.getName())) {
                    result.setSignatures((Signature[]) field.get(pkgObj));
                } else if ("packageName".equals(field.getName())) {
                    result.setPackageName((String) field.get(pkgObj));
                } else if ("mVersionCode".equals(field.getName())) {
                    result.setVersionCode((Integer) field.get(pkgObj));
                } else if ("mVersionName".equals(field.getName())) {
                    result.setVersionName((String) field.get(pkgObj));
                }
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Scans every installed package with signature data and returns the first signature of the
     * package whose name matches exactly, as a char string. No match, or a match with no
     * signatures, gives null.
     */
    public static String getInstalledAppSignatures(Context context, String packName) {
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            if (packName.equals(packageInfo.packageName)) {
                if (packageInfo.signatures != null && packageInfo.signatures.length >= 1) {
                    return packageInfo.signatures[0].toCharsString();
                } else {
                    LogUtil.e(TAG, "No signature info");
                    break;
                }
            }
        }
        return null;
    }

    public static String getCurrentLanguage(Context context) {
        String language = "";

        Configuration config = context.getResources().getConfiguration();
        // Reads the resource configuration's locale rather than the default Locale, so it follows
        // the app's resources. A null locale gives "".
        Locale locale = config.locale;
        if (locale != null) {
            language = locale.getLanguage();
        }

        return language;
    }

    public static String getAndroidId(Context context) {
        Bundle meta = getMataDatasFromManifest(context);
        // Opposite default from getDeviceId: a missing Bundle, or a Bundle without the ENABLE_AND
        // flag, allows the lookup. Only an explicit false returns "".
        boolean isAndEnabled = meta == null || meta.getBoolean("com.wa.sdk.interface.ENABLE_AND", true);
        if (!isAndEnabled) {
            return "";
        }
        String aid = "";
        String aIdClassName = "android.provider.Settings";
        try {
            Class<?> aClass = Class.forName(aIdClassName);
            Class<?>[] declaredClasses = aClass.getDeclaredClasses();
            Class<?> secure = null;

            // Finds the nested Secure class by scanning the declared classes by binary name. Each
            // name checked is printed to standard output.
            for (int j = 0; j < declaredClasses.length; j++) {
                System.out.println("Class = " + declaredClasses[j].getName());
                String secureClass = "android.provider.Settings$Secure";
                if (declaredClasses[j].getName().equals(secureClass)) {
                    secure = declaredClasses[j];
                    break;
                }
            }
            if (secure != null) {
                // getString is static, so the invoke target is null. Its key is the value read
                // from the static field, and field.get ignores its argument for a static field.
                Method method = secure.getMethod("get" + "String", new Class[]{ContentResolver.class, String.class});
                Field field = secure.getField("AND" + "ROID" + "_ID");
                Object invoke = method.invoke(null, new Object[]{context.getContentResolver(), field.get(secure).toString()});
                // A null setting leaves the result as "".
                if (invoke != null) {
                    aid = invoke.toString();
                }
            }
        } catch (ClassNotFoundException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, ClassNotFoundException------");
        } catch (NoSuchMethodException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, NoSuchMethodException------");
        } catch (IllegalAccessException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, IllegalAccessException------");
        } catch (InvocationTargetException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, InvocationTargetException------");
        } catch (NoSuchFieldException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, NoSuchFieldException------");
        }
        return aid;
    }

    public static void measureView(View child) {
        // Measures a view outside any parent so its size is known before layout. A view without
        // layout params is measured as full width and wrap-content height.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0 and no padding. An exact lp.width of 0 or
        // more becomes EXACTLY that width, and MATCH_PARENT or WRAP_CONTENT become unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        // Only a positive height is exact. A height of 0, MATCH_PARENT or WRAP_CONTENT is measured
        // unconstrained, which differs from the width rule above for a height of 0.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Opens the installed APK as a zip and takes the first entry whose name starts, ignoring case,
     * with META-INF/ plus startWith. It returns the text between the first and second underscore,
     * so "META-INF/channel_abc" gives "abc". No match, no underscore or any error gives "".
     */
    public static String getChannelFromMetaInf(Context context, String startWith) {
        ZipFile zipfile = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String sourceDir = applicationInfo.sourceDir; //Linux下的路径，这里相当于/data/app/pagename/base.apk
            String prefix = "META-INF/" + startWith;
            String ret = null;
            zipfile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.toUpperCase().startsWith(prefix.toUpperCase())) {
                    ret = entryName;
                    break;
                }
            }
            if (!StringUtil.isEmpty(ret)) {
                String[] split = ret.split("_");
                if (split.length > 1) {
                    return split[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The zip is closed in finally so the file handle is released on both success and
            // failure.
            try {
                if (zipfile != null)
                    zipfile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * An empty name returns false without asking the PackageManager. Otherwise any successful
     * lookup counts as installed, and NameNotFoundException means not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (StringUtil.isEmpty(packageName)) {
            return false;
        }
        PackageManager pkgManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = pkgManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isTablet(Context context) {
        // Masks out the screen-size bits and treats both LARGE and XLARGE as tablet, because
        // XLARGE has the higher value.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is 0 when the label is a literal string rather than a resource. getString
            // then throws, and the result stays "".
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static boolean verifyMobile(String mobile) {
        if (StringUtil.isEmpty(mobile)) return false;
        // The length check exits early. matches() must cover the whole string, so only a 1
        // followed by exactly ten digits (eleven characters) passes.
        if (mobile.length() < 11) return false;
        String regex = "1\\d{10}";
        return mobile.matches(regex);
    }

    /**
     * 加密，11位，前三位+4个*+后4位
     */
    public static String encryptMobile(String mobile) {
        // Keeps the first three characters and everything from index 7 on. Eleven characters give
        // three plus four stars plus the last four, for example "12345678901" becomes
        // "123****8901". Longer input keeps a longer tail.
        if (StringUtil.isEmpty(mobile) || mobile.length() < 11) return "";
        return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
    }

    public static int getIdentifier(Context context, String name, String type) {
        Resources resources = context.getResources();
        // The platform returns 0 when no resource of that name and type exists in this package.
        return resources.getIdentifier(name, type, context.getPackageName());
    }

    public static String getUserCountry(Context context) {
        String country = "";
        try {

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // The SIM country wins when it is a two-letter code, and it is lowercased.
            if (simCountry != null && simCountry.length() == 2) { // SIM 卡国家符合 ISO 3166-1 两字母简写，也即 2 个字母
                country = simCountry.toLowerCase();
                LogUtil.v(TAG, "使用SIM卡获取用户国家简码：" + country);
                return country;
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                // 有些区域通过 SIM 卡得到的 country 过于精准，不符合 ISO 3166-1
                // 这种情况下我们执行刷新 country 的操作
                // 这个值可能延迟了，不过应该差不太多
                final String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // 网络国家符合 ISO 3166-1 两字母简写，也即 2 个字母
                    country = networkCountry.toLowerCase();
                    LogUtil.v(TAG, "使用网络获取用户国家简码：" + country);
                    return country;
                }
            }
        } catch (Exception e) {

        }
        LogUtil.v(TAG, "无法获取用户国家简码");
        return country;
    }

    /**
     * 从Asset加载文件
     */
    public static String loadDataFromAsset(Context context, String fileName) {
        String data = null;
        try {
            // The buffer is sized by available() and filled by one read call, so the result
            // assumes both cover the whole asset. Bytes are decoded as UTF-8, and an IOException
            // gives null.
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            data = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    /** Escapes backslashes, then double quotes, so the text can sit inside a JSON string. */
    private static String escapeJsonString(String text) {
        // Backslashes must be doubled before quotes are escaped. In the other order, the backslash
        // added before each quote would be doubled again: a"b would become a\\"b instead of a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    //extra字符串包装，用于待参数json
    public static String extraWrapper(String paymentPlatform, String extra) {
        // A null or empty extra gives an empty realExtInfo value.
        final String realExtInfo;
        if (!StringUtil.isEmpty(extra)) {
            LogUtil.v(TAG,"extra原："+extra);
            // Backslashes and double quotes in extra and paymentPlatform are escaped. For example,
            // a"b gives {"platform":"p","realExtInfo":"a\"b"}.
            realExtInfo = escapeJsonString(extra);
            LogUtil.v(TAG,"extra转:"+realExtInfo);
        } else {
            realExtInfo = "";
        }
        // Built by concatenation rather than with JSONObject, so the key order is always platform
        // first, then realExtInfo.
        final String sb = "{\"platform\":\"" + escapeJsonString(paymentPlatform) + "\",\"realExtInfo\":\"" + realExtInfo + "\"}";

        return sb;
    }

    //extra字符串包装，不带参数
    public static String extraWrapper(String paymentPlatform) {
        // Same format without realExtInfo, for example "p" gives {"platform":"p"}.
        final String sb = "{\"platform\":\"" + escapeJsonString(paymentPlatform) + "\"}";
        return sb;
    }

    /**
     * 解析当前的Extra是否是可以解析的JSON，并将其他key值和现有的extra包裹起来
     */
    public static String getJsonWrapExtra(String key , Object value, String extra) {
        // When extra already parses as a JSON object with a realExtInfo key, the pair is added to
        // it, replacing any existing value for key, and the object is re-serialised. A null extra,
        // non-JSON text, or JSON without realExtInfo falls through to manual wrapping.
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if(null != jsonObject && jsonObject.has("realExtInfo")){
                jsonObject.put(key,value);
                String toJsonStr = jsonObject.toString();
                LogUtil.w(TAG, "getJsonWrapExtra：objectString："+ toJsonStr);
                return toJsonStr;
            }

        } catch (Exception e) {
            LogUtil.d(TAG, "getJsonWrapExtra：extra 字符串不是 json 格式：" + e);
        }
        final String realExtInfo;
        if (!TextUtils.isEmpty(extra)) {
            LogUtil.d(TAG, "getJsonWrapExtra 原："+extra);
            realExtInfo = escapeJsonString(extra);
            LogUtil.d(TAG, "getJsonWrapExtra 转:" + realExtInfo);
        } else {
            realExtInfo = "";
        }
        final StringBuilder sb = new StringBuilder();
        // Both key and value go in raw, and the value is written with quotes around it. For key
        // "k", value 5 and extra "abc" the result is {"k":"5","realExtInfo":"abc"}. A null value
        // writes "null".
        sb.append("{\"").append(key).append("\":\"").append(value);
        sb.append("\",\"").append("realExtInfo").append("\":\"").append(realExtInfo).append("\"}");
        LogUtil.d(TAG, "getJsonWrapExtra 返回 json:" + sb);
        return sb.toString();
    }

    /**
     * 解析当前的Extra是否是已包裹的JSON，否则将现有的extra包裹成JSON
     */
    public static JSONObject getExtraInJsonObject(String extra) {
        try {
            JSONObject jsonObject = new JSONObject(extra);
            // Only an object that already carries realExtInfo is returned unchanged. Any other
            // JSON, such as {"a":1}, is escaped whole into realExtInfo as text.
            if(jsonObject.has("realExtInfo")){
                LogUtil.w(TAG, "getExtraInJsonObject：直接返回已包裹的 JSON：" + jsonObject);
                return jsonObject;
            }

        } catch (Exception e) {
            LogUtil.v(TAG, "getExtraInJsonObject：extra 字符串不是 json 格式：" + e);
        }
        LogUtil.d(TAG,"getExtraInJsonObject：未经处理的 extra："+extra);
        final String realExtInfo;
        if (!TextUtils.isEmpty(extra)) {
            LogUtil.v(TAG, "getExtraInJsonObject 原："+extra);
            realExtInfo = escapeJsonString(extra);
            LogUtil.v(TAG, "getExtraInJsonObject 转:" + realExtInfo);
        } else {
            realExtInfo = "";
        }
        // An empty object is returned if the wrapped string still isn't valid JSON.
        try {
            // For example extra "x" gives {"realExtInfo":"x"}.
            String jsonStr = "{\"realExtInfo\":\"" + realExtInfo + "\"}";
            LogUtil.d(TAG, "getExtraInJsonObject：返回已处理的包裹 JSON："+jsonStr);
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            LogUtil.e(TAG, "getExtraInJsonObject：处理包括JSON异常:" + e);
            return new JSONObject();
        }
    }


    /**
     * Jwt jwt token 由 头部.载荷.签名组成，里面包含两个字符串，全部均为 Base64UrlEncode 而成，
     * 我们一般只会用第二个字符串，即载荷部分，来获取有用信息。
     */
    public static JSONObject decodedJwtBody(String JWTEncoded) {
        JSONObject body = null;
        try {
            // The split is on literal dots. The first part is decoded only for logging, the second
            // is parsed as the JSON body, and the third is never read.
            String[] split = JWTEncoded.split("\\.");
            String header = new String(Base64.decode(split[0], Base64.URL_SAFE), StandardCharsets.UTF_8);
            String payload = new String(Base64.decode(split[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            LogUtil.d(TAG, "Jwt Header: " + header + "\nBody: " + payload);
            body = new JSONObject(payload);
        } catch (Exception e) {
            LogUtil.e(TAG, "decodedJwt error:" + e);
        }
        // Fewer than two parts, null input or bad Base64 or JSON all end here, so callers always
        // get an object.
        if (null == body) {
            body = new JSONObject();
        }
        return body;
    }

    public static long string2AmountMicros(String price) {

        long priceLong = 0;
        try {
            BigDecimal bigDecimal = new BigDecimal(price);
            // Rounds to a whole number with HALF_UP and does not rescale. "1990000.5" gives
            // 1990001 and "2.5" gives 3. Null, unparseable or out-of-range input (longValueExact
            // throws) returns 0.
            priceLong = bigDecimal.setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (Exception e) {
            LogUtil.e(TAG, " price convert to AmountMicros exception: " + e);
        }
        return priceLong;
    }

    public static String getApkVersionName(Context context) {
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // versionName can be null when the manifest sets none. A null context or a failed
                // lookup gives "".
                return info.versionName;
            } catch (Exception e) {
                LogUtil.w(TAG,"getApkVersionName error:"+e);
                return "";
            }
        }
        return "";
    }

    public static String getApkVersionCode(Context context) {
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // The integer versionCode is returned as decimal text, for example 42 gives "42".
                return info.versionCode+"";
            } catch (Exception e) {
                LogUtil.w(TAG,"getApkVersionCode error:"+e);
                return "";
            }
        }
        return "";
    }

    public static String getApkSha1(Context context) {
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // Only the first signing certificate is hashed. When there is none, the code falls
                // through to the final "".
                if (info != null && info.signatures != null && info.signatures.length != 0) {
                    byte[] cert = info.signatures[0].toByteArray();
                    byte[] publicKey = MessageDigest.getInstance("SHA-1").digest(cert);// SHA1
                    StringBuilder hexString = new StringBuilder();
                    for (byte b : publicKey) {
                        String appendString = Integer.toHexString(0xFF & b);
                        // Single-digit bytes get a leading zero, so each byte is two characters.
                        // Bytes 0x0a and 0xff give "0A:FF" once the trailing colon is removed and
                        // the text uppercased.
                        if (appendString.length() == 1) {
                            hexString.append('0');
                        }
                        hexString.append(appendString);
                        hexString.append(":");
                    }
                    hexString.deleteCharAt(hexString.length() - 1);
                    return hexString.toString().toUpperCase();
                }
            } catch (Exception e) {
                LogUtil.w(TAG,"getApkSha1 error:"+e);
                return "";
            }
        }
        return "";
    }

    public static String getApkKeyHash(Context context) {
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (info != null && info.signatures != null && info.signatures.length != 0) {
                    byte[] cert = info.signatures[0].toByteArray();
                    byte[] publicKey = MessageDigest.getInstance("SHA-1").digest(cert);// SHA1

                    // The 20-byte SHA-1 of the first certificate encodes to 28 Base64 characters
                    // with no line break.
                    return Base64.encodeToString(publicKey, Base64.NO_WRAP);//KeyHash
                }
            } catch (Exception e) {
                LogUtil.w(TAG,"getApkKeyHash error:"+e);
                return "";
            }
        }
        return "";

    }

    public static String encodeBase64(String json) {
        // Encodes UTF-8 bytes without line breaks, so the text stays on one line.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBase64(String encodeJson) {
        // DEFAULT decoding tolerates line breaks in the input. Bad input throws
        // IllegalArgumentException to the caller.
        byte[] decodedBytes = Base64.decode(encodeJson, Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    /**
     * Durations are in milliseconds. From 0 the chain runs 60000, 300000, 600000 and so on, adding
     * five minutes each step. At 1500000 the next step gives 1800000, and from 1800000 on the
     * interval stays fixed at 1800000.
     */
    public static long getNextReportPaymentDuration(long lastDuration){
        if(lastDuration < 1000 * 60){ //1min 内每 1min 上传一次
            return 1000 * 60;
        }else if(lastDuration < 1000 * 60 * 5){ //5min 内每 5min 上传一次
            return 1000 * 60 * 5;
        }else if(lastDuration < 1000 * 60 * 30){ //30min 内每 5min 上传一次
            return lastDuration+1000 * 60 * 5;
        }else{//超过30min，每 30min 上传一次
            return 1000 * 60 * 30;
        }
    }
}
