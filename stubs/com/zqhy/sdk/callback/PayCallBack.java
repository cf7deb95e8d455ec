// Stand-in for the game SDK.

package com.zqhy.sdk.callback;

public interface PayCallBack {
    void onPaySuccess(String message);
    void onPayFailure(String message);
    void onPayCancel();
}
