/*
 * Hosts a cocos2d-x game and bridges its native code to Android services. Static methods reach the
 * single stored activity and post work to the UI thread, and results go back to native code on the
 * GL thread, or straight from UI code for ad checks. onCreate wires up analytics, push, ads, the
 * Facebook plugins and Google Play billing, then writes a drawable to storage so sharing can
 * attach it. Purchases run through a chain of asynchronous billing listeners that all read one
 * shared static purchase type. Reminders are alarm broadcasts whose request codes encode type and
 * day, so they can be cancelled later.
 */
package com.valvovik.nativeactivity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.appsflyer.AppsFlyerLib;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.facebook.AppEventsLogger;
import com.feedback.FeedbackActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.network.Config;
import com.umeng.message.PushAgent;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.valvovik.floatingislandsrescue.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.FBPlugin.FacebookConnectPlugin;
import org.FBPlugin.FacebookPostPlugin;
import org.FBPlugin.FacebookSendRequestsPlugin;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Listens for Unity Ads events so a finished video can be forwarded to native code. It registers
 * itself in initUnityAds and again on every resume.
 */
public class AppActivity extends Cocos2dxActivity implements
		IUnityAdsListener {
	static String android_id;
	/**
	 * Set in onCreate. Every static entry point dereferences it, so none may run before the
	 * activity is created, and after a recreate it points at the newest instance.
	 */
	static AppActivity _activity;
	static LinearLayout mainLayout;
	static PopupWindow popUp;
	static InterstitialAd interstitial;

	/**
	 * Last requested banner visibility. changeBannerAd writes it before its UI runnable reads it.
	 */
	public static boolean show = true;
	/**
	 * onCreate sets this to 1 when Google Play services is unavailable, and iscanbuy then reports
	 * it to native code.
	 */
	public static int canbuy = 0;
	/**
	 * onCreate writes the share drawable here as a PNG, and showShare attaches the same path.
	 */
	static String savePath = "/mnt/sdcard/share_qiemuban11.png";

	/**
	 * Index into BUY_IAP_IDS for the purchase in progress. Every billing listener reads it when it
	 * fires, so a new BuyHandler call before a flow ends changes which SKU and index the pending
	 * callbacks use.
	 */
	static int m_iBuyType = 0;

	static IabHelper mHelper = null;
	/**
	 * Becomes true only when billing setup succeeds. BuyHandler refuses to buy until then.
	 */
	static boolean mSetupDone = false;
	PushAgent mPushAgent;
	public static String device_token;
	static final String MY_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	static final String IN_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	static AdView adView = null;
	static boolean adsinited = false;
	/**
	 * Indexed by purchase type 0 to 2. Types 0 and 1 name the same SKU and go through the
	 * inventory check in ReBuyHander, while type 2 launches its purchase directly.
	 */
	static final String[] BUY_IAP_IDS = { "tenlifes", "tenlifes", "no_ads_0.99" };

	protected FacebookConnectPlugin facebookLoginPlugin = null;
	protected FacebookPostPlugin facebookPostPlugin = null;
	protected FacebookSendRequestsPlugin facebookSendRequestsPlugin = null;

	/**
	 * Reports a purchase outcome to native code. It is always reached through OnBuyResult, so it
	 * runs on the GL thread.
	 */
	public native static void nativePurchaseCallback(boolean bSucceed,
			int typeIndex);

	public native static void cannotshow();

	public native static void canshow();

	public native static void cannotbuy();

	public native static void UnityAdsLater();

	public native static void pushHandle();

	public native static void SendMyDestroy();

	LinearLayout bannerAdLayout = null;
	public int adBannerLoadNum = 0;
	public int adInterLoadNum = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobClickCppHelper.init(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must be set before the helpers below, since any of them may reach the static entry
		// points that dereference _activity.
		_activity = this;

		YiyiHelper.Init(this);
		AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_DEV_KEY");
		AppsFlyerLib.sendTracking(this.getApplicationContext());

		initFacebook(savedInstanceState);
		initUnityAds();

		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		showBannerAd();
		initInterstitialAd();

		Config.initConfig(this);

		// Samples connectivity once at start, so checkNet has a real value even before native code
		// asks.
		onCheckNetHander();

		// Billing is only set up when Play services are present. Otherwise canbuy is flagged, and
		// mHelper stays null, so BuyHandler reports failure at once.
		if (checkPlayServices()) {
			mHelper = new IabHelper(this, base64EncodedPublicKey);
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						Log.d("TAG", "Problem setting up In-app Billing: "
								+ result);

					} else {
						// Setup finishes asynchronously, so purchases requested before this
						// callback are refused by BuyHandler.
						mSetupDone = true;
					}
				}
			});
		}

		else {
			canbuy = 1;
		}

		// Decodes the share drawable and writes it to savePath. A failed write is only logged, and
		// sharing then points at a missing file.
		try {
			saveBitmapToFile(
					getRes(com.valvovik.floatingislandsrescue.R.drawable.share_qiemuban),
					savePath);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps the token in device_token and registers it with the push agent as an alias of type
	 * "uuid" on the UI thread. Exceptions from the push SDK are logged and swallowed.
	 */
	private static void addAlias(String token) {
		device_token = token;
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					_activity.mPushAgent.addAlias(device_token, "uuid");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static String GetIemi() {
		return Config.IEMI;
	}

	/**
	 * The three plugins receive the lifecycle calls forwarded later in this class (resume, pause,
	 * save, activity result, destroy), so they must be created here before any of those callbacks
	 * run.
	 */
	private void initFacebook(Bundle savedInstanceState) {
		// 注册FacebookConnect登陆插件
		facebookLoginPlugin = new FacebookConnectPlugin(this);
		// 注册FacebookConnect发帖插件
		facebookPostPlugin = new FacebookPostPlugin(this);
		// 注册FacebookConnect邀请好友插件
		facebookSendRequestsPlugin = new FacebookSendRequestsPlugin(this);

		facebookLoginPlugin.onCreate(savedInstanceState);
		facebookPostPlugin.onCreate(savedInstanceState);
		facebookSendRequestsPlugin.onCreate(savedInstanceState);
	}

	/**
	 * Returns true only for SUCCESS. For a recoverable error it also shows the Play services error
	 * dialog with request code 0, yet still returns false, so billing stays off for this launch.
	 */
	private boolean checkPlayServices() {
		boolean isPlayServiceOK = false;

		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (status != ConnectionResult.SUCCESS) {
			// status is not success.
			if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status,
						this, 0);
				dialog.show();
			} else {
				Log.i("AppActivity", "This device is not supported");
			}
		} else {
			// status == ConnectionResult.SUCCESS
			isPlayServiceOK = true;
		}
		return isPlayServiceOK;
	}

	public void initUnityAds() {
		UnityAds.init(_activity, "YOUR_UNITY_ADS_GAME_ID", _activity);
		UnityAds.setListener(_activity);
	}

	/**
	 * Answers native code through canshow or cannotshow, both called on the UI thread. A video
	 * counts as available only when both Unity Ads checks pass.
	 */
	public static void addVedioAdsCanShow() {
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (UnityAds.canShow() && UnityAds.canShowAds()) {
					canshow();
				} else {
					cannotshow();
				}
			}
		});
	}

	public static void addVedioAds() {
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (UnityAds.canShow() && UnityAds.canShowAds()) {
					UnityAds.show();
					Log.d("unityAds", "它广告展示");
				} else {
					Log.d("unityAds", "它没有广告");
				}
			}

		});

	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {

	}

	@Override
	public void onVideoStarted() {

	}

	/**
	 * Only a video watched to the end triggers UnityAdsLater in native code. A skipped one is just
	 * logged.
	 */
	@Override
	public void onVideoCompleted(String rewardItemKey, boolean skippedByUser) {
		if (skippedByUser)
			Log.d("", "Video was skipped!");
		else
			UnityAdsLater();
	}

	@Override
	public void onFetchCompleted() {

	}

	@Override
	public void onFetchFailed() {

	}

	public static void OpenFeedbackHander() {
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent mIntent = new Intent(_activity, FeedbackActivity.class);
				// REORDER_TO_FRONT brings an existing feedback screen forward instead of stacking
				// a second one.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				_activity.startActivity(mIntent);
			}
		});
	}

	/**
	 * Cancels the alarms addAlarm made for this type. For type 1, i = 0 gives code 1000, which is
	 * the single-alarm code type + 999. i = 3 gives 4000, the alarm for day 3. So the 16 codes
	 * cover both the single alarm and days 1 to 15. Only broadcasts with action "short" to
	 * NotificationReceiver match.
	 */
	public static void delAlarm(int type) {
		Log.e("delAlarm", "delAlarm delAlarm delAlarm");
		for (int i = 0; i < 16; i++) {
			Intent intent2 = new Intent(_activity, NotificationReceiver.class);
			intent2.setAction("short");
			PendingIntent sender2 = PendingIntent
					.getBroadcast(_activity, type + 999 + i * 1000, intent2, 0);
			AlarmManager am2 = (AlarmManager) _activity
					.getSystemService(ALARM_SERVICE);
			am2.cancel(sender2);
		}
	}

	/**
	 * Schedules one "life refilled" notification for today. Every branch uses request code 1002,
	 * so each call replaces the previous life alarm. The threshold (20 - count) * 20 minutes must
	 * fit before the chosen hour.
	 */
	public static void addLifeAlarm(String username, int count) {
		Log.e("addLifeAlarm", "addLifeAlarm addLifeAlarm addLifeAlarm");
		int day = 0;
		int hour = 0, minutes = 0;
		int sec = 0;
		String title = "";

		Calendar mCalendar = Calendar.getInstance();
		long currentTime = System.currentTimeMillis();
		mCalendar.setTimeInMillis(currentTime);
		int curTimeHours = mCalendar.get(Calendar.HOUR_OF_DAY);
		int curTimeMin = mCalendar.get(Calendar.MINUTE);
		// A digit from 0 to 9. Values below 5 pick the noon branch about half the time when it is
		// allowed.
		int random = ((int) (Math.random() * 10));
		// Worked example: at 10:15 with count 15, (12 - 10) * 60 - 15 = 105 > (20 - 15) * 20 =
		// 100, so a noon alarm is set if the random digit is below 5.
		if (curTimeHours < 12 & random < 5
				&& (12 - curTimeHours) * 60 - curTimeMin > (20 - count) * 20) {
			hour = 12;

			title = username + "Life is filled,come back to play it!";
			if (username.length() > 0) {
				title = username + ", Life is filled,come back to play it!";
			}
			Intent intent2 = new Intent(_activity, NotificationReceiver.class);
			intent2.setAction("short");
			intent2.putExtra("notificationTitle", title);
			PendingIntent sender2 = PendingIntent.getBroadcast(_activity, 1002,
					intent2, 0);
			Calendar c = Calendar.getInstance();
			long milliseconds = System.currentTimeMillis();
			c.setTimeInMillis(milliseconds);
			c.add(Calendar.DAY_OF_MONTH, day);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minutes);
			c.set(Calendar.SECOND, sec);
			AlarmManager am = (AlarmManager) _activity
					.getSystemService(ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender2);
		} else if (curTimeHours < 18
				&& (18 - curTimeHours) * 60 - curTimeMin > (20 - count) * 20) {
			hour = 18;
			minutes = 30;

			title = "Life is filled,come back to play it!";
			if (username.length() > 0) {
				title = username + ", Life is filled,come back to play it!";
			}
			Intent intent2 = new Intent(_activity, NotificationReceiver.class);
			intent2.setAction("short");
			intent2.putExtra("notificationTitle", title);
			PendingIntent sender2 = PendingIntent.getBroadcast(_activity, 1002,
					intent2, 0);
			Calendar c = Calendar.getInstance();
			long milliseconds = System.currentTimeMillis();
			c.setTimeInMillis(milliseconds);
			c.add(Calendar.DAY_OF_MONTH, day);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minutes);
			c.set(Calendar.SECOND, sec);
			AlarmManager am = (AlarmManager) _activity
					.getSystemService(ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender2);
		} else {
			// When neither slot fits, only a player with no username gets an invitation at 18:30.
			// A named player gets no alarm.
			if (username.length() <= 0) {
				hour = 18;
				minutes = 30;

				title = "Want to compete with global players? Join us!";

				Log.e("addLifeAlarm", title);
				Intent intent2 = new Intent(_activity,
						NotificationReceiver.class);
				intent2.setAction("short");
				intent2.putExtra("notificationTitle", title);
				PendingIntent sender2 = PendingIntent.getBroadcast(_activity,
						1002, intent2, 0);
				Calendar c = Calendar.getInstance();
				long milliseconds = System.currentTimeMillis();
				c.setTimeInMillis(milliseconds);
				c.add(Calendar.DAY_OF_MONTH, day);
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minutes);
				c.set(Calendar.SECOND, sec);
				// Rolls to tomorrow when 18:30 has already passed, so the trigger time is never in
				// the past.
				if (c.getTimeInMillis() < milliseconds)
					c.add(Calendar.DAY_OF_MONTH, 1);
				AlarmManager am = (AlarmManager) _activity
						.getSystemService(ALARM_SERVICE);
				am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender2);
			}
		}
	}

	/**
	 * Types 1 and 2 schedule 15 daily alarms for days 1 to 15, each at 12:00 or 18:30 by coin
	 * flip. Any other type schedules a single alarm. delAlarm(type) cancels all of them.
	 */
	public static void addAlarm(String username, int type) {
		Log.e("addAlarm", "addAlarm addAlarm addAlarm");
		int day = 0;
		int hour = 0, minutes = 0;
		int sec = 0;
		String title = "";

		if (type == 1) {
			for (int i = 0; i < 15; i++) {
				day = i + 1;
				hour = 12;
				minutes = 0;

				if (((int) (Math.random() * 10)) < 5) {
					hour = 18;
					minutes = 30;
				}

				title = username + ", you haven't get today's reward!";
				Intent intent2 = new Intent(_activity,
						NotificationReceiver.class);
				intent2.setAction("short");
				intent2.putExtra("notificationTitle", title);
				// The request code keeps each day distinct. For example, type 2 on day 5 gives 2 +
				// 999 + 5000 = 6001, so the 15 alarms do not replace each other.
				PendingIntent sender2 = PendingIntent.getBroadcast(_activity,
						type + 999 + day * 1000, intent2, 0);
				Calendar c = Calendar.getInstance();
				long milliseconds = System.currentTimeMillis();
				c.setTimeInMillis(milliseconds);
				c.add(Calendar.DAY_OF_MONTH, day);
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minutes);
				c.set(Calendar.SECOND, sec);
				AlarmManager am = (AlarmManager) _activity
						.getSystemService(ALARM_SERVICE);
				am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender2);
			}
		} else if (type == 2) {
			for (int i = 0; i < 15; i++) {
				day = i + 1;
				hour = 12;
				minutes = 0;

				if (((int) (Math.random() * 10)) < 5) {
					hour = 18;
					minutes = 30;
					title = "Want to compete with global players? Join us!";
				} else {
					title = "Life is filled,come back to play it!";
				}
				Intent intent2 = new Intent(_activity,
						NotificationReceiver.class);
				intent2.setAction("short");
				intent2.putExtra("notificationTitle", title);
				PendingIntent sender2 = PendingIntent.getBroadcast(_activity,
						type + 999 + day * 1000, intent2, 0);
				Calendar c = Calendar.getInstance();
				long milliseconds = System.currentTimeMillis();
				c.setTimeInMillis(milliseconds);
				c.add(Calendar.DAY_OF_MONTH, day);
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minutes);
				c.set(Calendar.SECOND, sec);
				AlarmManager am = (AlarmManager) _activity
						.getSystemService(ALARM_SERVICE);
				am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender2);
			}
		} else {
			// Type 3 targets 12:00 or 18:30 today. Any other type leaves day, hour and minute at 0
			// with an empty title, so it resolves to midnight and is pushed to the next midnight
			// below.
			if (type == 3) {
				day = 0;
				hour = 12;

				if (((int) (Math.random() * 10)) < 5) {
					hour = 18;
					minutes = 30;
				}
				title = username + ", life is filled,come back to play it!";
			}
			Intent intent2 = new Intent(_activity, NotificationReceiver.class);
			intent2.setAction("short");
			intent2.putExtra("notificationTitle", title);
			// Request code type + 999 matches i = 0 in delAlarm, and a repeat call for the same
			// type replaces this alarm.
			PendingIntent sender2 = PendingIntent.getBroadcast(_activity,
					type + 999, intent2, 0);
			Calendar c = Calendar.getInstance();
			long milliseconds = System.currentTimeMillis();
			c.setTimeInMillis(milliseconds);
			c.add(Calendar.DAY_OF_MONTH, day);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minutes);
			c.set(Calendar.SECOND, sec);
			if (c.getTimeInMillis() < milliseconds)
				c.add(Calendar.DAY_OF_MONTH, 1);
			AlarmManager am = (AlarmManager) _activity
					.getSystemService(ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender2);
		}
	}

	/**
	 * Schedules one notification add days ahead at the given time, using type as the request code,
	 * so a second call with the same type replaces the first. The time is not rolled forward. With
	 * add 0 and a time already passed, the trigger lies in the past, which the alarm manager
	 * delivers at once.
	 */
	public void refreshAlarm(int type, String text, int add, int hour,
			int minute, int second) {
		Log.e("test alarm", "refresh alarm enter");
		Log.e("" + type, text);
		Intent intent = new Intent(this, NotificationReceiver.class);
		intent.setAction("short");
		intent.putExtra("notificationTitle", text);
		PendingIntent sender = PendingIntent.getBroadcast(this, type, intent, 0);
		Calendar c = Calendar.getInstance();
		long milliseconds = System.currentTimeMillis();
		c.setTimeInMillis(milliseconds);
		c.add(Calendar.DAY_OF_MONTH, add);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
		Log.e("test alarm", c.getTimeInMillis() + " type " + type);
		Log.e("test alarm", "refresh alarm finish");
	}

	/**
	 * Tells native code that buying is unavailable only when onCreate found no Play services.
	 * Otherwise it does nothing.
	 */
	public static void iscanbuy() {
		if (canbuy == 1) {
			cannotbuy();
		}
	}

	/**
	 * Creates the full-screen, bottom-gravity container once, then replaces its AdView with a
	 * fresh one on every call. Only the first banner starts hidden, so later requests made through
	 * requestBannerAd show at once.
	 */
	private void showBannerAd() {
		boolean bFirst = false;
		if (bannerAdLayout == null) {
			bFirst = true;
			bannerAdLayout = new LinearLayout(this);
			bannerAdLayout.setOrientation(LinearLayout.VERTICAL);
			bannerAdLayout.setGravity(Gravity.BOTTOM);
			addContentView(bannerAdLayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
		}
		bannerAdLayout.removeAllViews();

		adView = new AdView(this);
		bannerAdLayout.addView(adView);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		if (bFirst)
			adView.setVisibility(View.GONE);
	}

	/**
	 * Shows a loaded interstitial and immediately requests the next one. Failed attempts are
	 * counted, and from the fifth miss on, every further miss requests a reload, because the
	 * counter is never reset.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
			interstitial.loadAd(new AdRequest.Builder().build());
			Log.i("flyingbird ads", "displayInterstitial 加载成功！！");
		} else {
			Log.i("flyingbird ads", "displayInterstitial 加载失败！！");
			adInterLoadNum++;
			if (adInterLoadNum >= 5) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		}
	}

	private void initInterstitialAd() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(IN_AD_UNIT_ID);

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	/**
	 * Combines hash codes of ANDROID_ID, the device id and the SIM serial into a UUID string. The
	 * "" + prefix turns a null value into the text "null" before hashing, so a missing id still
	 * yields a UUID.
	 */
	private String getSN() {
		TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		String tmDevice = "" + tm.getDeviceId();
		String tmSerial = "" + tm.getSimSerialNumber();
		String androidId = ""
				+ Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);

		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uniqueId = deviceUuid.toString();
		return uniqueId;
	}

	private static void showAdPopup() {
		Log.d("AppActivity", "adsinited=" + adsinited);
		if (adsinited == true) {
		}
	}

	/**
	 * Releases the banner, forwards destroy to the Facebook plugins and disposes billing before
	 * telling native code. mHelper is nulled so later billing calls see it as unavailable.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (adView != null) {
			adView.destroy();
		}
		facebookLoginPlugin.onDestory();
		facebookPostPlugin.onDestory();
		facebookSendRequestsPlugin.onDestory();

		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
		SendMyDestroy();

	}

	/**
	 * Opens the store page for this app's own package through the market: scheme. NEW_TASK is
	 * added because a static caller starts it.
	 */
	public static void OnRateHandle() {
		String appPackageName = _activity.getPackageName(); // 获取当前程序的包名
		Uri uri = Uri.parse("market://details?id=" + appPackageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_activity.startActivity(intent);

	}

	/**
	 * Opens the web store page for any package given by native code. No check is made that a
	 * browser or store can handle it.
	 */
	public static void OnAdHandle(String appPackageName) {
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
				+ appPackageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_activity.startActivity(intent);
	}

	/**
	 * Both arguments are ignored. Every call shares the same fixed text and image.
	 */
	public static void OnShareHandle(int iType, int iIndex) {

		_activity.runOnUiThread(new Runnable() {
			public void run() {
				_activity.showShare();
			}
		});

	}

	public static void requestBannerAd() {

		_activity.runOnUiThread(new Runnable() {
			public void run() {
				_activity.showBannerAd();
			}
		});

	}

	/**
	 * Depends on adView having been created by showBannerAd in onCreate. The static show is
	 * written here and read later on the UI thread.
	 */
	public static void changeBannerAd(boolean _show) {
		show = _show;
		Log.d("AppActivityf", "changeBannerAd == " + show);
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (show) {
					adView.setVisibility(AdView.VISIBLE);
					System.out.println("显示 banner");
				} else {
					adView.setVisibility(AdView.GONE);
					System.out.println("隐藏 banner");
				}
			}
		});

	}

	/**
	 * Only a true value acts, by trying the interstitial on the UI thread. False does nothing.
	 */
	public static void changeAdShow(boolean show) {
		Log.d("AppActivity", "show=" + show + "; adsinited=" + adsinited
				+ " android_id = " + android_id);
		if (show) {

			_activity.runOnUiThread(new Runnable() {
				public void run() {
					_activity.displayInterstitial();
				}
			});
		}
	}

	/**
	 * On the first Back press (repeat count 0) native code is notified on the GL thread and an
	 * exit dialog is shown. The event still goes to the superclass, whatever the press.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("AppActivity",
				"----------------------dispatchKeyEvent------------------1");
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
							// Exits the whole process at once from the confirm button. The cancel
							// button just closes the dialog.
							System.exit(0);
							finish();
							break;
						case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框

							break;
						default:
							break;
						}
					}
				};

				_activity.runOnGLThread(new Runnable() {
					public void run() {
						pushHandle();
					}
				});
				// 自定义弹出窗口
				AlertDialog isExit = new AlertDialog.Builder(this).create();
				// 设置对话框标题
				isExit.setTitle(getString(R.string.app_exittitle));
				// 添加选择按钮并注册监听
				isExit.setButton(getString(R.string.app_exitsure), listener);
				isExit.setButton2(getString(R.string.app_exitno), listener);
				// 显示对话框
				isExit.show();

			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returns null when the asset cannot be opened.
	 */
	private static Bitmap getImageFromAssetsFile(String fileName) {
		Bitmap image = null;
		AssetManager am = _activity.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	public static Uri getShareUri() {
		System.out.println("失败。。。。。。。。。。。。");
		return null;
	}

	/**
	 * Initialises ShareSDK on every call, then builds a one-key share with a fixed body and store
	 * link, attaching the PNG that onCreate wrote to savePath.
	 */
	private void showShare() {

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.icon, getString(R.string.app_name));
		oks.setTitle(getString(R.string.share));
		Locale.getDefault();

		System.out.println("随机数。。。" + (int) (Math.random() * 10));
		String body = "Long-lost cutting type game! To explore new sources of energy, we aliens start this island adventure, join us and experience the coolest alien technology!";

		oks.setText(body
				+ " Please click : https://play.google.com/store/apps/details?id=com.valvovik.floatingislandsrescue");
		oks.setImagePath(savePath);

		oks.show(this);
	}

	public void showShare(int iType, int iIndex) {

	}

	/**
	 * Reads the DATA column of the first row. The uri must yield at least one row, or getString
	 * fails on the empty cursor.
	 */
	protected String getAbsoluteImagePath(Uri uri) {

		String[] proj = { MediaStore.Images.Media.DATA };

		Cursor cursor = managedQuery(uri, proj, null, null, null);

		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

		cursor.moveToFirst();

		return cursor.getString(column_index);

	}

	/**
	 * Creates any missing parent folders, then writes the bitmap as PNG. The stream is always
	 * closed and close errors are ignored, while write errors still propagate to the caller.
	 */
	public static void saveBitmapToFile(Bitmap b, String file)
			throws IOException {
		BufferedOutputStream os = null;
		try {
			File f = new File(file);

			// With savePath this gives "/mnt/sdcard" as the folder. A path with no separator makes
			// lastIndexOf return -1, and substring then throws.
			int end = file.lastIndexOf(File.separator);
			String _filePath = file.substring(0, end);

			File filePath = new File(_filePath);
			if (!filePath.exists()) {
				filePath.mkdirs();// 目录不存在的情况下，创建目录。
			}

			f.createNewFile();
			os = new BufferedOutputStream(new FileOutputStream(f));
			b.compress(Bitmap.CompressFormat.PNG, 100, os);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public Bitmap getRes(int resID) {
		Resources res = getResources();
		return BitmapFactory.decodeResource(res, resID);
	}

	public static void showAlert(final String title, final String content) {
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(_activity);
				dialog.setTitle(title);
				dialog.setMessage(content);
				dialog.setPositiveButton("确定", null);
				dialog.show();
			}
		});
	}

	public static void showToast(final String text) {

		_activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(_activity, text, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Refreshes the status synchronously before returning it: 1 when the active network is
	 * available, 0 otherwise.
	 */
	public static int checkNet(String name) {

		_activity.onCheckNetHander();

		return m_iNetworkStatus;
	}

	public static int m_iNetworkStatus = 1;

	/**
	 * The Runnable is invoked directly with run(), so the check happens on the caller's thread
	 * before checkNet reads m_iNetworkStatus.
	 */
	private void onCheckNetHander() {

		new Runnable() {
			public void run() {
				// 使用系统的网络管理
				ConnectivityManager cm = (ConnectivityManager) _activity
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// 获取默认的网络连接器中的网络信息
				NetworkInfo info = cm.getActiveNetworkInfo();

				if (info != null) {
					m_iNetworkStatus = ((info.isAvailable() == true) ? 1 : 0);
				} else {
					m_iNetworkStatus = 0;
				}

			}
		}.run();

	}

	/**
	 * Stores the type, then on the UI thread either reports failure (billing not ready) or starts
	 * a purchase. The request code is type + 1000, and the SKU doubles as the developer payload.
	 */
	public static void BuyHandler(final int iType) {

		m_iBuyType = iType;
		Log.d("AppActivity", "--------------buyandroidads---------------"
				+ m_iBuyType);
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mHelper == null || mSetupDone == false) {
					Log.d("AppActivity",
							"--------------buyandroidads--run---OnBuyResult----------"
									+ m_iBuyType);
					OnBuyResult(false, m_iBuyType);
					return;
				}

				if (m_iBuyType == 2) {
					// Clears any async operation the helper still marks as running, so
					// launchPurchaseFlow is not blocked by an earlier unfinished call.
					mHelper.flagEndAsync();
					mHelper.launchPurchaseFlow(_activity,
							BUY_IAP_IDS[m_iBuyType], m_iBuyType + 1000,
							_activity.mPurchaseFinishedListener,
							BUY_IAP_IDS[m_iBuyType]);
				} else {
					ReBuyHander();
				}

				Log.d("AppActivityf", "buyandroidads == sendMessage");
			}
		});
	}

	/**
	 * Every purchase outcome goes through here, so native code always receives it on the GL
	 * thread.
	 */
	public static void OnBuyResult(final boolean bResult, final int iIndex) {
		_activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativePurchaseCallback(bResult, iIndex);
			}
		});
	}

	/**
	 * Queries the inventory for the current SKU with details. mQueryFinishedListener then consumes
	 * an owned copy or buys directly.
	 */
	public static void ReBuyHander() {
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mHelper != null) {
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add(BUY_IAP_IDS[m_iBuyType]);

					mHelper.queryInventoryAsync(true, additionalSkuList,
							_activity.mQueryFinishedListener);
				}

			}
		});
	}

	/**
	 * Shows a debug dialog with message 1, 2 or 3. Other labels get a title only, and both buttons
	 * just close it.
	 */
	public static void setdelog(int labelid) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(_activity);
		dialog.setTitle("测试信息");

		if (1 == labelid)
			dialog.setMessage("关闭广告");
		else if (2 == labelid)
			dialog.setMessage("重置购买");
		else if (3 == labelid)
			dialog.setMessage("重置购买失败");

		dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog.show();
	}

	/**
	 * Billing gets the result first, and only results it does not handle reach the superclass. The
	 * Facebook plugins receive every result either way.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("", "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// Pass on the activity result to the helper for handling
		if (mHelper != null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to
				// in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d("", "onActivityResult handled by IABUtil.");
				// For type 0 a false outcome is also posted whenever the helper handles the
				// result.
				if (m_iBuyType == 0) {
					OnBuyResult(false, m_iBuyType);
				}
			}
		}
		facebookLoginPlugin.onActivityResult(requestCode, resultCode, data);
		facebookPostPlugin.onActivityResult(requestCode, resultCode, data);
		facebookSendRequestsPlugin.onActivityResult(requestCode, resultCode,
				data);
	}

	/**
	 * An already-owned item counts as success. Any other failure is reported false. Every
	 * remaining result is reported as success.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED == result
					.getResponse()) {
				Log.d("AppActivity", "have buyed: " + result);
				OnBuyResult(true, m_iBuyType);
			} else if (result.isFailure()) {
				Log.d("AppActivity", "Error purchasing: " + result);
				OnBuyResult(false, m_iBuyType);
			} else {
				if (purchase.getSku().equals(BUY_IAP_IDS[m_iBuyType])) {
					Log.d("AppActivity", "---------setbuyandroidads()------");
				}
				OnBuyResult(true, m_iBuyType);
				Log.d("AppActivity", "---------Nothing------");
			}
		}
	};

	/**
	 * On success an owned copy of the SKU is consumed first, and the purchase is only launched
	 * after consumption. With no owned copy the purchase is launched directly.
	 */
	IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (result.isFailure()) {
				Log.d("AppActivity", "Helper handle error :" + result.toString());
				OnBuyResult(false, m_iBuyType);
			} else {
				String price = inventory.getSkuDetails(
						BUY_IAP_IDS[m_iBuyType]).getPrice();
				Log.d("AppActivity", "In-app Billing return BUY_ADS_ID: "
						+ price);

				Purchase purchase = inventory
						.getPurchase(BUY_IAP_IDS[m_iBuyType]);
				if (purchase != null) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					Log.d("AppActivity", "rebuy purchase");
				} else {

					mHelper.flagEndAsync();
					mHelper.launchPurchaseFlow(_activity,
							BUY_IAP_IDS[m_iBuyType], m_iBuyType + 1000,
							_activity.mPurchaseFinishedListener,
							BUY_IAP_IDS[m_iBuyType]);

				}

			}
		}
	};

	/**
	 * A successful consume leads straight into a new purchase of the same SKU. A failed consume
	 * ends the flow with a false result.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess()) {
				Log.d("AppActivityf", "rebuyandroidads() google callback Success");

				mHelper.flagEndAsync();
				mHelper.launchPurchaseFlow(_activity,
						BUY_IAP_IDS[m_iBuyType], m_iBuyType + 1000,
						_activity.mPurchaseFinishedListener,
						BUY_IAP_IDS[m_iBuyType]);

			} else {
				Log.d("AppActivityf", "rebuyandroidads() google callback error"
						+ result);
				OnBuyResult(false, m_iBuyType);
			}
		}
	};

	// In-app Billing
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * Pause and resume both forward to AppEventsLogger and the three plugins, so the deactivate
	 * and activate calls stay paired.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
		facebookLoginPlugin.onPause();
		facebookPostPlugin.onPause();
		facebookSendRequestsPlugin.onPause();
	}

	@Override
	public void onResume() {
		Log.d("ww", "UnityAdsTestStartActivity->onResume()");
		super.onResume();

		AppEventsLogger.activateApp(this);
		// Rebinds Unity Ads to this instance, since it may be a recreated activity.
		UnityAds.changeActivity(this);
		UnityAds.setListener(this);

		facebookLoginPlugin.onResume();
		facebookPostPlugin.onResume();
		facebookSendRequestsPlugin.onResume();
	}

	/**
	 * Lets each Facebook plugin save its own state after the superclass saves its state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		facebookLoginPlugin.onSaveInstanceState(outState);
		facebookPostPlugin.onSaveInstanceState(outState);
		facebookSendRequestsPlugin.onSaveInstanceState(outState);
	}
}
