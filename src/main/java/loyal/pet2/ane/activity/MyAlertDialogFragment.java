/*
 * Builds the consent dialog that SplashActivity shows when no consent is stored: a white TextView
 * with two tappable policy links, an accept button and a reject button. Accepting stores true
 * under the same preferences file and key that SplashActivity.initViews reads, so later launches
 * skip the dialog. It then starts the game's entry activity one second later and finishes the
 * splash screen. Rejecting ends the process. Preferences and the launch both go through the static
 * SplashActivity.mActivity, so SplashActivity.onCreate must have run first.
 */
package loyal.pet2.ane.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class MyAlertDialogFragment extends DialogFragment {
    public static MyAlertDialogFragment getInstance() {
        return new MyAlertDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Same file and key that SplashActivity.initViews reads; the write in the accept handler
        // is what sends later launches straight to the game.
        final SharedPreferences sp = SplashActivity.mActivity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        String datahtml = "<form style=\"width: 80%;\">\n" +
                "\t<div style=\"text-align: left; color: azure;\">\n" +
                "\t\t请详细阅读并同意 <a href='https://policy.example/User_agreement.html'>用户协议</a> 以及 <a href='https://policy.example/Privacy_policy.html'>隐私政策</a>\n" +
                "\t</div>\n" +
                "</form>";
        TextView content = new TextView(getContext());
        content.setTextColor(Color.parseColor("#FFFFFF"));
        content.setLinkTextColor(Color.parseColor("#0000FF"));
        content.setText(Html.fromHtml(datahtml));
        // LinkMovementMethod makes the anchor tags in the converted HTML respond to taps; without
        // it the links show but do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("用户协议及隐私政策");
        builder.setView(content);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getContext(), "您已同意相关协议，正在进入游戏...", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("userAgreementResult", true);
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();

                // The one-second delay lets the toast show before the splash is finished; the body
                // repeats SplashActivity.enterGame but goes through the static mActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("com.tencent.tmgp.loyalsoft.godpets2.AppEntry");
                        SplashActivity.mActivity.startActivity(intent);
                        SplashActivity.mActivity.finish();
                    }
                }, 1000L);
            }
        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Ends the whole process instead of dismissing the dialog, so the app cannot go on
                // without consent.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        return builder.create();
    }
}
