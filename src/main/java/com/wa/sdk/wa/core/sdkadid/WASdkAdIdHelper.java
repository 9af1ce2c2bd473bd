package com.wa.sdk.wa.core.sdkadid;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WASdkProperties;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

public class WASdkAdIdHelper {

    private static final String TAG = "WA_INTERFACE_4.8.0";
    private static final String SDK_AD_ID_LOG_TAG = "SdkAdId";

    private static final String AD_PROVIDER_AUTHORITY_PREFIX = "com.wa.provider.ad";
    private static final String SDK_AD_ID_KEY = "sdkAdId";
    /**
     * Last path segment used by getContentUriAppendId; it matches the id 1 that writeSdkAppId
     * stores, so reads address the single stored row.
     */
    private static final String SDK_AD_ID_ITEM_KEY = "1";

    /**
     * Column names shared by reads and writes; if the provider lacks one, getColumnIndex returns
     * -1, the following getString throws, and readSdkAdId catches and logs it.
     */
    private static final String COLUMN_NAME_ID = "id";
    private static final String COLUMN_NAME_AD_ID = "ad_id";// 存储的adId值
    private static final String COLUMN_NAME_SET_TIME = "set_time";// 存储的时间

    public static String readSdkAdId(Context context) {
        // The authority is empty when this package declares no matching provider.
        return readSdkAdId(context, getAppProviderAuthority(context));
    }

    public static boolean clear(Context context) {
        try {
            String authority = getAppProviderAuthority(context);
            ContentResolver contentResolver = context.getContentResolver();
            ContentProviderClient client = contentResolver.acquireContentProviderClient(authority);
            if (client != null) {
                Uri contentUri = getContentUri(authority);
                // No selection is passed, so the provider is asked to remove every row at the
                // collection uri.
                int deleteCount = client.delete(contentUri, null, null);
                LogUtil.i(TAG, SDK_AD_ID_LOG_TAG, "delete size: " + deleteCount);
                // The result is the release outcome, so false comes back when no client was found
                // or an exception occurred.
                return client.release();
            }
        } catch (RemoteException e) {
            LogUtil.e(TAG, "清空异常：" + e);
        }
        return false;
    }

    public static String readOtherApp(Context context) {
        // Non-official packages never look at other apps; writeSdkAppId then keeps its own id or
        // creates a new one.
        boolean isOfficial = WASdkProperties.getInstance().isOfficialPackage();
        if (!isOfficial) {
            return "";
        }
        String adId = "";
        // GET_PROVIDERS is what fills pi.providers; without it the providers array would not be
        // populated.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);//获取所有的ContentProvider.
        // 遍历其它provider的ad.
        for (PackageInfo pi : packages) {

            ProviderInfo[] providerInfos = pi.providers;
            String packageName = pi.packageName;
            // Skips this app so its own stored value is never mistaken for another app's.
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            if (providerInfos == null) {
                continue;
            }
            for (ProviderInfo providerInfo : providerInfos) {
                String authority = providerInfo.authority;
                if (TextUtils.isEmpty(authority)) {
                    continue;
                }
                // 找到了有广告id的权限
                if (authority.contains(AD_PROVIDER_AUTHORITY_PREFIX)) {
                    LogUtil.i(TAG, "读取 wa provider: " + authority);
                    String otherAdId = readSdkAdId(context, authority);
                    if (!TextUtils.isEmpty(otherAdId)) {
                        // Later non-empty values overwrite earlier ones, so with two apps holding
                        // ids the result is the one met last in getInstalledPackages order.
                        adId = otherAdId;
                    }
                }
            }
        }
        return adId;
    }

    private static String createSdkAdId() {
        // The random UUID has its hyphens removed and is then hashed by WAUtil.getMD5Hex; on
        // NoSuchAlgorithmException the empty string is returned and would be written as is.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");//去掉"-"符号
        try {
            return WAUtil.getMD5Hex(uuid);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, SDK_AD_ID_LOG_TAG, "create SdkAdId error:" + e);
            return "";
        }
    }

    // 保存sdkAdId到本app的provider
    public static boolean writeSdkAppId(Context context) {
        String authority = getAppProviderAuthority(context);
        try {
            // A failure inside readOtherApp reaches the outer catch and makes the whole write
            // return false.
            String otherAdId = readOtherApp(context);
            // 判断自己的app是否已经存有adid.不用每次调用都去更新
            String oldAdId = readSdkAdId(context, authority);
            // 如果自己app已经存有adid,且与其他app的一致或其他app没有，就不用重复写了。
            if (!TextUtils.isEmpty(oldAdId)) {
                // Example: own "a" with other "" or "a" keeps "a"; own "a" with other "b" falls
                // through and overwrites with "b"; own "" with other "" creates a new id.
                if (oldAdId.equals(otherAdId) || TextUtils.isEmpty(otherAdId)) {
                    LogUtil.d(TAG, "old SdkAdId:" + oldAdId + ", other:" + otherAdId + " , not need write new one.");
                    return true;// 成功
                }
            }
            // 有其他app的直接用其他app的，没有就创建本app的。
            String newAdId;
            if (!TextUtils.isEmpty(otherAdId)) {
                newAdId = otherAdId;
            } else {
                newAdId = createSdkAdId();
            }
            // 本app的provider
            ContentResolver contentResolver = context.getContentResolver();
            ContentProviderClient client = contentResolver.acquireContentProviderClient(authority);
            if (client != null) {
                Uri contentUri = getContentUri(authority);
                // 写之前，需要先把上面的清空。保证最多只一条
                int deleteCount = client.delete(contentUri, null, null);
                LogUtil.i(TAG, SDK_AD_ID_LOG_TAG, "delete size: " + deleteCount);
                ContentValues values = new ContentValues();
                // The id 1 matches SDK_AD_ID_ITEM_KEY, so the /sdkAdId/1 query finds this row.
                values.put(COLUMN_NAME_ID, 1);
                values.put(COLUMN_NAME_AD_ID, newAdId);
                // The timestamp is stored as a decimal string of epoch milliseconds.
                values.put(COLUMN_NAME_SET_TIME, System.currentTimeMillis() + "");

                Uri result = client.insert(contentUri, values);
                LogUtil.i(TAG, "write new SdkAdId:" + newAdId + ", other:" + otherAdId + ", result:" + result);
                client.close();
                // Success is reported once insert has been called, whatever Uri it returned.
                return true;
            } else {
                LogUtil.w(TAG, SDK_AD_ID_LOG_TAG, "not found provider authority：" + authority);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, SDK_AD_ID_LOG_TAG, "read SdkAdId exception! authority：" + authority + " ，error：" + e);
        }
        return false;
    }

    /**
     * 如果未找到，返回空
     */
    public static String getAppProviderAuthority(Context context) {
        // Same scan as readOtherApp but restricted to this package; the first matching authority
        // in declaration order wins.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);//获取所有的ContentProvider.
        // 遍历本app的provider.
        for (PackageInfo pi : packages) {

            ProviderInfo[] providerInfos = pi.providers;
            String packageName = pi.packageName;
            if (!context.getPackageName().equals(packageName)) {
                continue;
            }
            if (providerInfos == null) {
                continue;
            }
            for (ProviderInfo providerInfo : providerInfos) {
                String authority = providerInfo.authority;
                LogUtil.d(TAG, SDK_AD_ID_LOG_TAG, packageName + ", provider:" + authority);
                if (TextUtils.isEmpty(authority)) {
                    continue;
                }
                // 找到了有广告id的权限
                if (authority.contains(AD_PROVIDER_AUTHORITY_PREFIX)) {
                    return authority;
                }
            }
        }
        return "";
    }

    /**
     * 获取provider。格式为：content://{authority}/sdkAdId
     *
     * @return Uri
     */
    private static Uri getContentUri(String authority) {
        // The collection uri, used for delete and insert.
        return Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + authority + "/" + SDK_AD_ID_KEY);
    }

    /**
     * 获取provider 后面增加指定项目id 。格式为：content://{authority}/sdkAdId/1
     */
    private static Uri getContentUriAppendId(String authority) {
        // The item uri, used only for the query in readSdkAdId.
        return Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + authority + "/" + SDK_AD_ID_KEY + "/" + SDK_AD_ID_ITEM_KEY);

    }

    /**
     * 读取sdk ad id
     *
     * @return 如果未找到，返回空
     */
    public static String readSdkAdId(Context context, String authority) {
        String adId = "";
        ContentProviderClient client = null;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            client = contentResolver.acquireContentProviderClient(authority);
            if (client != null) {
                Uri uri = getContentUriAppendId(authority);
                // Null projection, selection and sort ask the provider for all columns with no
                // filter.
                cursor = client.query(uri,
                        null, null, null, null);
                if (cursor != null) {
                    // 取出id
                    while (cursor.moveToNext()) {
                        int idIndex = cursor.getColumnIndex(COLUMN_NAME_ID);
                        int adIdIndex = cursor.getColumnIndex(COLUMN_NAME_AD_ID);
                        int timeIndex = cursor.getColumnIndex(COLUMN_NAME_SET_TIME);
                        String id = cursor.getString(idIndex);
                        adId = cursor.getString(adIdIndex);
                        String time = cursor.getString(timeIndex);
                        LogUtil.i(TAG, authority +
                                " 读取结果 - id:" + id + " , ad_id:" + adId + " , set_time:" + time);
                    }
                    // TextUtils.isEmpty treats null and "" alike, so both are logged as no result.
                    if (TextUtils.isEmpty(adId)) {
                        LogUtil.i(TAG, authority + " 读取结果 - 无");
                    }
                } else {
                    LogUtil.w(TAG, SDK_AD_ID_LOG_TAG, "query error, authority：" + authority + " , uri ：" + uri);
                }
            } else {
                LogUtil.w(TAG, SDK_AD_ID_LOG_TAG, "not found provider authority：" + authority);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, SDK_AD_ID_LOG_TAG, "read SdkAdId exception! authority：" + authority + " ，error：" + e);
        } finally {
            // Runs on every path, including exceptions, so the cursor is closed and the client
            // released exactly when they were obtained.
            if (cursor != null) {
                cursor.close();
            }
            if (client != null) {
                client.release();
            }
        }
        return adId;
    }

}
