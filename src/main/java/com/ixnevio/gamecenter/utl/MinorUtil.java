/*
 * Runs the age-limit payment checks against a game server: it registers a player's real name and
 * ID card, reads how much they have already paid, and reports a completed payment. fangchenmi_flag
 * drives every branch: 0 and 1 block payment outright, 2 and 3 cap single and monthly amounts, and
 * 4 or above skips the server. Each request appends a fixed suffix to its parameters in
 * alphabetical key order, signs that string with IXNEVIO_MD5.sign, and posts the parameters as a
 * query string through HttpConnect. Every outcome is reported through MinorUtilCallBack as a
 * success flag, a message and the response's data field.
 */
package com.ixnevio.gamecenter.utl;

import android.text.TextUtils;

import com.ixnevio.gamecenter.net.CallBack;
import com.ixnevio.gamecenter.net.HttpConnect;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MinorUtil {

	/**
	 * Receives every outcome: whether it succeeded, a message for the user, and as the third
	 * argument the server's data field, or an empty string on local rejections and parse failures.
	 */
	public static interface MinorUtilCallBack {
		void minorutilCallback(boolean isSuccess, String info, String fangchenmi_flag);
	}

	/**
	 * 上传支付信息接口
	 */
	// /Sfz/setPayInfo
	public static void sendPayInfo(String gamePayApiUrl, String gid,
			String crc, String amount, String fangchenmi_flag,
			final MinorUtilCallBack minorUtilCallBack) {
		String url = gamePayApiUrl + "/Sfz/setPayInfo";
		System.out.println("sendPayInfo:" + url + " " + gid + " " + crc + " "
				+ amount + " " + fangchenmi_flag);
		// 实时时间戳
		long send_time = System.currentTimeMillis();
		// Only flags below 4 are reported; for 4 or higher no request is sent and the callback is
		// never invoked. A non-numeric flag throws NumberFormatException to the caller.
		if (Integer.parseInt(fangchenmi_flag) < 4) {
			HttpConnect mHttpConnect = new HttpConnect();
			// The signed string lists keys alphabetically (crc, gid, money, time) with the suffix
			// appended, while the query string uses another order; reordering keys here changes
			// the signature.
			String param_md5 = "crc=" + crc + // 用户登陆渠道角色id
					"&gid=" + gid + // 渠道编号
					"&money=" + amount + // 充值金额
					"&time=" + send_time + // 当前时间
					"SIGN_KEY_PLACEHOLDER";
			String sign = IXNEVIO_MD5.sign(param_md5);
			url = url + "?crc=" + crc + "&money=" + amount + "&gid=" + gid
					+ "&time=" + send_time + "&sign=" + sign;
			System.out.println("sendPayInfo:" + url);
			mHttpConnect.post(url, new CallBack() {
				@Override
				public void callBack(String str) {
					System.out.println("sendPayInfo callBack:" + str);
					JSONObject jb = null;
					try {
						// A body that is not JSON, or one missing status, msg or data, raises
						// JSONException and ends in the failure branch below.
						jb = new JSONObject(str);
						String status = jb.getString("status");// 状态
						String msg = jb.getString("msg");// 提示信息
						String data = jb.getString("data");
						// Only status "1" counts as success; any other value passes the server's
						// msg and data through as a failure.
						if (!TextUtils.equals(status, "1")) {
							minorUtilCallBack.minorutilCallback(false, msg, data);
							return;
						}


						
						minorUtilCallBack.minorutilCallback(true, msg,
								data);

					} catch (JSONException e) {
						minorUtilCallBack.minorutilCallback(false,
								"网络连接失败，请重试", "");
					}
				}
			});

		}
	}

	// 注册
	// Sfz/pushCardId
	/**
	 * @param gid
	 *            渠道识别编号
	 * @param pid
	 *            包识别编号
	 * @param open_id
	 *            用户识别唯一id
	 * @param crc
	 *            用户登陆渠道角色id
	 * @param card_id
	 *            身份证号码
	 * @param fangchenmi_flag
	 *            0没有防沉迷信息
	 * @param minorUtilCallBack
	 */
	public static void realNameRegister(String gamePayApiUrl, String gid,
			String pid, String open_id, String crc, String card_id,
			String name, String fangchenmi_flag,
			final MinorUtilCallBack minorUtilCallBack) {
		String url = gamePayApiUrl + "/Sfz/pushCardId";
		System.out.println("sendCardId:" + url + " " + gid + " " + pid + " "
				+ open_id + " " + crc + " " + fangchenmi_flag);
		// 实时时间戳
		long send_time = System.currentTimeMillis();
		// At 4 or above the player counts as verified: no request is sent, and the callback gets
		// success with data built locally, such as {"flag":"4","crc":"<crc>"}.
		if (Integer.parseInt(fangchenmi_flag) >= 4) {
			try{

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("flag","4");
			jsonObject.put("crc",crc);
			minorUtilCallBack.minorutilCallback(true,
					"已完成实名认证", jsonObject.toString());
			}catch (Exception e){
				e.printStackTrace();
			}

		}  else {
			HttpConnect mHttpConnect = new HttpConnect();
			// Signed keys in alphabetical order: card_id, crc, gid, name, open_id, pid, time; the
			// name is signed raw but sent URL-encoded.
			String param_md5 = "card_id="
					+ card_id
					+ // 身份证号码
					"&crc="
					+ crc
					+ // 用户登陆渠道角色id
					"&gid="
					+ gid
					+ // 渠道识别编号
					"&name="
					+ name
					+ // 姓名
					"&open_id="
					+ open_id
					+ // 用户识别唯一id
					"&pid="
					+ pid
					+ // 应用识别编号
					"&time="
					+ send_time
					+ // 当前时间
					"SIGN_KEY_PLACEHOLDER";
			String sign = IXNEVIO_MD5.sign(param_md5);
			// name and open_id go through URLEncoder.encode, which uses the platform default
			// charset.
			url = url + "?crc=" + crc + "&card_id=" + card_id + "&name="
					+ URLEncoder.encode(name) + "&gid=" + gid + "&pid=" + pid
					+ "&open_id=" + URLEncoder.encode(open_id) + "&time="
					+ send_time + "&sign=" + sign;
			// Logs only the part before '?', so the card number and name in the query are not
			// printed.
			System.out.println("realNameRegister:" + url.substring(0, url.indexOf('?')));
			mHttpConnect.post(url, new CallBack() {
				@Override
				public void callBack(String str) {
					System.out.println("str-->" + str);
					JSONObject jb = null;
					try {
						jb = new JSONObject(str);
						String status = jb.getString("status");// 状态
						String msg = jb.getString("msg");// 提示信息
						String data = jb.getString("data");
						if (!TextUtils.equals(status, "1")) {
							minorUtilCallBack.minorutilCallback(false, msg, data);
							return;
						}
						minorUtilCallBack.minorutilCallback(true, msg,
								data);

					} catch (JSONException e) {
						minorUtilCallBack.minorutilCallback(false,
								"网络连接失败，请重试", "");
					}
				}
			});

		}
	}

	/**
	 * 获取支付信息接口
	 * 
	 * @param gamePayApiUrl
	 * @param gid
	 *            渠道识别编号
	 * @param crc
	 *            用户登陆渠道角色id
	 * @param fangchenmi_flag
	 *            防沉迷识别标识
	 * @param amount
	 *            充值金额
	 * @param minorUtilCallBack
	 */
	public static void getPayInfo(String gamePayApiUrl, String gid, String crc,
			String fangchenmi_flag, String amount,
			final MinorUtilCallBack minorUtilCallBack) {


		// Local checks run first and return without a request: flags 0 and 1 always refuse, 2
		// refuses single amounts above 50, and 3 refuses amounts above 100.
		if (fangchenmi_flag.equals("0")) {
			minorUtilCallBack.minorutilCallback(false,
					"请先完成实名认证后再进行充值操作", "");
			return;
		}

		if (fangchenmi_flag.equals("1")) {
			minorUtilCallBack.minorutilCallback(false,
					"未满8周岁无法进行充值操作", "");
			return;
		}

		if (fangchenmi_flag.equals("2")) {
			if (Integer.parseInt(amount) > 50) {
				minorUtilCallBack.minorutilCallback(false,
						"未满16周岁无法进行单笔大于50元的充值操作", "");
				return;
			}
		}

		if (fangchenmi_flag.equals("3")) {
			if (Integer.parseInt(amount) > 100) {
				minorUtilCallBack.minorutilCallback(false,
						"未满18周岁无法进行单笔大于100元的充值操作", "");
				return;
			}
		}


		// Flag 4 or above passes with empty message and data and makes no server call.
		if (Integer.parseInt(fangchenmi_flag) >= 4) {
			minorUtilCallBack.minorutilCallback(true,
					"", "");
			return;
		}

		// Flags 2 and 3 within their single-payment caps reach this point, as does any other
		// numeric flag below 4.
		String url = gamePayApiUrl + "/Sfz/getPayInfo";
		System.out.println("getPayInfo:" + url + " " + gid + " " + crc + " "
				+ fangchenmi_flag);
		// 实时时间戳
		long send_time = System.currentTimeMillis();
		if (Integer.parseInt(fangchenmi_flag) < 4) {
			HttpConnect mHttpConnect = new HttpConnect();
			String param_md5 = "crc=" + crc + // 用户登陆渠道角色id
					"&gid=" + gid + // 渠道识别编号
					"&time=" + send_time + // 当前时间
					"SIGN_KEY_PLACEHOLDER";
			String sign = IXNEVIO_MD5.sign(param_md5);
			url = url + "?crc=" + crc + "&gid=" + gid + "&time=" + send_time
					+ "&sign=" + sign;
			System.out.println("getPayInfo:" + url);

			mHttpConnect.post(url, new CallBack() {
				@Override
				public void callBack(String str) {
					JSONObject jb = null;
					String data = "";
					try {
						jb = new JSONObject(str);

						String status = jb.getString("status");// 状态
						// data is parsed as an int below and taken as the amount already paid
						// against the monthly limit.
						data = jb.getString("data");

						if (!TextUtils.equals(status, "1")) {
							minorUtilCallBack.minorutilCallback(false,
									jb.getString("msg"), "");
							return;
						}

						if (fangchenmi_flag.equals("2")) {
							// Example: data "180" and amount "30" give 200 - 180 = 20, and 20 <
							// 30, so the payment is refused; amount "20" would pass.
							int canPayAmount = 200 - Integer.parseInt(data);
							if (canPayAmount < Integer.parseInt(amount)) {
								minorUtilCallBack
										.minorutilCallback(false, "您该笔充值已超过当月剩余充值额度,请更换其他档位尝试",
												"");
								return;
							}
						}

						if (fangchenmi_flag.equals("3")) {
							// Same rule with a 400 limit for flag 3; for example, data "350"
							// leaves 50.
							int canPayAmount = 400 - Integer.parseInt(data);
							if (canPayAmount < Integer.parseInt(amount)) {
								minorUtilCallBack
										.minorutilCallback(false, "您该笔充值已超过当月剩余充值额度,请更换其他档位尝试",
												"");
								return;
							}
						}

						// On success data is passed on unchanged.
						minorUtilCallBack.minorutilCallback(true, "", data);

					} catch (JSONException e) {
						System.out.println("getPayInfo:" + e.toString());
						minorUtilCallBack.minorutilCallback(false,
								"网络连接失败,请重试", "");
					}
				}
			});
		}
	}
}
