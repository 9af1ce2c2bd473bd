package com.ixdania.sdk;

/**
 * Unity's scripts hand in their own implementation through UnityAdapter.SetUnityCallBack.
 */
public interface IUnityCallback {
    void Call(int id, String json);
}
