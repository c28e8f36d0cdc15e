/*
 * Builds, shows and cancels Android notifications for incoming push messages. showNotification
 * either calls handleNotification or, on the push service thread, starts a ShowNotificationTask on
 * a new thread. handleNotification downloads any big text or big picture into per-message storage,
 * then either broadcasts the big-text message or calls sendNotification. sendNotification builds
 * the Notification with buildNotification or with a NotificationStyle, attaches a content
 * PendingIntent, and posts it under an id from parseNotificationId. The styled path also
 * broadcasts the message details to the target package and records posted ids in the shared
 * pendingIds queue, which later calls drain to cancel them.
 */
package app.tracking;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.PushSettings;
import cn.jpush.android.SdkGlobals;
import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.zip.Adler32;

import stats.StatisticsReporter;
import util.DeviceUtils;
import util.FileDownloader;
import util.FileUtils2;
import util.Log2;
import util.PathUtils;
import util.StringUtils2;

public final class NotificationHelper {
	/**
	 * Decoded text table, read by index; its entries serve as service names, intent actions, extra
	 * keys, class-name fragments and log text across the class.
	 */
	private static final String[] strings;
	/**
	 * Ids posted by the styled path of sendNotification, oldest at the head; it holds no
	 * duplicates and no ids of type-1 messages.
	 */
	private static Queue<Integer> pendingIds;
	static {
		// obfuscated string table, decoded with a repeating 5-char XOR key
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", ""
		};
		// Sized to match the 40 encoded entries, so indexes 0 to 39 are the only valid ones for
		// strings.
		String [] s = new String[40];
		for (int index = 0; index < s.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			while (pos < chars.length) {
				// The key character depends only on pos % 5, so the same position in every entry
				// uses the same key character.
				chars[pos] = (char) (chars[pos] ^ ((pos) % 5 == 0 ? '\"' : (pos) % 5 == 1 ? 'j' : (pos) % 5 == 2 ? 'Y' : (pos) % 5 == 3 ? '\6' : '\\'));
				pos++;
			}
			// Interning lets equal decoded entries share one String instance.
			s[index] = new String(chars).intern();
		}
		strings = s;
		pendingIds = new LinkedList<Integer>();
	}

	/**
	 * Builder ids 0, 2, 3 and -1 get their own icons; any other id keeps ic_menu_share.
	 */
	public static int getDefaultIcon(int mBuilderId) {
		int icon =  android.R.drawable.ic_menu_share;

		switch(mBuilderId){
		case 0:
			icon = android.R.drawable.sym_action_email;
			break;

		case 2:
			icon = android.R.drawable.star_big_on;
			break;

		case 3:
			icon = android.R.drawable.ic_menu_gallery;
			break;

		case -1:
			int v = 0;
			// Looks up an app-defined drawable constant by reflection, so the app can supply its
			// own icon for builder id -1.
			HashMap<String, Integer> map = getConstantsFromClass(strings[28], new String[]{strings[27]});
			try {
				// If the constant was not found, get returns null and unboxing it throws; the
				// catch leaves v at 0, so the star icon below is used.
				v = map.get(strings[27]);
			} catch (Exception e) {
				Log2.error();
			}

			if (v > 0) {
				icon = v;
			} else {
				icon = android.R.drawable.star_big_on;
			}

			break;
		}

		return icon;
	}

	public static int getNotificationId(PushMessage message, int category) {
		String value;

		// A non-empty overrideMsgId wins over msgId, so an override message reuses the id of the
		// notification it replaces.
		if (StringUtils2.isEmpty(message.overrideMsgId)) {
			value = message.msgId;
		} else {
			value = message.overrideMsgId;
		}
		return parseNotificationId(value, category);
	}

	public static Notification buildNotification(Context context, int request_id, Intent intent,
			PushMessage message, boolean isCustomIcon, boolean isMultiActivity) {
		int iconId = -1;
		// With a custom icon, the app's launcher icon is used; a lookup failure resets iconId to
		// -1 so the default icon is picked below.
		if (isCustomIcon) {
			Log2.debug();
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
						256);
				iconId = info.applicationInfo.icon;
			} catch (PackageManager.NameNotFoundException e) {
				iconId = -1;
				Log2.logCaught();
			}
		}
		if (iconId < 0) {
			iconId = getDefaultIcon(message.builderId);
		}

		Notification.Builder builder = new Notification.Builder(context.getApplicationContext())
		        .setWhen(System.currentTimeMillis())
		        .setSmallIcon(iconId)
		        .setTicker(message.content);

		int defaults = 0;
		// alertType maps 0 to all defaults, 1 to sound, 2 to vibrate, and 3 or any other value to
		// lights.
		switch (message.alertType) {
		case 0:
			defaults = Notification.DEFAULT_ALL;
			break;
		case 1:
			defaults = Notification.DEFAULT_SOUND;
			break;
		case 2:
			defaults = Notification.DEFAULT_VIBRATE;
			break;
		case 3:
			defaults = Notification.DEFAULT_LIGHTS;
			break;
		default:
			defaults = Notification.DEFAULT_LIGHTS;
			break;
		}
		builder.setDefaults(defaults);
		// Each setDefaults call replaces the earlier value, so alertEnabled overrides the
		// alertType choice, and silence time then clears all effects.
		if (message.alertEnabled) {
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
			if (DeviceUtils.isSilenceTime(context)) {
				builder.setDefaults(0);
			}
		}

		PendingIntent pendingIntent = null;
		// The request code is the notification id, so with FLAG_UPDATE_CURRENT each notification
		// keeps its own PendingIntent instead of overwriting another's extras.
		if (isMultiActivity) {
			pendingIntent = PendingIntent.getBroadcast(context, request_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pendingIntent = PendingIntent.getActivity(context, request_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Notification notification = null;
		if (!StringUtils2.isEmpty(message.bigPicturePath)) {
			// custom notification layout: use RemoteView
			try {
				Bitmap bitmap = null;
				bitmap = BitmapFactory.decodeFile(message.bigPicturePath);
				// An unreadable picture file makes the whole build return null, and the caller
				// then posts nothing.
				if (bitmap == null) {
					Log2.warn();
					return null;
				}
				HashMap<String, Integer> map = getConstantsFromClass(strings[34], new String[]{strings[35]});
				Integer view_id = map.get(strings[35]);
				map = getConstantsFromClass(strings[33], new String[]{strings[36]});
				Integer layout_id = map.get(strings[36]);
				// Both the layout and the image view must resolve to positive resource ids through
				// reflection; otherwise no notification is built.
				if (view_id == null || layout_id == null || view_id <=0 || layout_id <= 0) {
					Log2.warn();
					return null;
				}

				// init RemoteView
				RemoteViews contentView = new RemoteViews(context.getPackageName(), layout_id);
				contentView.setImageViewBitmap(view_id, bitmap);
				builder.setContent(contentView);
				builder.setContentIntent(pendingIntent);

			} catch (Exception e) {
				Log2.logException();
				return null;
			}
		} else { // default simple Notification
			builder.setContentTitle(message.title)
			        .setContentText(message.content)
			        .setContentIntent(pendingIntent);
		}

		notification = builder.getNotification();
		// The flags are replaced outright, not combined, so the result holds only the single flag
		// picked by getNotificationFlags.
		notification.flags = getNotificationFlags(message.flagType);

		return notification;
	}

	/**
	 * Looks for an inner class whose name contains outClZs inside the app's own class (package
	 * name plus a fixed suffix) and reads the named int fields from it.
	 */
	public static HashMap<String, Integer> getConstantsFromClass(String outClZs, String[] constants) {
		// outClZs : part of the name of the inner class holding the constants

		if (StringUtils2.isEmpty(outClZs) || constants.length == 0)
			throw new NullPointerException(strings[31]);

		HashMap<String, Integer> values = new HashMap<String, Integer>();
		Class<?> r = null;
		Class<?> inners[] ;
		try {

			String seed = SdkGlobals.appContext.getPackageName();
			r = Class.forName(seed + strings[32]);

			// Only the first matching inner class is read; an exception stops the scan, and the
			// map holds only the constants read before it, so callers must treat a missing key as
			// not found.
			inners = r.getDeclaredClasses();
			for (Class<?> inner : inners) {
				if (inner.getName().contains(outClZs)) {
					for (String c : constants) {
						Field f = inner.getDeclaredField(c);
						values.put(c, f.getInt(c));
					}
					break;
				}
			}

		} catch (Exception e) {
			Log2.logException();
		}

		return values;
	}

	/**
	 * Polls until the queue is empty, cancelling each posted id oldest first.
	 */
	public static void cancelPending(Context context) {
		for (;;) {
			Integer id = pendingIds.poll();
			if (id == null) {
				return ;
			}
			cancelNotificationById(context, id);
		}
	}

	public static void cancelOverflow(Context context, int preserved) {
		// Cancels the oldest ids until `preserved` remain; for example, 7 queued with preserved 3
		// cancels the 4 oldest.
		int s = pendingIds.size() - preserved;
		if (s <= 0) {
			return;
		}
		for (int i = 0; i < s; i++) {
			Integer id = pendingIds.poll();
			if (id != null) {
				cancelNotificationById(context, id);
			}
		}
	}

	public static void showNotification(Context context, PushMessage message) {
		// handleNotification can block on network downloads, so on the push service thread the
		// message goes to a new thread instead.
		if (Thread.currentThread().getId() == PushService.serviceThreadId) {
			Log2.info();
			(new Thread(new ShowNotificationTask(context, message))).start();
			return;
		}

		handleNotification(context, message);
	}

	public static void cancelNotification(Context context, PushMessage message, int category) {
		new StringBuilder(strings[30]).append(message.msgId);
		Log2.debug();
		Context c = null;
		if (context == null) {
			c = SdkGlobals.appContext;
		} else {
			c = context;
		}

		NotificationManager notificationManager = (NotificationManager)c.getSystemService(strings[0]);
		// The id is derived the same way sendNotification derives it, so passing the same message
		// and category 0 cancels the notification that was posted.
		int notificationId = getNotificationId(message, category);
		notificationManager.cancel(notificationId);
	}

	public static void sendNotification(Context context, PushMessage message,
			boolean isCustomIcon, boolean isMultiActivity) {
		Log2.verbose();
		int category = 0;
		// Category 0 is passed to parseNotificationId, so non-numeric ids are hashed without a
		// segment offset.
		int notificationId = getNotificationId(message, category);

		// The plain path handles messages with no alert or no style; every other message goes
		// through the NotificationStyle path below.
		if (!message.alertEnabled || !message.hasStyle) {
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(strings[0]);

	        // send the notification the old way
	        Notification notification = null;	// default Notification
	        // A message with actions gets a broadcast intent that carries the message itself, so
	        // the receiver can act on the tapped notification.
	        if (message.actions != null && message.actions.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra(strings[14], message);
				intent.setAction(strings[16]);
				intent.addCategory(strings[19]);
	        	notification = buildNotification(context, notificationId, intent, message, isCustomIcon, true);
	        } else {
	        	notification = buildNotification(context, notificationId,
	        			DeviceUtils.buildContentIntent(context, message, isMultiActivity),
	        			message, isCustomIcon, false);
	        }
	        String strBigText = "";
	        if ((message instanceof NotificationMessage)) {	// notification
	        	strBigText = ((NotificationMessage) message).bigText;
			}
	        strBigText.length();

	        if (notification == null) {
				Log2.warn();
				return;
			}

	        // Without a remote icon to fetch, the receipt is reported with code 1018 and the
	        // notification is posted at once.
	        if (isCustomIcon || TextUtils.isEmpty(message.iconUrl)) {
				// no icon to download. go directly
	        	StatisticsReporter.report(message.msgId, 1018, null, context);
				notificationManager.notify(notificationId, notification);
			} else {
				// download the icon first, then notify
				NotificationHandler handler = new NotificationHandler(context.getMainLooper(),
                        notification, notificationManager);

				String savePath = context.getFilesDir().getAbsolutePath() + strings[20];
				FileDownloader.downloadFile(message.iconUrl, savePath,
				        new DownloadCallback(handler, notificationId, message));
			}
		}else{
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(strings[0]);
			// Only NotificationMessage carries extrasJson, so other message types stop here and
			// show nothing.
			if (!(message instanceof NotificationMessage)) {
				return;
			}
			Map<String, String> extras = new HashMap<String, String>();
			String msgContent = message.content;
			String title = message.title;
			String extraString = ((NotificationMessage)message).extrasJson;
			String pkg;
			// The target package defaults to this app's package when the message names none.
			if (StringUtils2.isEmpty(message.appPackage)) {
				pkg = context.getPackageName();
			} else {
				pkg = message.appPackage;
			}
			extras.put(strings[17], message.msgId);
			extras.put(strings[15], message.msgId);
			extras.put(strings[22], msgContent);
			if (!TextUtils.isEmpty(title)) {
				extras.put(strings[13], title);
			}
			if (!StringUtils2.isEmpty(extraString)) {
				extras.put(strings[26], extraString);
			}
			if (!StringUtils2.isEmpty(extraString)) {
				extras.put(strings[26], extraString);
			}

			// With no content, only the broadcast is sent, with notification id 0, so putExtras
			// adds no id extra.
			if (StringUtils2.isEmpty(msgContent)) {
				sendNotificationBroadcast(context, extras, 0,
						"", pkg, message);
				return;
			}

			NotificationStyle mStyle = SessionUtil.getStyle(message.styleId);
			String styleTag = mStyle.getStyleTag();
			Notification n = mStyle.buildNotification(msgContent, extras);
			if(n == null || StringUtils2.isEmpty(msgContent)) {
				Log2.warn(strings[10], strings[25]);
				return;
			}

			PendingIntent contentIntent = null;
			if (!message.isRichPush()) {
				Intent nI;
				// When PushReceiver is declared, the action gets a random UUID suffix.
				// PendingIntents with request code 0 that differ only in extras would otherwise
				// match each other and share one intent.
				if (DeviceUtils.hasComponent(context, PushReceiver.class.getCanonicalName())) {
					nI = new Intent(new StringBuilder(strings[21])
					.append(UUID.randomUUID().toString()).toString());
					nI.setClass(context, PushReceiver.class);
					nI.putExtra(strings[24], ""+message.notificationType);
				} else {
					Log2.info();
					nI = new Intent(strings[18]);
					nI.addCategory(pkg);
				}
				putExtras(nI, extras, notificationId);
				nI.putExtra(strings[22], msgContent);
				nI.putExtra(strings[23], pkg);

				if (!StringUtils2.isEmpty(styleTag)) {
					nI.putExtra(strings[5], styleTag);
				}

				// 1<<30 is PendingIntent.FLAG_ONE_SHOT, so the tap intent can be sent once.
				contentIntent = PendingIntent.getBroadcast(context, 0, nI, 1<<30);
			} else {
				Intent contentI = DeviceUtils.buildContentIntent(context, message, false);
				// Rich pushes open an activity directly, keyed by the notification id like
				// buildNotification.
				contentIntent = PendingIntent.getActivity(context, notificationId,
						contentI, PendingIntent.FLAG_UPDATE_CURRENT);
			}

			n.contentIntent = contentIntent;
			// notification effects
			if (!SessionUtil.isCustomStyle(message.styleId))
			{
				if(1 == message.notificationType) {
					// Type-1 messages are forced to auto-cancel, and the message field itself is
					// changed.
					message.flagType = 1;
				}
				n.flags = getNotificationFlags(message.flagType);
				if (n.defaults == 0) {
					n.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
				}
			}
			// Silence time clears effects for every style, custom ones included.
			if (DeviceUtils.isSilenceTime(context)) {
				n.defaults = 0;
			}

			// notify
			notificationManager.notify(notificationId, n);
			// Type-1 notifications are never queued, so the cap and cancelPending leave them
			// alone.
			if (!pendingIds.contains(notificationId) && message.notificationType != 1) {
				pendingIds.offer(notificationId);
			}

			// Only the single oldest id is removed per call; for example, with a maximum of 5 and
			// 6 queued, the head is cancelled and 5 remain.
			int pendNo = pendingIds.size() - PushSettings.getMaxNotificationCount(context);

			if (pendNo > 0) {
				try {
					int id = pendingIds.poll();
					// An id of 0 is dropped from the queue without cancelling anything.
					if (id != 0) {
						notificationManager.cancel(id);
					}
				} catch (Exception e) {
					Log2.error();
				}
			}

			// report received
			if(1 != message.notificationType) {
				StatisticsReporter.report(message.msgId, 1018, null, context);
			}

			sendNotificationBroadcast(context, extras, notificationId,
					styleTag, pkg, message);
		}
	}

	/**
	 * A key may have been posted with either segment, so both candidate ids are cancelled; a
	 * numeric key yields the same id twice.
	 */
	public static void cancelNotificationByKey(Context context, String msgId) {
		StringBuilder strbuilder = new StringBuilder(strings[1]);
		strbuilder.append(msgId);
		Log2.debug();
		Context c = null;
		if (context == null) {
			c = SdkGlobals.appContext;
		} else {
			c = context;
		}

		NotificationManager notificationManager = (NotificationManager)c.getSystemService(strings[0]);
		int notificationId = 0;
		notificationId = parseNotificationId(msgId, 0);
		notificationManager.cancel(notificationId);
		notificationId = parseNotificationId(msgId, 1);
		notificationManager.cancel(notificationId);
	}

	/**
	 * A numeric string is used as the id directly and segment is ignored. Any other string is
	 * hashed with Adler32, and segment shifts the hash by 13889152 per unit.
	 */
	private static int parseNotificationId(String value, int segment) {
		int id = 0;
		if (TextUtils.isEmpty(value)) {
			Log2.debug();
		} else {
			try {
				id = Integer.valueOf(value).intValue();
			} catch (Exception e) {
				Log2.error();
				Adler32 a32 = new Adler32();
				a32.update(value.getBytes());
				// The unsigned 32-bit checksum can turn negative when cast to int; for example, -5
				// becomes 5 after abs, and segment 1 then gives 13889157.
				id = (int)a32.getValue();
				if (id < 0)
					id = Math.abs(id);

				id = id + segment * 13889152;
				// The addition can overflow past Integer.MAX_VALUE, so the sign is corrected
				// again.
				if (id < 0)
					id = Math.abs(id);
			}
		}

		return id;
	}

	private static void sendNotificationBroadcast(Context context, Map<String, String> extras,
			int notification_id, String styleTag, String pkg, PushMessage message) {

		Log2.debug(strings[10], strings[9]);
		// The broadcast carries the same extras as the tap intent, plus rich-push details when
		// present.
		Intent nI = new Intent(strings[6]);
		putExtras(nI, extras, notification_id);
		if (!StringUtils2.isEmpty(styleTag)) {
			nI.putExtra(strings[5], styleTag);
		}

		if (message.isRichPush() && message instanceof NotificationMessage) {
			NotificationMessage nm = ((NotificationMessage)message);
			// The prefix is stripped from the start of htmlUrl only once, and the stripped URL is
			// written back into the message.
			if (nm.htmlUrl.startsWith(strings[8])) {
				nm.htmlUrl = nm.htmlUrl.replaceFirst(strings[8], "");
			}
			nI.putExtra(strings[4], nm.htmlUrl);

			if (nm.resources != null && nm.resources.size() > 0) {
				StringBuilder sb = new StringBuilder();
				String pathPrefix = PathUtils.getResourcePath(context, message.msgId);
				// Each resource name is placed under the message's resource path, and names
				// starting with the marked prefix are normalized first.
				for (String file:nm.resources) {
					if (file.startsWith(strings[7])) {
						file = FileUtils2.normalizeName(file);
					}
					if (StringUtils2.isEmpty(sb.toString())) {
						sb.append(pathPrefix).append(file);
					} else {
						sb.append("").append(pathPrefix).append(file);
					}
				}
				nI.putExtra(strings[3], sb.toString());
			}
		}

		// The category limits the broadcast to the target package's filters, and only receivers
		// holding pkg plus the fixed suffix as a permission get it.
		nI.addCategory(pkg);
		String easePermission = pkg + strings[2];
		context.sendBroadcast(nI, easePermission);
	}

	private static void putExtras(Intent nI, Map<String, String> extras, int notificationId) {
		Set<String> keys = extras.keySet();
		for (String k : keys) {
			nI.putExtra(k, extras.get(k));
		}
		// Id 0 means no notification was posted, so the id extra is left out.
		if (notificationId != 0) {
			nI.putExtra(strings[29], notificationId);
		}
	}

	/**
	 * 1 gives auto-cancel, 2 gives no-clear, and any other value gives show-lights.
	 */
	private static int getNotificationFlags(int z) {
		int flags = Notification.FLAG_SHOW_LIGHTS;	// default
		switch(z) {
		case 1:
			flags = Notification.FLAG_AUTO_CANCEL;
			break;
		case 2:
			flags = Notification.FLAG_NO_CLEAR;
			break;
		}

		return flags;
	}

	/**
	 * A null context falls back to the SDK's global application context.
	 */
	public static void cancelNotificationById(Context context, int notificationId) {
		new StringBuilder(strings[37]).append(notificationId);
		Log2.debug();
		Context c = null;
		if (context == null) {
			c = SdkGlobals.appContext;
		} else {
			c = context;
		}

		NotificationManager notificationManager = (NotificationManager)c.getSystemService(strings[0]);
		notificationManager.cancel(notificationId);
	}

	public static void handleNotification(Context context, PushMessage message) {
		// A message that references another one loads it first; if the load fails, nothing is
		// shown.
		if (!StringUtils2.isEmpty(message.refMsgId) && !message.refLoaded) {
			PushMessage msg = PushMessage.load(context, message);
			if (msg == null) {
				Log2.error();
				return;
			}
			msg.refLoaded = true;
		}

		// A non-negative bigTextMode sends the message as a broadcast instead of posting it here;
		// a null result from downloadBigText means the download failed and nothing is sent.
		if (message.bigTextMode >= 0) {
			// big text
			message = downloadBigText(context, message);
			if (message == null) {
				return ;
			}

			Intent intent = new Intent();
			// build the intent
			intent.setAction(strings[39]);
			intent.putExtra(strings[14], message);
		    context.sendBroadcast(intent);

		} else {
			message = downloadBigPicture(context, message);
			if (message == null) {
				return;
			}

			// Downloaded messages always use the default icon and a single-activity content
			// intent.
			sendNotification(context, message, false, false);
		}
	}

	private static PushMessage downloadBigPicture(Context context, PushMessage message) {
		// bigPictureReady skips the download when the picture was already saved, so calling this
		// again does not fetch it twice.
		if (!StringUtils2.isEmpty(message.bigPictureUrl) && !message.bigPictureReady) {
			Log2.info();
			byte [] bigPicture =
					FileDownloader.downloadBytes(message.bigPictureUrl, 5, 5000L, 4);
			if (bigPicture != null) {
				try {
					int p = message.bigPictureUrl.lastIndexOf("");
					String fileName = message.bigPictureUrl.substring(p+1);
					boolean isSuccessful = false;

					String downloadPath = PathUtils.getDownloadPath(context, message.msgId);
					String filePath = downloadPath + fileName;
					// A file name such as "../x" would resolve outside the message folder, so the
					// save is refused.
					if (!isInsideFolder(downloadPath, filePath)) {
						Log2.error();
						return null;
					}
					isSuccessful = FileUtils2.saveFile(filePath, bigPicture, context);
					if (isSuccessful) {
						// Storing the path makes buildNotification use the custom picture layout.
						message.bigPicturePath = filePath;
						message.bigPictureReady = true;
						new StringBuilder(strings[11]).append(filePath);
						Log2.verbose();
					} else {
						Log2.error();
						// Any save failure returns null, and handleNotification then drops the
						// message.
						return null;
					}
				} catch (Exception e) {
					Log2.logCaught();
					return null;
				}
			} else {
				new StringBuilder(strings[12]).append(message.bigPictureUrl);
				Log2.warn();
				return null;
			}

		}

		return message;
	}

	private static PushMessage downloadBigText(Context context, PushMessage message) {
		// Without a URL the message passes through unchanged; with one, the text is downloaded on
		// every call because no ready flag is kept.
		if (!StringUtils2.isEmpty(message.bigTextUrl)) {// got the file url. download it!
			Log2.info();
			byte [] bigText =
					FileDownloader.downloadBytes(message.bigTextUrl, 5, 5000L, 4);
			if (bigText != null) {
				try {
					int p = message.bigTextUrl.lastIndexOf("");
					String fileName = message.bigTextUrl.substring(p+1);
					boolean isSuccessful = false;

					String downloadPath = PathUtils.getDownloadPath(context, message.msgId);
					String filePath = downloadPath + fileName;
					if (!isInsideFolder(downloadPath, filePath)) {
						Log2.error();
						return null;
					}
					isSuccessful = FileUtils2.saveFile(filePath, bigText, context);
					if (isSuccessful) {
						// The saved file path goes into bigTextPath for the broadcast receiver to
						// read.
						message.bigTextPath = filePath;
						new StringBuilder(strings[11]).append(filePath);
						Log2.verbose();
					} else {
						Log2.error();
						return null;
					}
				} catch (Exception e) {
					Log2.logCaught();
					return null;
				}
			} else {
				new StringBuilder(strings[38]).append(message.bigTextPath);
				Log2.warn();
				return null;
			}
		}

		return message;
	}

	/**
	 * Compares canonical paths with a trailing separator, so /a/b/../c (canonical /a/c) and the
	 * sibling /a/bc both fail for folder /a/b. Canonicalization can throw IOException, which the
	 * callers' catch blocks turn into a null result.
	 */
	private static boolean isInsideFolder(String folder, String filePath) throws IOException {
		String base = new File(folder).getCanonicalPath();
		String target = new File(filePath).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}


}
