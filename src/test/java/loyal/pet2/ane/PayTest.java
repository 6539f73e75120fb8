/*
 * Tests the payment flow against a local PayServer; each test logs in with QQ through a fresh
 * AirHost, calls pay and waits for the HTTP threads. An unpaid recharge creates and then cancels
 * its order. A paid one posts the order and reports success. A refused post keeps the order on
 * file until submitExtendData resends it. Failed order creation and failed recharges report an
 * error and release the one-payment-at-a-time lock, GamePetPayCharge.isGetPayOrid. The resend
 * limit, thread-safe send counts and RSA signature of PayOrderManager are checked directly.
 */
package loyal.pet2.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.huawei.pay.util.HuaweiPayUtil;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import loyal.pet2.ane.unilt.PetFileUtils;
import loyal.pet2.ane.unilt.RequestData;
import loyal.pey2.ane.function.GamePetPayCharge;
import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Seventeen pay arguments; the posted bodies must carry amount=6 and extReserved=ext taken
     * from them.
     */
    private static final String[] ORDER = {"1001", "60钻石", "6", "6", "60钻石", "钻石", "10", "r1", "勇者",
            "12", "0", "1", "无", "s1", "一区", "ext", "k:v,gift:,solo,"};
    /**
     * Shape of a saved order entry in payOrderMap; %s takes the order id.
     */
    private static final String SAVED = "{\"payChannel\":\"0\",\"saveNum\":\"60\",\"resultMsg\":\"paid\","
            + "\"extendInfo\":\"\",\"provideState\":\"0\",\"petExtendInfo\":\"ext\",\"orderIDString\":\"%s\"}";
    /**
     * The body the server returns for an accepted request; answered lines end with it.
     */
    private static final String OK = "{\"result\":\"0\",\"msg\":\"ok\"}";

    private final AirHost host = new AirHost();
    private final PayServer server = new PayServer();
    private final CommonHttpRequest http = CommonHttpRequest.getInsctance();

    /**
     * Requests go to this test's server from login on; events are cleared so each test sees only
     * its own.
     */
    public PayTest() throws Exception {
        pointAt(server);
        host.call("initSDK");
        host.call("login", "qq");
        host.events.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void pointAt(PayServer payServer) {
        http.GetOridSeverPost = payServer.url(PayServer.CREATE_ORDER);
        http.PayOridSeverPost = payServer.url(PayServer.PAY);
        http.CanleOridSeverPost = payServer.url(PayServer.CANCEL);
    }

    /**
     * What the server answered at that endpoint for the order paid last (a delayed re-send of an
     * earlier test may land here too), or null.
     */
    private String answered(String endpoint) {
        // Create-order lines match on the endpoint alone. Other lines must also carry the current
        // order id followed by "&", so an id o1 cannot match a line for o12.
        for (String line : server.answered) {
            if (line.startsWith(endpoint + " ") && (endpoint.equals(PayServer.CREATE_ORDER)
                    || line.contains("orderId=" + GamePetPayCharge.CreatedOrderid + "&"))) {
                return line;
            }
        }
        return null;
    }

    private static String body(String answered) {
        // Lines read "endpoint body -> answer"; this keeps what lies between the first space and
        // the last arrow.
        return answered.substring(answered.indexOf(' ') + 1, answered.lastIndexOf(" -> "));
    }

    private static boolean orderFileHas(String orderId) {
        // True only if both the order file and an entry for orderId exist.
        return PetFileUtils.isExists(PayOrderManager.orderSaveFileString)
                && PayOrderManager.getInsctance().ReadTxt().contains(orderId);
    }

    @Test
    public void unpaidPayCreatesThenCancelsTheOrderAndFreesTheNextPayment() throws Exception {
        host.call("pay", ORDER);
        // With paid-for-test off, as AirHost resets it, the recharge stays unpaid and the created
        // order is cancelled.
        AirHost.await(() -> answered(PayServer.CANCEL) != null);
        assertTrue(body(answered(PayServer.CREATE_ORDER)).contains("amount=6&"));
        assertTrue(answered(PayServer.CANCEL).endsWith(OK));
        assertFalse(PetFileUtils.isExists(PayOrderManager.orderSaveFileString));

        String first = GamePetPayCharge.CreatedOrderid;
        host.call("pay", ORDER);
        AirHost.await(() -> answered(PayServer.CANCEL) != null);
        // A new order id and no event prove the first pay released the lock.
        assertFalse(first.equals(GamePetPayCharge.CreatedOrderid));
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void paidPayIsPostedDeletedAndReported() throws Exception {
        YSDKApi.setRechargePaidForTest(true);
        host.call("pay", ORDER);
        AirHost.await(() -> host.events.contains("pay_success 支付成功"));
        String pay = answered(PayServer.PAY);
        assertTrue(pay, pay.contains("amount=6&") && pay.contains("extReserved=ext&") && pay.endsWith(OK));
        assertFalse(PetFileUtils.isExists(PayOrderManager.orderSaveFileString));
        assertFalse(GamePetPayCharge.isGetPayOrid);
    }

    @Test
    public void refusedPayPostKeepsTheOrderUntilSubmitExtendDataResubmitsIt() throws Exception {
        // Pay posts go to a separate server, which this test expects to refuse them, leaving the
        // order saved with one send.
        PayServer unaware = new PayServer();
        http.PayOridSeverPost = unaware.url(PayServer.PAY);
        YSDKApi.setRechargePaidForTest(true);
        host.call("pay", ORDER);
        AirHost.await(() -> host.events.contains("severpayerr 支付出错22222"));
        String order = GamePetPayCharge.CreatedOrderid;
        assertEquals(1, PayOrderManager.getInsctance().getSendCount(order));
        assertTrue(orderFileHas(order));
        host.call("pay", ORDER);
        // While the order awaits a resend, a new pay is turned away with a busy error.
        assertEquals(Arrays.asList("severpayerr 支付出错22222", "err 支付正在进行中，请稍候"), host.events);
        unaware.stop();

        // Pointing back at the accepting server lets the resend that submitExtendData triggers
        // succeed and clear the order.
        pointAt(server);
        host.call("submitExtendData", "levelUp", "r1", "勇者", "12", "s1", "一区", "0", "无", "1", "1700000000",
                "1700000100", "guild:g1,vip,title:,");
        AirHost.await(() -> host.events.contains("pay_success 支付成功"));
        assertTrue(answered(PayServer.PAY).endsWith(OK));
        assertFalse(orderFileHas(order));
        assertFalse(GamePetPayCharge.isGetPayOrid);
    }

    @Test
    public void createOrderFailureReportsAndFreesTheNextPayment() throws Exception {
        PayServer down = new PayServer();
        http.GetOridSeverPost = down.url(PayServer.CREATE_ORDER);
        // Stopped before use, so order creation fails to connect.
        down.stop();
        host.call("pay", ORDER);
        // Creation now posts to the pay endpoint, which must answer with an unknown-order error.
        http.GetOridSeverPost = server.url(PayServer.PAY);
        host.call("pay", ORDER);
        assertEquals(2, host.events.size());
        assertEquals("err 服务网络不稳定，请稍候重试！", host.events.get(0));
        assertTrue(host.events.get(1).startsWith("err 服务网络不稳定，请稍候重试！(unknown order test_qq_openid"));
    }

    @Test
    public void pastTheSendLimitTheOrderIsDroppedOrPayerrGiven() {
        PayOrderManager orders = PayOrderManager.getInsctance();
        // Seeds an order at send count 12; one more refused answer must drop it rather than resend
        // it.
        PayOrderManager.payOrderMap.put("o12", String.format(SAVED, "o12"));
        PayOrderManager.payOrderStateMap.put("o12", "12");
        RequestData refused = new RequestData();
        refused.resultCode = "sucess";
        refused.resultMas = "{\"result\":\"1\",\"msg\":\"no\"}";
        refused.orderId = "o12";
        orders.requstLister.RequestCallback(refused);
        assertFalse(orders.checkOrderExist("o12"));

        PayOrderManager.payOrderMap.put("o13", String.format(SAVED, "o13"));
        // At count 13, the resend is refused outright with a payerr event.
        PayOrderManager.payOrderStateMap.put("o13", "13");
        orders.reSendAgin("o13");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("payerr 支付出错"), host.events);

        // a late answer for the dropped order: nothing to resend, nothing to report
        orders.requstLister.RequestCallback(refused);
        ShadowLooper.idleMainLooper();
        assertFalse(orders.checkOrderExist("o12"));
        assertEquals(Arrays.asList("payerr 支付出错"), host.events);
    }

    @Test
    public void sendCountsBumpedFromSeveralThreadsAreAllKept() throws Exception {
        PayOrderManager orders = PayOrderManager.getInsctance();
        // Four threads times 20000 bumps must give 80000; a lost update would show as a lower
        // count.
        PayOrderManager.payOrderStateMap.put("o0", "0");
        Thread[] threads = new Thread[4];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(() -> {
                for (int n = 0; n < 20000; n++) {
                    orders.updateSendCount("o0");
                }
            });
            threads[i].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(80000, orders.getSendCount("o0"));
    }

    @Test
    public void failedOrUnknownRechargesReportAndFreeTheNextPayment() {
        int[][] results = {{0, 2}, {0, -1}, {1, 3100}, {1, 4002}, {1, 4003}}; // ret, then payState or flag
        for (int[] result : results) {
            PayRet ret = new PayRet();
            ret.ret = result[0];
            ret.payState = result[1];
            ret.flag = result[1];
            // The lock is set as if a payment were under way; each failed or unknown result must
            // clear it and raise one err event.
            GamePetPayCharge.isGetPayOrid = true;
            new YSDKCallback().OnPayNotify(ret);
            assertFalse(GamePetPayCharge.isGetPayOrid);
        }
        assertEquals(results.length, host.events.stream().filter(event -> event.startsWith("err ")).count());
    }

    @Test
    public void ordersCarryASignatureThatVerifiesWithThePublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // A fresh key pair each run; orders are signed with the Base64 of the private key's
        // encoded form.
        YSDKCallback.PAY_RSA_PRIVATE = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        YSDKApi.setRechargePaidForTest(true);
        host.call("pay", ORDER);
        AirHost.await(() -> host.events.contains("pay_success 支付成功"));
        for (String answered : Arrays.asList(answered(PayServer.CREATE_ORDER), answered(PayServer.PAY))) {
            // sign is the last parameter; the parameters before it are parsed into a map and
            // passed through getSignData to rebuild the text that was signed.
            String[] signed = body(answered).split("&sign=");
            Map<String, String> params = new HashMap<>();
            for (String pair : signed[0].split("&")) {
                params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(keys.getPublic());
            verifier.update(HuaweiPayUtil.getSignData(params).getBytes(StandardCharsets.UTF_8));
            assertTrue(answered, verifier.verify(Base64.getDecoder().decode(signed[1])));
        }
    }
}
