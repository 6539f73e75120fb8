/*
 * Sends a string body by HTTP POST to one of three fixed payment endpoints on a background thread
 * and reports the result to a listener. SendPostServer copies the target index, order id, body and
 * listener into a new PostThread and starts it. Its run calls sendPost, which picks the URL from
 * sendTarget, writes the body, reads the whole response and wraps it in a RequestData. On success
 * resultCode is "sucess" with the response text; on a caught exception it is "err" with a fixed
 * message, and both carry the order id and target. The listener is called on the worker thread,
 * not the caller's.
 */
package loyal.pet2.ane;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import loyal.pet2.ane.unilt.RequestData;

public class CommonHttpRequest {

    /**
     * Created on the first getInsctance call and reused afterwards; it only supplies the endpoint
     * strings that PostThread reads.
     */
    static private CommonHttpRequest _instance = null;
    // 服务器
    String GetOridSeverPost = "https://pay.server.example/PetMulti/Gameserver/Amfphp/service_call/pay/callback_tencent_createorder.php";
    /**
     * Chosen when sendTarget is 1; the field above serves 0 and the next one serves 2.
     */
    String PayOridSeverPost = "https://pay.server.example/PetMulti/Gameserver/Amfphp/service_call/pay/callback_tencent_v3.php";
    String CanleOridSeverPost = "https://pay.server.example/PetMulti/Gameserver/Amfphp/service_call/pay/callback_tencent_cancelorder.php";
    String TAG = "PetHttpRequest";


    public static CommonHttpRequest getInsctance() {
        if (_instance == null) {
            _instance = new CommonHttpRequest();
        }
        return _instance;
    }

    /**
     * Inner, not static, so each thread reads the endpoint fields of the outer instance; its
     * public fields must be set before start.
     */
    class PostThread extends Thread {
        public IRequestListenr listenr = null;
        /**
         * 0, 1 or 2 select the endpoint; any other value leaves urlString empty, so new URL throws
         * MalformedURLException and the listener gets "err".
         */
        public int sendTarget = 0;
        public String orderIdString = "";
        public String sentParmString = "";
        String urlString = "";


        @Override
        public void run() {
            try {
                sendPost(sentParmString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Kept as fields so the finally block can close whatever was opened before a failure.
         */
        OutputStream os = null;
        InputStream is = null;
        BufferedReader br = null;
        HttpURLConnection conn = null;
        String responseInfoString = "";

        public void sendPost(String orderString) {
            responseInfoString = "";
            try {
                switch (sendTarget) {
                    case 0:
                        urlString = GetOridSeverPost;
                        break;
                    case 1:
                        urlString = PayOridSeverPost;
                        break;
                    case 2:
                        urlString = CanleOridSeverPost;
                        break;
                }
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();

                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);
                // Both limits are 2000 ms; exceeding either ends in SocketTimeoutException.
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(2000);
                conn.connect();

                os = conn.getOutputStream();
                DataOutputStream dos = new DataOutputStream(os);
                // writeBytes keeps only the low byte of each char, so the body must already be
                // ASCII, e.g. URL-encoded form data.
                dos.writeBytes(orderString);
                // Closing the wrapper closes os as well, finishing the request body before the
                // response is read.
                dos.close();
                is = conn.getInputStream();
                br = new BufferedReader(new InputStreamReader(is));
                String tempString = null;
                // readLine drops line breaks, so a response of "a\nb" is stored as "ab".
                while ((tempString = br.readLine()) != null) {
                    responseInfoString += tempString;
                }
                RequestData kr = new RequestData();
                kr.orderId = orderIdString;
                kr.sendTarget = sendTarget + "";
                kr.resultCode = "sucess";
                kr.resultMas = responseInfoString;
                Log.i("ANEPost", "result::::target————" + sendTarget + "------" + responseInfoString);
                if (listenr != null) {
                    listenr.RequestCallback(kr);
                }
            } catch (IllegalArgumentException e1) {
                RequestData kr = new RequestData();
                kr.orderId = orderIdString;
                kr.sendTarget = sendTarget + "";
                kr.resultCode = "err";
                kr.resultMas = "链接超时";
                if (listenr != null) {
                    listenr.RequestCallback(kr);
                }
            } catch (SocketTimeoutException es) {
                RequestData kr = new RequestData();
                kr.orderId = orderIdString;
                kr.sendTarget = sendTarget + "";
                kr.resultCode = "err";
                kr.resultMas = "读取字节流超时 ";
                if (listenr != null) {
                    listenr.RequestCallback(kr);
                }
            } catch (MalformedURLException e) {
                RequestData kr = new RequestData();
                kr.orderId = orderIdString;
                kr.sendTarget = sendTarget + "";
                kr.resultCode = "err";
                kr.resultMas = "MalformedURLException！ ";
                if (listenr != null) {
                    listenr.RequestCallback(kr);
                }
            } catch (Exception e) {
                RequestData kr = new RequestData();
                kr.orderId = orderIdString;
                kr.sendTarget = sendTarget + "";
                kr.resultCode = "err";
                kr.resultMas = "其他错误~ ";
                if (listenr != null) {
                    listenr.RequestCallback(kr);
                }
            } finally {
                Log.i("test", "close connection");
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns at once, and the outcome arrives later through callBack. Each call starts its own
     * thread, so concurrent posts do not share stream or connection fields.
     */
    public void SendPostServer(int target, String order, String sentSt, IRequestListenr callBack) {
        PostThread newPost = new PostThread();
        newPost.orderIdString = order;
        newPost.sentParmString = sentSt;
        newPost.listenr = callBack;
        newPost.sendTarget = target;
        newPost.start();
    }
}
