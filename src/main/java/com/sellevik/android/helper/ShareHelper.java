/*
 * Offers one content item (title, url, description, optional phone) through email, SMS, Twitter,
 * Facebook or any ACTION_SEND app, chosen from the list dialog that share builds. Only the Twitter
 * path is asynchronous. shortenURLAsync runs a background task that shortens url with the
 * credentials from ShareOptions and shows a wait dialog meanwhile. On success it passes the short
 * link to createTwitterMessage and then to shareTwitterMessage. attachImage adds a preview image
 * stream for the MMS and generic paths. destroy dismisses the wait dialog and cancels the pending
 * task.
 */
package com.sellevik.android.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

public class ShareHelper {
	
	/**
	 * Supplies per-item data the helper cannot derive: preview image sources, hashtag words,
	 * shortener credentials and a trailing signature for tweets; getBitlyCredentials must return
	 * at least two entries, read as creds[0] and creds[1].
	 */
	public interface ShareOptions {
		String getPreviewImageUrl();
		File getPreviewTempFile();
		String[] getTags();
		String[] getBitlyCredentials();
		String getSignature();
	}
	
	
	/**
	 * Space reserved in a 140-character tweet: 22 for the short link and 4 for the " (" and ") "
	 * that createTwitterMessage puts around it.
	 */
	static final int SIZE_URL = 22;
	static final int SIZE_STATIC = 4;
	
	Context context;
	
	public String url;
	public String title;
	public String description;
	public String phone;
	
	/**
	 * Must be non-null for the Twitter, image and shortening paths, which call it without a check.
	 */
	ShareHelper.ShareOptions opts;
	
	public ShareHelper(Context context, String subject, String url, String description, ShareHelper.ShareOptions opts) {
		this.context = context;
		this.title = subject;
		this.url = url;
		this.description = description;
		this.opts = opts;
	}
	
	/**
	 * Stored as fields so that onPostExecute and destroy can reach the current dialog and task.
	 */
	AlertDialog pleaseWaitDialog;
	ShareShorteningAsync shortenTask;
	
	public void destroy() {
		if(pleaseWaitDialog != null) pleaseWaitDialog.dismiss();
		if(shortenTask != null) shortenTask.cancel(true);
	}

	/**
	 * Percent-encodes url and title with the one-argument URLEncoder.encode, which uses the
	 * platform default charset; a null url or title throws.
	 */
	public String getShareFacebookUrl() {
		StringBuilder url = new StringBuilder();
        url.append("http://m.facebook.com/sharer.php?u=");
        url.append( URLEncoder.encode( this.url ));
        url.append("&t=");
        url.append( URLEncoder.encode( this.title ));
        return url.toString();
	}
	
	public void shareFacebook() {		
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( getShareFacebookUrl() ));
        context.startActivity( myIntent );
	}
	
	/**
	 * Blocks until BitlyAndroid replies, which is why ShareShorteningAsync calls it from
	 * doInBackground; it also sets a static service field that every instance shares.
	 */
	public String shortenURLSync() throws JSONException, IOException{
		BitlyAndroid.service = BitlyAndroid.BitlyService.JMP;
		String[] creds = opts.getBitlyCredentials();
		BitlyAndroid bitly = new BitlyAndroid(creds[0], creds[1]);
		BitlyAndroid.BitlyReply reply = bitly.getBitlyReply(url);
		return reply.getShortUrl();
	}
	
	/**
	 * Result protocol: doInBackground returns null on success and leaves the short link in the
	 * field result, and it returns an error message on failure; onPostExecute branches on that
	 * return value.
	 */
	class ShareShorteningAsync extends AsyncTask<String, String, String>{

		ShortenEvent shortenEvent;
		
		String result;
		
		public ShareShorteningAsync(ShortenEvent event) {
			this.shortenEvent = event;
		}
		
		@Override
		protected void onPreExecute() {
			showPleaseWaitDialog("Shortening url", "Please, wait..");
		}
		
		@Override
		protected String doInBackground(String... values) {
			
			// This local variable shadows the field, so a successful shortening still returns null
			// while the link goes into this.result; any exception turns the return into "Error
			// sharing".
			String result = null;
			
			try{
				this.result = shortenURLSync();
			}catch(Exception ex){
				Log.e("apphelper", "error shortening for "+url, ex);
				result = "Error sharing";
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before either branch runs; a non-null result is shown as a
			// toast and then reported through onError.
			if(pleaseWaitDialog != null && pleaseWaitDialog.isShowing()) pleaseWaitDialog.dismiss();
			if(result != null){
				Toast.makeText(context, result, Toast.LENGTH_LONG).show();
				shortenEvent.onError();
			}else{
				Dbg.debug("Shortening endeded: "+this.result);
				shortenEvent.onFinish(this.result);
			}
		}
	}
	
	interface ShortenEvent {
		void onFinish(String shortenedUrl);
		void onError();
	}
	
	public void shortenURLAsync(ShortenEvent event){
		// An AsyncTask can execute only once, so each call creates a new task; the field keeps
		// only the latest, and destroy cancels only that one.
		shortenTask = new ShareShorteningAsync(event);
		shortenTask.execute();
	}
	
	static final String[] toRemove = {"(", ")", "-", "*", ",", "#", "&", "+", "."};
	
	/**
	 * Produces "title (shortUrl) #Tag1 #Tag2 signature". The tag budget is 50 characters, cut to
	 * 20 for titles over 60 and to 10 for titles over 80; the loop stops only after the builder
	 * exceeds the budget, so the last tag added can overrun it.
	 */
	public String createTwitterMessage(String shortenUrl){
		StringBuilder sb = new StringBuilder(255);
		
		String[] tags = opts.getTags();
		int maxSize = 50;
		if( title.length() > 80 ){
			maxSize = 10;
		}else if( title.length() > 60 ){
			maxSize = 20;
		}
		if(tags != null){
			for(String s : tags){
				// Cuts a tag at each listed symbol in array order, but a symbol at index 0 is kept
				// because of idx > 0; "Pasta (fresh)" becomes "Pasta " at the "(".
				for(String r : toRemove){
					int idx = s.indexOf(r);
					if(idx > 0) s = s.substring(0, idx);
				}
				// Joins the words in CamelCase, so "quick DINNER ideas" gives "QuickDinnerIdeas";
				// empty pieces from repeated spaces are skipped.
				String ss[] = s.split(" ");
				String x = "";
				for(String tag : ss){
					if(tag.length() > 0){
						x = x.concat(tag.substring(0, 1).toUpperCase());
						if(tag.length() > 1) x = x.concat(tag.toLowerCase().substring(1, tag.length()));
					}
				}
				// A tag that reduces to nothing adds no "#".
				if(!"".equals(x)) sb.append("#").append(x).append(" ");
				if(sb.length() > maxSize) break;
			}
		}
		
		sb.append ( opts.getSignature() );
		
		// Example: tags plus signature of 30 characters give max = 140 - 30 - 22 - 4 = 84, so a
		// longer title is cut to 84 characters plus "...". max is kept at 0 or more, because
		// substring rejects a negative end.
		int max = Math.max(0, 140 - sb.length() - SIZE_URL - SIZE_STATIC);
		String text = title;
		if( max < text.length() ){
			 text = text.substring(0, max)+"...";
		}
		sb.insert(0, text+" ("+shortenUrl+") ");
		return sb.toString();
	}
	
	public void shareTwitter(){
		// Left empty because the task has already shown the error toast.
		shortenURLAsync(new ShortenEvent(){
			@Override
			public void onError() {
			}

			@Override
			public void onFinish(String shortenedURL) {
				String message = createTwitterMessage(shortenedURL);
				shareTwitterMessage(context, message);
			}
			
		});
	}
	
	/**
	 * Tries targets in fixed order, each only while success is false: first an installed activity
	 * whose class name equals the Twitter PostActivity, found among ACTION_SEND text/plain
	 * handlers; then two app-specific SendTweet actions; last the web status URL. That last
	 * startActivity has no catch.
	 */
	public void shareTwitterMessage(Context context, String message){
		boolean success = false;
		
		if (success == false) {
			try {
				Intent shareWithNativeTwitterIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareWithNativeTwitterIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
				shareWithNativeTwitterIntent.setType("text/plain");
				PackageManager pm = context.getPackageManager();
				List<ResolveInfo> activityList = pm.queryIntentActivities(
						shareWithNativeTwitterIntent, 0);
				for (int i = 0, size = activityList.size(); i < size; i++) {
					ResolveInfo app = activityList.get(i);
					if ("com.twitter.android.PostActivity".equals(app.activityInfo.name)) {
						ActivityInfo activity = app.activityInfo;
						ComponentName name = new ComponentName(
								activity.applicationInfo.packageName,
								activity.name);
						Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
						shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						// FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an
						// Activity.
						shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						shareIntent.setComponent(name);
						shareIntent.putExtra(Intent.EXTRA_TEXT, message);
						context.startActivity(shareIntent);
						success = true;
						break;
					}
				}
			} catch (android.content.ActivityNotFoundException ex) {
				Log.i("apphelper", "no twitter native", ex);
			}
		}
		
		if (success == false) {
			// success is set before the attempt and reset in the catch, so it ends true only if
			// startActivity did not throw.
			success = true;
			Intent shareWithTwidroidProIntent = new Intent( "com.twidroidpro.SendTweet" );
			shareWithTwidroidProIntent.putExtra( "com.twidroidpro.extra.MESSAGE", message );
			shareWithTwidroidProIntent.setType( "application/twitter" );
			try {
				context.startActivity( shareWithTwidroidProIntent );
			} catch ( android.content.ActivityNotFoundException ex ) {
				Log.i("apphelper", "no twidroidpro");
				success = false;
			}
		}
		
		if (success == false) {
			success = true;
			Intent shareWithTwidroidIntent = new Intent( "com.twidroid.SendTweet" );
			shareWithTwidroidIntent.putExtra( "com.twidroid.extra.MESSAGE", message);
			shareWithTwidroidIntent.setType( "application/twitter" );
			try {
				context.startActivity( shareWithTwidroidIntent );
			} catch ( android.content.ActivityNotFoundException ex ) {
				success = false;
				Log.i("apphelper", "no twidroid");
			}
		}

		if (success == false) {
			String URL = "http://twitter.com/home/?status="
					+ URLEncoder.encode(message) + "&source=recipeshare.example";
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
			context.startActivity(myIntent);
		}
	}
	
	/**
	 * Returns true only when EXTRA_STREAM was put on i. An existing preview temp file is
	 * preferred. Otherwise the cached bitmap for the preview URL is written as JPEG at quality 98
	 * to the upload temp file, but only while external storage is mounted. Any exception is logged
	 * and gives false.
	 */
	public boolean attachImage(Intent i){
		try{
			
			try{
				
				File f = opts.getPreviewTempFile();
				if(f == null) return false;
				if(f.exists()){
					Log.w("apphelper", "using existing preview image on "+url);
					Uri uri = Uri.fromFile ( f );
					i.putExtra ( Intent.EXTRA_STREAM, uri );
					return true;
				}else{
					Log.w("apphelper", "preview image didn't existed: "+url);
				}
			}catch(Exception ex){
				Log.w("apphelper", "share link didn't existed in file system");
			}
			
			String url = opts.getPreviewImageUrl();
			if(url == null) return false;
			// Cache entries are soft references whose bitmap may already be cleared, hence the
			// null check at each level.
			SoftReference<ThumbLoader.FastBitmapDrawable> r = ThumbLoader.cache.get(url);
			if(r != null && r.get() != null && r.get().getBitmap() != null){
				Bitmap bm = r.get().getBitmap();
				if (bm != null) { 
					if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ) { 
						File tempFile = SdcardUtils.getUploadTmpFile();
						if(!tempFile.exists()) tempFile.createNewFile();
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile), 8192);				
						bm.compress(Bitmap.CompressFormat.JPEG, 98, bos);
						bos.flush();
						bos.close();
						
						String filename = "file://"+tempFile.getAbsoluteFile();
						Dbg.debug("======= "+filename);
						
						Uri uri = Uri.parse(filename);
						i.putExtra ( Intent.EXTRA_STREAM, uri );
						return true;
					} else {
						Log.d("apphelper", "no image to share");
					}
				}
			}
			
		}catch( Exception ex ){
			Log.e("apphelper", "error loading attachment image", ex);
		}
		return false;
	}
	
	public void shareEmail() {
		shareEmail ( context, title, description, true);
	}
	
	/**
	 * In HTML mode the text goes through Html.fromHtml, so EXTRA_TEXT carries styled text rather
	 * than markup; failures such as a missing handler are logged, not thrown.
	 */
	public static void shareEmail(Context context, String title, String text, boolean isHTML) {
		try{
			Intent emailIntent = new Intent ( Intent.ACTION_SEND );

			if(isHTML)
				emailIntent.setType ( "text/html" );
			else
				emailIntent.setType ( "text/plain" );
			
			emailIntent.putExtra ( Intent.EXTRA_SUBJECT, title);
			emailIntent.putExtra ( Intent.EXTRA_TEXT, isHTML ? (CharSequence) Html.fromHtml(text) : (CharSequence) text);
			
			context.startActivity(Intent.createChooser(emailIntent, "Email:"));
		}catch(Exception ex){
			Log.e("apphelper", "Error while pressing a menu option", ex);
		}
	}
	
	public void startMmsIntent(Context context){
		Intent i = new Intent ( Intent.ACTION_SEND );
		attachImage(i);
		StringBuilder sb = new StringBuilder();
		sb.append("\n\nRead on:\n").append(url);
		// Example: a 30-character url makes sb 11 + 30 = 41 characters, so max = 250 - 41 + 3 =
		// 212. Longer text is cut to 212 characters plus "...", which gives a 256-character body.
		int max = 250 - sb.length() + 3;
		
		// The title and the description are joined by a new line and "~ ".
		String text = title+"\n~ "+description;
			
		if( text != null && text.length() > max ){
			text = text.substring(0, max) + "...";
		}
		
		sb.insert(0, text);
		
		i.putExtra("android.intent.extra.TITLE", title );
		i.putExtra("android.intent.extra.SUBJECT", title );
		i.putExtra("sms_body", sb.toString() );
		i.setType("image/png");

		context.startActivity ( Intent.createChooser ( i, "Select MMS application") );
	}
	
	public void shareOther() {
		Intent i = new Intent ( Intent.ACTION_SEND );

		// With no image, TEXT is the bare url; with an image, TITLE, TEXT and sms_body all become
		// title + " on " + url.
		String title = this.title;
		String message = title;
		String text = url;
		
		if(attachImage(i)){
			i.setType ( "image/png" );
			message = title+" on "+url; 
			text = message;
		} else {
			i.setType ( "text/plain" );
		}
		
		i.putExtra("android.intent.extra.TITLE", message );
		i.putExtra("android.intent.extra.SUBJECT", title );
		i.putExtra("android.intent.extra.TEXT", text );
		i.putExtra("sms_body", message );
		
		context.startActivity(Intent.createChooser(i, "Select Application"));
	}

	
	public void shareSMS() {
		// The body is the title, a blank line, then url; a null phone leaves out the address
		// extra.
		shareSMS(context, title+"\n\n"+url, phone);
	}

	public static void shareSMS(Context context, String title, String phone) {
		try{
			Intent sendIntent = new Intent ( Intent.ACTION_VIEW );
			if(phone != null) sendIntent.putExtra ( "address", phone );
			sendIntent.putExtra ( "sms_body", title ); 		
			sendIntent.setType( "vnd.android-dir/mms-sms" );
			context.startActivity ( sendIntent );
		}catch(Exception ex){
			Log.e("apphelper", "Error while sharing SMS:", ex );
		}
	}
	
	public void showPleaseWaitDialog(String title, String msg){
		// An indeterminate progress dialog, kept in the field so that onPostExecute and destroy
		// can dismiss it.
		this.pleaseWaitDialog = ProgressDialog.show(context, title, msg, true);
		this.pleaseWaitDialog.show();
	}
	
	public void share(final GAHelper ga){
		
		// which is the index into the item array built below, so the cases must follow that order;
		// email and SMS are tracked after sharing, the others before.
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
				switch ( which ) {
					case 0:
						shareEmail();
						ga.trackClick("share-email");
						break;
					case 1:
						shareSMS();
						ga.trackClick("share-sms");
						break;
					case 2:
						ga.trackClick("share-twitter");
						shareTwitter();
						break;
					case 3:
						ga.trackClick("share-facebook");
						shareFacebook();
						break;
					case 4:
						ga.trackClick("share-other");
						// Clears the previous upload temp file before shareOther, through
						// attachImage, may write a new one.
						SdcardUtils.cleanupOldUploadTmpFile();
						shareOther();
						break;
				}
				
			}
		};
		
		AlertDialog dialog = new AlertDialog.Builder(context).setItems(
				 new String [] { "Email", "SMS", "Twitter", "Facebook", "Other"}, 
				 l).setTitle("Share").create();
		
		dialog.show();
		
	}
}
