/*
 * Purchase event whose values keep their put order: itemName, then itemAmount, then price.
 */
package com.wa.sdk.track.model;

public class WAPurchaseEvent extends WAEvent {
    public WAPurchaseEvent(String itemName, int itemAmount, float price) {
        super("ghw_purchase");
        put("itemName", itemName);
        put("itemAmount", itemAmount);
        put("price", price);
    }
}
