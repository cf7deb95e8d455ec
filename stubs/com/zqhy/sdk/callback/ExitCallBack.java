// Stand-in for the game SDK.

package com.zqhy.sdk.callback;

public interface ExitCallBack {
    void onExit();
    void onContinueGame();
    void onCancel();
}
