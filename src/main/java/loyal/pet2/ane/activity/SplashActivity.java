/*
 * Launch screen that lets the game start only after consent is stored. onCreate goes full screen
 * and publishes itself in the static mActivity, which MyAlertDialogFragment and _GetActivity use.
 * It then calls initViews, which reads the consent flag. If the flag is true, enterGame starts the
 * entry activity after one second and finishes this one. Otherwise the consent dialog is shown,
 * and its accept button does the same launch.
 */
package loyal.pet2.ane.activity;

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

public class SplashActivity extends FragmentActivity {
    private static String LOG_TAG = "YSDKDemo SplashActivity";
    public static Activity mActivity;
    public static String LANG = "java";
    public static final String LANG_CPP = "cpp";
    public static final String LANG_JAVA = "java";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any content is set, and here the window has none
        // yet.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set before initViews so that the dialog it may show can reach this activity through the
        // static field.
        mActivity = this;
        initViews();
    }

    public void enterGame() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.tencent.tmgp.loyalsoft.godpets2.AppEntry");
                startActivity(intent);
                finish();
            }
        }, 1000L);
    }

    public static Activity _GetActivity() {
        return mActivity;
    }

    private void initViews() {
        SharedPreferences sp = getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        boolean result = sp.getBoolean("userAgreementResult", false);
        if (result) {
            enterGame();
        } else {
            MyAlertDialogFragment dialogFragment = MyAlertDialogFragment.getInstance();
            // Not cancelable, so back presses and outside taps cannot dismiss it; the user has to
            // pick one of its two buttons.
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), "myalert");
        }
    }
}
