/*
 * An event with the name ghw_initiated_purchase and no values.
 */
package com.wa.sdk.track.model;

public class WAInitiatedPurchaseEvent extends WAEvent {
    public WAInitiatedPurchaseEvent() {
        super("ghw_initiated_purchase");
    }
}
