// Stand-in for the game SDK.

package com.zqhy.sdk.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.zqhy.sdk.platform.JYGameSDKApi;

public class FloatWindowManager {

    private final WindowManager windowManager;
    private final Button floatView;

    private FloatWindowManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatView = new Button(context);
        floatView.setText("切换账号");
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JYGameSDKApi.getInstance().reLogin();
            }
        });
    }

    public static FloatWindowManager getInstance(Context context) {
        return new FloatWindowManager(context);
    }

    public void showFloat() {
        if (floatView.getParent() == null) {
            windowManager.addView(floatView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION_OVERLAY,
                    LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        }
        floatView.setVisibility(View.VISIBLE);
    }

    public void hideFloat() {
        floatView.setVisibility(View.GONE);
    }

    public void destroyFloat() {
        if (floatView.getParent() != null) {
            windowManager.removeView(floatView);
        }
    }
}
