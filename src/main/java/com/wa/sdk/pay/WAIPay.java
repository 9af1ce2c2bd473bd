/*
 * Declares the billing module: initialize with an activity, ask whether the pay service is
 * available, start a purchase UI for a product with extra info, and query owned purchases. Every
 * result except availability comes back through a WACallback.
 */
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.model.WAPurchaseResult;

import java.util.List;

/**
 * The billing module (WINGA PAY).
 */
public interface WAIPay {
    void initialize(Activity activity, WACallback<WAResult> callback);

    boolean isPayServiceAvailable(Context context);

    void payUI(Activity activity, String productId, String extInfo, WACallback<WAPurchaseResult> callback);

    void queryInventory(WACallback<List<WAPurchaseResult>> callback);
}
