// Stand-in for the share SDK's OnekeyShare (not served by any registry): show(Context) hands the
// title, the text with the url and the image file to Android's own share sheet. The setters whose
// values that sheet has no place for ignore them.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;
import java.util.HashMap;

public class OnekeyShare {
	private String title, text, imagePath, url;
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() { }
	public void setTitle(String title) { this.title = title; }
	public void setTitleUrl(String titleUrl) { }
	public void setText(String text) { this.text = text; }
	public void setImagePath(String imagePath) { this.imagePath = imagePath; }
	public void setVenueName(String venueName) { }
	public void setVenueDescription(String venueDescription) { }
	public void setSilent(boolean silent) { }
	public void setTheme(OnekeyShareTheme theme) { }
	public void setDialogMode(boolean dialogMode) { }
	public void setUrl(String url) { this.url = url; }
	public void setComment(String comment) { }
	public void setSite(String site) { }
	public void setSiteUrl(String siteUrl) { }
	public void setCallback(PlatformActionListener callback) { this.callback = callback; }

	/** Starts an ACTION_SEND chooser; the callback hears onComplete once it started, else onError. */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, url == null || url.isEmpty() ? text : text + "\n" + url);
		if (imagePath != null && !imagePath.isEmpty()) {
			send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		}
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(chooser);
		} catch (RuntimeException e) {
			if (callback != null) callback.onError(null, 0, e);
			return;
		}
		// The SDK passes the platform that was shared to. Here, the platform is always null, the
		// action is 0 and the result map is empty.
		if (callback != null) callback.onComplete(null, 0, new HashMap<String, Object>());
	}
}
