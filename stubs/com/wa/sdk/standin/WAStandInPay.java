package com.wa.sdk.standin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.WAIPay;
import com.wa.sdk.pay.model.WAPurchaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the SDK's billing service (WINGA PAY). It is available once initialized for the
 * running app, and a purchase answers unpaid through onError. Only a test's own call to setPaid
 * makes purchases go through; each then joins the inventory.
 */
public class WAStandInPay implements WAIPay {
    private static boolean sPaid;
    private final List<WAPurchaseResult> mInventory = new ArrayList<>();
    private Context mInitializedFor;

    /** For tests only. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    @Override
    public void initialize(Activity activity, WACallback<WAResult> callback) {
        mInitializedFor = activity.getApplicationContext();
        new WACallbackWrapper<>(callback).onSuccess(200, "Pay initialized", new WAResult<>(200, "Pay initialized", null));
    }

    @Override
    public boolean isPayServiceAvailable(Context context) {
        return mInitializedFor != null && mInitializedFor == context.getApplicationContext();
    }

    @Override
    public void payUI(Activity activity, String productId, String extInfo, WACallback<WAPurchaseResult> result) {
        WACallback<WAPurchaseResult> callback = new WACallbackWrapper<>(result);
        if (!isPayServiceAvailable(activity)) {
            callback.onError(-1, "Pay service not initialized", null, null);
        } else if (!sPaid) {
            callback.onError(-2, "Not paid: " + productId, null, null);
        } else {
            WAPurchaseResult purchase = new WAPurchaseResult(productId, extInfo, UUID.randomUUID().toString());
            mInventory.add(purchase);
            callback.onSuccess(200, "Paid", purchase);
        }
    }

    @Override
    public void queryInventory(WACallback<List<WAPurchaseResult>> callback) {
        Log.d("WAStandInPay", "inventory: " + mInventory);
        new WACallbackWrapper<>(callback).onSuccess(200, "", new ArrayList<>(mInventory));
    }
}
