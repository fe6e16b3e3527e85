/*
 * Copies the fields of an existing Notification, plus texts, intents, icon and progress values
 * passed in, into one Notification.Builder. Callers can then add actions and an expanded style
 * before calling build. Each style method works on that same builder, so its settings appear only
 * in a later build.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

class NotificationBuilderWrapper {

	private Notification.Builder builder;

	@SuppressWarnings("deprecation")
	public NotificationBuilderWrapper(Context ctx, Notification n,
			CharSequence contentTitle, CharSequence contentText,
			CharSequence contentInfo, RemoteViews tickerView, int number,
			PendingIntent contentIntent, PendingIntent fullScreenIntent,
			Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen,
			int priority, CharSequence subText) {
		builder = new Notification.Builder(ctx)
				.setWhen(n.when)
				.setSmallIcon(n.icon, n.iconLevel)
				.setContent(n.contentView)
				.setTicker(n.tickerText, tickerView)
				.setSound(n.sound, n.audioStreamType)
				.setVibrate(n.vibrate)
				.setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
				.setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
				.setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
				.setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				.setDefaults(n.defaults)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setSubText(subText)
				.setContentInfo(contentInfo)
				.setContentIntent(contentIntent)
				.setDeleteIntent(n.deleteIntent)
				.setFullScreenIntent(fullScreenIntent,
						(n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
				.setLargeIcon(largeIcon)
				.setNumber(number)
				.setShowWhen(showWhen)
				.setPriority(priority)
				.setProgress(progressMax, progress, progressIndeterminate);
	}

	public Notification build() {
		return builder.build();
	}

	public void addAction(int icon, CharSequence title,
			PendingIntent intent) {
		builder.addAction(icon, title, intent);
	}

	public void setBigPictureStyle(CharSequence bigContentTitle,
			boolean useSummary, CharSequence summaryText, Bitmap picture,
			Bitmap bigLargeIcon, boolean bigLargeIconSet) {
		// Creating the style with the builder attaches it, so bp need not be kept; the large icon
		// and summary are set only when their flags are true.
		Notification.BigPictureStyle bp = new Notification.BigPictureStyle(builder)
				.setBigContentTitle(bigContentTitle)
				.bigPicture(picture);
		if (bigLargeIconSet)
			bp.bigLargeIcon(bigLargeIcon);
		if (useSummary)
			bp.setSummaryText(summaryText);
	}

	public void setBigTextStyle(CharSequence bigContentTitle,
			boolean useSummary, CharSequence summaryText, CharSequence bigText) {
		Notification.BigTextStyle bt = new Notification.BigTextStyle(builder)
				.setBigContentTitle(bigContentTitle)
				.bigText(bigText);
		if (useSummary)
			bt.setSummaryText(summaryText);
	}

	@SuppressWarnings("unchecked")
	public void setInboxStyle(CharSequence bigContentTitle,
			boolean useSummary, CharSequence summaryText, ArrayList inboxText) {
		Notification.InboxStyle is = new Notification.InboxStyle(builder)
				.setBigContentTitle(bigContentTitle);
		if (useSummary)
			is.setSummaryText(summaryText);
		// inboxText must hold only CharSequence elements; each becomes one inbox line, in list
		// order.
		for (CharSequence s : (ArrayList<CharSequence>) inboxText)
			is.addLine(s);
	}
}
