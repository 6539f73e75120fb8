/*
 * Shows the CustomDialog at the bottom of the screen. create already calls show, so gravity is
 * applied after it appears.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import android.content.Context;
import android.view.Gravity;

public class MyDialog {
    public static void show(Context context){
        CustomDialog customDialog = new CustomDialog.Builder(context).create();
        //设置对话框的位置
        customDialog.getWindow().setGravity(Gravity.BOTTOM);
        //显示对话框
        customDialog.show();
    }
}
