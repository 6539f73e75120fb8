/*
 * Shows the consent prompt with agreement and privacy links and two buttons. Agreeing stores a
 * boolean flag, shows a toast and, one second later, starts the game entry activity and finishes
 * the splash activity. Refusing ends the process. It reads preferences and launches through
 * NewSplashActivity._GetActivity(), so NewSplashActivity.onCreate must have stored its instance
 * first.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class MyAlertDialogFragment extends DialogFragment {
    /**
     * Returns a new fragment on every call, not a shared one.
     */
    public static MyAlertDialogFragment getInstance() {
        return new MyAlertDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // Uses the same preferences file and key that NewSplashActivity reads at launch.
        final SharedPreferences sp = NewSplashActivity._GetActivity().getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);

        TextView msg=new TextView(getContext());
        msg.setTextColor(Color.parseColor("#ffffff"));
        msg.setLinkTextColor(Color.parseColor("#0000FF"));

        // The run of &nbsp entities spaces the two links apart on one centered line.
        String d =  "<form style=\"width: 80%;\">" +
                "\t<div style=\"text-align: center; color: azure;\">" +
                "\t\t<a href='https://storage.example/policy/godpet2/User_agreement.html'>用户协议</a>" +
                "     &nbsp &nbsp  &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp  &nbsp &nbsp &nbsp &nbsp    " +
                "      <a href='https://storage.example/policy/godpet2/Privacy_policy.html'>隐私政策</a>" +
                "\n\t</div>\n" +
                "</form>";
        msg.setText(Html.fromHtml(d));
        msg.setMovementMethod(LinkMovementMethod.getInstance());

        TextView title = new TextView(getActivity());
        title.setText("温馨提示");
        title.setPadding( 0,25,0,0);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(22);
        title.setTextColor(Color.parseColor("#ffFFFF"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder .setCustomTitle(title);
        builder .setMessage("     根据《个人信息安全规范》的要求，尊重并保护用户个人隐私安全，请您在使用前仔细阅读下方的《用户协议》和《隐私政策》条款，同意后开启我们的服务。");
        // The builder's message holds the notice text, and this view below it carries the
        // clickable links.
        builder.setView(msg);

        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(MyAlertDialogFragment.this.getContext(), "您已同意相关协议，正在进入游戏...", Toast.LENGTH_SHORT).show();
                //保存协议结果标识
                SharedPreferences.Editor editor = sp.edit();
                // Once true, the next NewSplashActivity.onCreate skips this dialog and calls
                // InitSDK.
                editor.putBoolean("userAgreementResult",true);
                editor.apply();
                //延时一秒再进入游戏
                Handler handler= new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent myIntent=new Intent("com.tencent.tmgp.loyalsoft.godpets2.AIRAppEntry");
                        // The system resolves the intent by its action string, not by naming a
                        // class.
                        NewSplashActivity._GetActivity().startActivity(myIntent);
                        NewSplashActivity._GetActivity().finish();
                    }
                },1000);
            }

        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is stored on refusal, so the dialog appears again on the next launch.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        return builder.create();
    }
}
