/*
 * Gives each test a fresh AIR side. Its constructor first resets the static state that the
 * extension, YSDK and payment classes keep across tests sharing a class loader. It then starts
 * AIRAppEntry, installs an event sink and creates the extension context. The reset must come
 * first, or a leftover context, pay lock or saved order would leak earlier results into the new
 * test. Tests use call, await and assertExits to invoke functions, wait for HTTP work and trap a
 * process exit.
 */
package loyal.pet2.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.tencent.tmgp.loyalsoft.godpets2.AIRAppEntry;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import loyal.pey2.ane.function.GameInitSDK;
import loyal.pey2.ane.function.GamePetPayCharge;

/**
 * Plays the AIR runtime in tests: the game activity running, the extension loaded, and the status
 * events that ActionScript would hear, each as "code level".
 */
class AirHost {
    final ActivityController<AIRAppEntry> game;
    /**
     * Copy-on-write, so HTTP threads can append events while the test thread reads or clears the
     * list.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    final ExtensionContext context;
    final Map<String, FREFunction> functions;

    AirHost() {
        // what earlier tests in this class loader left behind
        if (Extension.context != null) {
            // Disposing, not just dropping, the old context stops it from still receiving activity
            // results, as ExtensionTest checks.
            Extension.context.dispose();
        }
        GameInitSDK._context = null;
        YSDKApi.setUserListener(null);
        YSDKApi.logout();
        YSDKApi.setRechargePaidForTest(false);
        GamePetPayCharge.isGetPayOrid = false;
        PayOrderManager.getInsctance().clearOrder();
        PayOrderManager.orderSaveFileString = "";
        YSDKCallback.mAntiAddictExecuteState = false;

        game = Robolectric.buildActivity(AIRAppEntry.class).setup();
        // Events are kept as "code level" strings, the form the tests compare against.
        FREContext.host = (code, level) -> events.add(code + " " + level);
        context = (ExtensionContext) new Extension().createContext("");
        functions = context.getFunctions();
    }

    FREObject call(String name, String... args) {
        FREObject[] objects = new FREObject[args.length];
        try {
            for (int i = 0; i < args.length; i++) {
                objects[i] = FREObject.newObject(args[i]);
            }
        } catch (FREWrongThreadException e) {
            // A wrong-thread failure cannot be handled by a test, so it becomes an assertion
            // error.
            throw new AssertionError(e);
        }
        return functions.get(name).call(context, objects);
    }

    /** Whether YSDK holds a login record. */
    static boolean signedIn() {
        // A nonzero result from getLoginRecord counts as signed in; the filled UserLoginRet is
        // discarded.
        return YSDKApi.getLoginRecord(new UserLoginRet()) != 0;
    }

    /** Waits, at most 5 s, for the HTTP threads, running the main looper meanwhile. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit; idling the looper each round runs the callbacks
        // that HTTP threads post to the main thread.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
    }

    /** Runs code that ends the process, stopping it at System.exit(0) instead. */
    static void assertExits(Runnable code) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so that only exits are blocked; checkExit turns
        // System.exit into an exception carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
            fail("did not exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // The SecurityException may arrive wrapped by the code under test, so the cause chain
            // is walked down to it before the status is checked.
            while (!(cause instanceof SecurityException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
