/*
 * Test callback that turns each answer into a short string, such as success 200 or cancel, kept in
 * order in events.
 */
package com.quaririo.lostageghg;

import com.wa.sdk.common.model.WACallback;

import java.util.ArrayList;
import java.util.List;

/** A callback that records what it was answered. */
public class Recorder<T> implements WACallback<T> {
    public final List<String> events = new ArrayList<>();
    /**
     * Set by both success and error, so it holds whichever of the two answered last.
     */
    public T result;

    @Override
    public void onSuccess(int code, String message, T result) {
        events.add("success " + code);
        this.result = result;
    }

    @Override
    public void onCancel() {
        events.add("cancel");
    }

    @Override
    public void onError(int code, String message, T result, Throwable throwable) {
        events.add("error " + code + " " + message);
        this.result = result;
    }

    /**
     * Returns null when nothing has been answered yet.
     */
    public String last() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }
}
