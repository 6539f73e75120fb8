/*
 * Tracks payment orders that are waiting for server confirmation, saves their order info as JSON
 * to a per-package file, and retries submission using a per-order send counter. addNewOrder
 * records an order and calls reSendAgin, which rebuilds a signed parameter string through
 * getSingOrder and posts it via CommonHttpRequest. requstLister receives each reply and then
 * either deletes the order or calls reSendAgin again. All state lives in two static maps keyed by
 * order ID, and Init must run first so the save path is set.
 */
package loyal.pet2.ane;

import android.util.Log;

import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.tencent.tmgp.yybtestsdk.YSDKCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import loyal.pet2.ane.unilt.PetApkUtils;
import loyal.pet2.ane.unilt.PetFileUtils;
import loyal.pet2.ane.unilt.PetPayOrder;
import loyal.pet2.ane.unilt.RequestData;
import loyal.pey2.ane.function.GamePetPayCharge;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderManager {
	private static PayOrderManager _instance;

	public static PayOrderManager getInsctance() {
		if (_instance == null) {
			_instance = new PayOrderManager();
		}
		return _instance;
	}

	/**
	 * Counts 0 through 12 pass canReSend; at 13 or more, reSendAgin posts nothing and sends
	 * message 2 to payResulthandler instead.
	 */
	static int maxSendCount = 13;
	public static String orderSaveFileString = "";
	/**
	 * Maps order ID to the number of posts made so far, kept as a decimal string, where "0" means
	 * stored but not yet posted; SaveTxt never writes these counts to disk.
	 */
	static Map<String, String> payOrderStateMap = new HashMap<String, String>();
	static Map<String, String> payOrderMap = new HashMap<String, String>();

	public void Init(String filenameString) {
		String packgeName = PetApkUtils.getApkPackageName(Extension.context
				.getActivity());
		// With filename "pay", the path becomes defaultPathString, then the package name, a
		// separator, and "pay_new.txt".
		String fileName = filenameString + "_new.txt";
		orderSaveFileString = PetFileUtils.defaultPathString + packgeName
				+ File.separator + fileName;
	}

	/**
	 * A new order is saved at count "0", so the canReSend check posts it at once; a repeated ID
	 * instead has its count raised, which sends reSendAgin down the delayed path.
	 */
	public synchronized void addNewOrder(String orderID, String orderLoginInfoString) {
		Log.i("petAne", "开始处理订单:" + orderID);
		// 保存到本地
		if (payOrderMap.containsKey(orderID) == false) {
			payOrderMap.put(orderID, orderLoginInfoString);
			payOrderStateMap.put(orderID, "0");
			SaveTxt();
			Log.i("petAne", "保存订单" + orderID);
		} else {
			updateSendCount(orderID);
			Log.i("petAne", "更新订单发送次数" + orderID);
		}

		if (canReSend(orderID)) {
			reSendAgin(orderID);
		}
	}

	public synchronized void delOrder(String orderID) {
		if (payOrderMap.containsKey(orderID)) {
			Log.i("petAne", "销毁订单:" + orderID);
			payOrderMap.remove(orderID);
			payOrderStateMap.remove(orderID);
			SaveTxt();
		}
	}

	synchronized void clearOrder() {
		payOrderMap.clear();
		payOrderStateMap.clear();
	}

	// -------------------状态处理
	// 更新订单发送次数
	public synchronized void updateSendCount(String orderID) {
		int count = getSendCount(orderID);
		// An unknown ID reads as -1 and is stored as "0", which creates a state entry with no
		// order info; the log shows the value before the increment.
		payOrderStateMap.put(orderID, String.valueOf(count + 1));
		Log.i("petAne", orderID + ":提交第【" + count + "】次");
	}

	// 检查订单是否存在
	public synchronized Boolean checkOrderExist(String orderID) {
		if (payOrderStateMap.containsKey(orderID)) {
			return true;
		}
		return false;
	}

	// 获取已提交次数
	public synchronized int getSendCount(String orderID) {
		if (payOrderStateMap.containsKey(orderID)) {
			// -1 marks an unknown order, and canReSend rejects it through its count >= 0 test.
			return Integer.parseInt(payOrderStateMap.get(orderID));
		}
		return -1;
	}

	// 判断订单能否重发
	public synchronized boolean canReSend(String orderID) {
		int count = getSendCount(orderID);
		if (count >= 0 && count < maxSendCount) {
			return true;
		}
		return false;
	}

	// 获取订单详情
	public synchronized String getSignOrderString(String orderID) {
		if (payOrderMap.containsKey(orderID)) {
			return payOrderMap.get(orderID);
		}
		return null;
	}

	// --------------------本地保存处理
	// 保存到硬盘
	public synchronized void SaveTxt() {
		Log.i("test", "------开始保存残单！");
		// 本地存放文件
		File file = PetFileUtils.creatNewFile(orderSaveFileString);

		// Once the last order is deleted the file is removed, so ReadTxt later returns an empty
		// string; creatNewFile runs first either way.
		if (payOrderMap.size() <= 0) {
			PetFileUtils.deleteFile(file);
			Log.i("test", "没有残单，完美！");
			return;
		}

		// 存储
		JSONObject jobj = new JSONObject(payOrderMap);
		Log.i("test", "mapString=" + jobj.toString());
		try (FileOutputStream outputStream = new FileOutputStream(file)) {
			outputStream.write(jobj.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("test", "------结束保存残单！");
	}

	// 从硬盘读取残单并重新提交
	public void ReHandleFailOrder() {
		// Memory is emptied before reading, and stored orders are handed to
		// YSDKCallback.PushOrderInfoToServer rather than being re-added to the maps here.
		clearOrder();
		String orderString = ReadTxt();

		if (orderString.equals("")) {
			return;
		}
		HashMap<String, String> map = toHashMap(orderString);

		for (Map.Entry<String, String> e : map.entrySet()) {
			Log.i("test", "残单： " + "Key = " + e.getKey());
			YSDKCallback.PushOrderInfoToServer(e.getKey(), e.getValue());

		}
	}

	public static HashMap<String, String> toHashMap(String JsonString) {
		HashMap<String, String> data = new HashMap<String, String>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(JsonString);
			Iterator<String> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next();
				// The cast requires every value to be a string; only JSONException is caught, so
				// malformed JSON yields only the entries read before the failure, often an empty
				// map.
				String value = (String) jsonObject.get(key);
				data.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public String ReadTxt() {
		Log.i("test", "------开始读取残单！");
		String result = "";
		if (PetFileUtils.isExists(orderSaveFileString) == false) {
			Log.i("test", "没有残单，完美！");
			Log.i("test", "------结束读取残单！");
			return result;
		}

		File file = new File(orderSaveFileString);
		try (BufferedReader bufferedReader = new BufferedReader(new FileReader(
				file))) {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// Each line is prefixed with a newline, so text read from an existing file starts
				// with "\n", which JSONObject parsing skips as whitespace.
				result = result + "\n" + line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("test", "读取到保存的残单");
		Log.i("test", "------结束读取残单！");
		return result;
	}

	// -----------------重发订单
	public synchronized void reSendAgin(String seorderId) {

		if (canReSend(seorderId)) {
			String orderString = getSignOrderString(seorderId);

			// Stored info must be a JSON object whose payChannel, saveNum and provideState are
			// numeric strings, otherwise parseInt throws.
			HashMap<String, String> loginMap = toHashMap(orderString);
			PetPayOrder petPayOrder = new PetPayOrder();
			petPayOrder.payChannel = Integer.parseInt(loginMap
					.get("payChannel"));
			petPayOrder.saveNum = Integer.parseInt(loginMap.get("saveNum"));
			petPayOrder.resultMsg = loginMap.get("resultMsg");
			petPayOrder.extendInfo = loginMap.get("extendInfo");
			petPayOrder.provideState = Integer.parseInt(loginMap
					.get("provideState"));
			petPayOrder.petExtendInfo = loginMap.get("petExtendInfo");
			petPayOrder.orderIDString = loginMap.get("orderIDString");

			final String signOrderString = getSingOrder(petPayOrder);

			// 2次以上提交，延迟提交
			if (getSendCount(seorderId) == 0) {
				// Trace: a fresh order at count 0 is posted now and moves to 1; a failed reply
				// then finds count 1, raises "severpayerr" once, and schedules the next post 10000
				// ms later, which moves the count to 2.
				CommonHttpRequest.getInsctance().SendPostServer(1, seorderId,
						signOrderString, requstLister);
				updateSendCount(seorderId);

			} else {
				if (getSendCount(seorderId) == 1) {
					Extension.SetMessageToAS("severpayerr", "支付出错22222");
				}
				// 定时器
				Timer timer = new Timer();
				// Each delayed post owns a one-shot Timer that cancels itself after sending; the
				// count rises only when the task runs, so another reSendAgin within those ten
				// seconds schedules a post at the same count.
				TimerTask task = new TimerTask() {

					@Override
					public void run() {
						Log.i("petAne", "发送订单:" + seorderId);
						CommonHttpRequest.getInsctance().SendPostServer(1,
								seorderId, signOrderString, requstLister);
						updateSendCount(seorderId);
						timer.cancel();
					}
				};
				timer.schedule(task, 10000);
			}

		} else if (checkOrderExist(seorderId)) {
			// Reached when the count is 13 or more; an order that is absent from both maps gets no
			// action.
			YSDKCallback.payResulthandler.sendEmptyMessage(2);
		}
	}

	// 提交服务器回调

	IRequestListenr requstLister = new IRequestListenr() {

		@Override
		public void RequestCallback(RequestData request) {
			// Success needs resultCode "sucess" and a JSON body whose result is "0"; a missing
			// result or msg key throws JSONException, which leads to another resend.
			if (request.resultCode.equals("sucess")) {
				try {
					JSONObject jsonObject = new JSONObject(request.resultMas);
					String resultString = jsonObject.getString("result");
					jsonObject.getString("msg");
					if (resultString.equalsIgnoreCase("0")) {
						GamePetPayCharge.isGetPayOrid = false;
						YSDKCallback.payResulthandler.sendEmptyMessage(0);

						// 服务器验证成功，删除这个订单
						delOrder(request.orderId);
					} else {
						// 不同的失败回调
						Log.i("ANEPost",
								"err result：" + getSendCount(request.orderId));
						// At count 12, twelve posts have already been made, so a rejecting reply
						// removes the order here instead of retrying.
						if (getSendCount(request.orderId) >= 12) {
							delOrder(request.orderId);
							Log.i("ANEPost",
									"收到正常返回12次了，前台就删除了哇("
											+ "只有这里和上边成功才会删除订单，别的一直存在哦)"
											+ request.orderId);
						} else {
							reSendAgin(request.orderId);
						}
					}
				} catch (JSONException e) {
					reSendAgin(request.orderId);
					Log.i("ANEPost", "err jsone");
					e.printStackTrace();
				}
			} else {
				reSendAgin(request.orderId);
				Log.i("ANEPost", "发送订单服务器验证未正常返回");
			}

		}
	};

	// 生成带签名的订单参数串
	public static String getSingOrder(PetPayOrder payOrder) {
		Map<String, String> loginReMap = new HashMap<String, String>();
		loginReMap.put("openId", YSDKCallback.openId);
		loginReMap.put("openKey", YSDKCallback.openKey);
		loginReMap.put("appId", YSDKCallback.appId);
		loginReMap.put("sessionType", YSDKCallback.sessionType);
		loginReMap.put("sessionId", YSDKCallback.sessionId);
		loginReMap.put("pf", YSDKCallback.pf);
		loginReMap.put("pfKey", YSDKCallback.pfKey);
		// Integer division: a saveNum of 65 gives an amount of "6".
		loginReMap.put("amount", String.valueOf(payOrder.saveNum / 10));
		loginReMap.put("payChannel", String.valueOf(payOrder.payChannel));
		loginReMap.put("extReserved", payOrder.petExtendInfo);
		loginReMap.put("orderId", payOrder.orderIDString);
		// Parameters are joined in HashMap iteration order, so their sequence is not fixed.
		Iterator<String> iterator = loginReMap.keySet().iterator();
		StringBuffer sb = new StringBuffer();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = loginReMap.get(key);
			sb.append(key + "=" + value);
			if (iterator.hasNext()) {
				sb.append("&");
			}
		}

		// The signature comes separately from the same map through HuaweiPayUtil.getSignData, is
		// signed with PAY_RSA_PRIVATE, and is appended as the last parameter.
		String finalString = Rsa.sign(HuaweiPayUtil.getSignData(loginReMap),
				YSDKCallback.PAY_RSA_PRIVATE);

		return sb.toString() + "&sign=" + finalString;

	}

}
