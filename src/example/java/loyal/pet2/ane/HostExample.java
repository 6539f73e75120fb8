/*
 * Runs the whole app in one Robolectric test, the way a game session would. It launches the splash
 * and accepts consent. It follows the intent the splash starts to the game activity. It then
 * points the HTTP client's three order endpoints at a local PayServer, loads the extension and
 * invokes its functions by name. Status events reach the console through FREContext.host. The pay
 * call's HTTP answers arrive asynchronously, so they are polled from payServer.answered before the
 * run moves on.
 */
package loyal.pet2.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.tmgp.loyalsoft.godpets2.NewSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import payserver.PayServer;

/**
 * Plays the two hosts and no more: Android starts the launcher and the game activity, then the AIR
 * runtime loads the extension and calls its functions as ActionScript would. Run it with
 * mvn -q test -Pexample.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Filled once createContext has run; call() looks functions up here by the name ActionScript
     * uses, so call() cannot run before the context exists.
     */
    private Map<String, FREFunction> functions;
    private FREContext context;

    @Test
    public void run() throws Exception {
        // Android: the launcher, where the user taps 同意 in the consent dialog.
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        // The consent fragment is looked up only after the main looper has run, as
        // SplashTest.consentOf also does.
        ShadowLooper.idleMainLooper();
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("myalert");
        ((AlertDialog) consent.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the looper clock by the one second the splash waits before starting the game.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        // The splash starts the game by action only. Resolving it gives the concrete class, and
        // that class is set on the intent so Robolectric can build the activity.
        ComponentName game = started.resolveActivity(splash.getPackageManager());
        System.out.println("started " + started.getAction() + " -> " + game.getClassName());
        Robolectric.buildActivity(Class.forName(game.getClassName()).asSubclass(Activity.class),
                started.setComponent(game)).setup();

        // The AIR runtime, with the game's pay server standing in on this machine.
        PayServer payServer = new PayServer();
        // All three order endpoints are redirected before any pay call, so create, pay and cancel
        // requests land where payServer.answered records them.
        CommonHttpRequest http = CommonHttpRequest.getInsctance();
        http.GetOridSeverPost = payServer.url(PayServer.CREATE_ORDER);
        http.PayOridSeverPost = payServer.url(PayServer.PAY);
        http.CanleOridSeverPost = payServer.url(PayServer.CANCEL);
        // Installed before the extension loads, so every event from initSDK on is printed as code
        // and level.
        FREContext.host = (code, level) -> System.out.println("status event: " + code + " " + level);
        Extension extension = new Extension();
        // initialize runs before createContext, the order in which the AIR runtime loads an
        // extension.
        extension.initialize();
        context = extension.createContext("");
        functions = context.getFunctions();

        call("initSDK");
        call("getchanelstr");
        call("login", "qq");
        // Seventeen order fields in the order pay reads them; PayTest.ORDER is the same list apart
        // from the last string.
        call("pay", "1001", "60钻石", "6", "6", "60钻石", "钻石", "10", "r1", "勇者", "12", "0", "1",
                "无", "s1", "一区", "ext", "k:v,");
        // At most 100 rounds of 20 ms, two seconds in all, waiting for two answers; on timeout it
        // simply prints whatever arrived.
        for (int i = 0; i < 100 && payServer.answered.size() < 2; i++) {
            Thread.sleep(20);
        }
        for (String answer : payServer.answered) {
            System.out.println("pay server: " + answer);
        }
        // Drains what the pay flow queued on the main looper before extended data is submitted.
        ShadowLooper.idleMainLooper();
        call("submitExtendData", "levelUp", "r1", "勇者", "12", "s1", "一区", "0", "无", "1",
                "1700000000", "1700000100", "k:v,");
        call("logout");
        payServer.stop();
    }

    /**
     * Wraps each string as an FREObject and calls the function registered under name; an unknown
     * name makes functions.get return null and the call throw NullPointerException.
     */
    private void call(String name, String... args) throws Exception {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = FREObject.newObject(args[i]);
        }
        FREObject result = functions.get(name).call(context, objects);
        System.out.println(name + " returned " + (result == null ? "null" : result.getAsString()));
    }
}
