/*
 * Record of one purchase with a product id, extra info and order id, all fixed at construction. It
 * has no getters, only toString.
 */
package com.wa.sdk.pay.model;

public class WAPurchaseResult {
    private final String productId;
    private final String extInfo;
    private final String orderId;

    public WAPurchaseResult(String productId, String extInfo, String orderId) {
        this.productId = productId;
        this.extInfo = extInfo;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // For example, product p1, extInfo null and order o9 print as
        // WAPurchaseResult{productId=p1, extInfo=null, orderId=o9}.
        return "WAPurchaseResult{productId=" + productId + ", extInfo=" + extInfo + ", orderId=" + orderId + "}";
    }
}
