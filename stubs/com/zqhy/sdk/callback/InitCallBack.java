// Stand-in for the game SDK.

package com.zqhy.sdk.callback;

public interface InitCallBack {
    void onInitSuccess();
    void onInitFailure(String message);
}
