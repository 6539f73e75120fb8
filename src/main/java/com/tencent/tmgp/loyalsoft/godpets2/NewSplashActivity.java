/*
 * Launch activity that starts the game only after the user has consented. onCreate reads the
 * stored flag. If it is set, InitSDK launches the entry activity one second later and finishes
 * this one. If not, it shows the non-cancelable MyAlertDialogFragment. The instance is kept in a
 * static field so the dialog fragment can reach it.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public class NewSplashActivity extends FragmentActivity
{
    private static String LOG_TAG = "vivo SplashActivity";


    // 语言模式
    static public String LANG = "java";
    public static final String LANG_JAVA = "java";
    public static final String LANG_CPP = "cpp";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.e(LOG_TAG,"onCreate");
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any content view is set, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Assigned before the dialog is shown, because MyAlertDialogFragment reads it through
        // _GetActivity.
        mActivity = this;
        SharedPreferences sp = getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        boolean agreed = sp.getBoolean("userAgreementResult",false);
        if (agreed) {
            InitSDK();
        }else {
            MyAlertDialogFragment instance=MyAlertDialogFragment.getInstance();
            instance.setCancelable(false);
            // With setCancelable(false), back or an outside tap cannot dismiss the dialog, so the
            // user must pick a button.
            instance.show(getSupportFragmentManager(), "myalert");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e(LOG_TAG, "onNewIntent");
        super.onNewIntent(intent);
    }
    /**
     * Holds the most recently created instance and keeps it until another onCreate replaces it.
     */
    static private Activity mActivity;


    public static Activity _GetActivity() {
        return mActivity;
    }


    public void InitSDK(){
        Log.i("petAne","开始initsdk");
        Handler handler= new Handler();
        // The delay keeps the splash visible for one second before the entry activity starts.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent myIntent=new Intent("com.tencent.tmgp.loyalsoft.godpets2.AIRAppEntry");
                NewSplashActivity.this.startActivity(myIntent);
                NewSplashActivity.this.finish();
            }
        },1000);
    }
}
