/*
 * Receives one of four review outcomes; only onError carries a code and message.
 */
package com.wa.sdk.user.model;

public interface WAGameReviewCallback {
    void onError(int code, String message);

    void onReject();

    void onOpenAiHelp();

    void onReviewComplete();
}
