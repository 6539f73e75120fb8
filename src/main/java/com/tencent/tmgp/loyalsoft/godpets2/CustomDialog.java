/*
 * Builds a dialog that shows the agreement and privacy links, lets the user withdraw consent, and
 * closes itself after three seconds. Builder.create inflates the my_toast layout and fills its
 * text with HTML links. It wires the cancel button to clear both stored consent markers and reopen
 * MyAlertDialogFragment. It then schedules the dismissal on the Builder's own scheduler, shows the
 * dialog and returns it.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CustomDialog extends Dialog {


    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * Each Builder owns one scheduler. create shuts it down, so create may run at most once
         * per Builder: a second schedule call would be rejected.
         */
        private ScheduledExecutorService executor =   Executors.newSingleThreadScheduledExecutor();

        public Builder(Context context) {
            this.context = context;
        }


        public CustomDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            View layout = inflater.inflate(R.layout.my_toast, null);
            // 初始化视图
            TextView myToastTxt = layout.findViewById(R.id.my_toast_txt);
            myToastTxt.setTextColor(Color.parseColor("#000000"));
            String d =  "<form style=\"width: 80%;\">\n" +
                    "\t<div style=\"text-align: left; color: azure;\">\n" +
                    "\t已阅读并同意 <a href='http://publisher.example/policy/mhthz2/User_agreement.html'>用户协议</a> 及 <a href='http://publisher.example/policy/mhthz2/Privacy_policy.html'>隐私政策</a>\n" +
                    "\t</div>\n" +
                    "</form>";
            // Html.fromHtml turns the two anchors into link spans inside the text.
            myToastTxt.setText(Html.fromHtml(d));
            // Without LinkMovementMethod the link spans would render but taps would not open them.
            myToastTxt.setMovementMethod(LinkMovementMethod.getInstance());
            Button myToastCancel=layout.findViewById(R.id.my_toast_cancel);
            //撤销同意：删除同意标记并重新弹出协议对话框
            myToastCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    // Removes every private file whose name ends in "agree.sig", not just a file
                    // with that exact name.
                    FileWRTool.deleteFile(context, "agree.sig");
                    // The splash screens read consent from this flag, so it is cleared too.
                    context.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE).edit()
                            .remove("userAgreementResult").apply();
                    MyAlertDialogFragment instance=MyAlertDialogFragment.getInstance();
                    instance.setCancelable(false);
                    // The cast requires the Builder's context to be a FragmentActivity; any other
                    // context throws ClassCastException here.
                    instance.show(((FragmentActivity)context).getSupportFragmentManager(), "myalert");
                }
            });
            // 设置背景色
            layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // 创建自定义样式的对话框
            final CustomDialog dialog =
                    new CustomDialog(context, R.style.dialog);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            //三秒取消

            Runnable command =  new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            };
            // The three seconds count from this call, just before show, so the visible time is
            // about three seconds.
            executor.schedule(command,3 , TimeUnit.SECONDS);
            // The scheduled dismiss still runs; the scheduler's thread ends after it.
            executor.shutdown();
            dialog.show();
            // The dialog is already showing when it is returned.
            return dialog;
        }

    }
}
