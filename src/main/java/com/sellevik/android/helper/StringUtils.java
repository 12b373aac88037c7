/*
 * Static helpers with no shared mutable state: they read whole streams into byte arrays
 * (optionally through gzip), make random or letter-only strings and convert URL-encoded key=value
 * strings to and from maps. They also write English relative-time phrases, parse ints with a
 * fallback, join and split lists and format stack traces. Several of them log failures and return
 * partial or default results rather than throw.
 */
package com.sellevik.android.helper;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

/**
 * General useful string utilities
 */
public class StringUtils {

	/** The letters. */
	final protected static String LETTERS =
			"abcdefghijklmnopqrstuvwxyz" + 
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	final protected static String AGO = " ago";
	final protected static String AND = " and ";
	final protected static String UTF8 = "UTF-8";

	/**
	 * Returns null when the gzip header cannot be read; once reading starts, readStream returns
	 * whatever bytes it has.
	 */
	public static byte[] decompressGZIP(InputStream aInputStream) {
		byte[] bytes = null;
		try {
			GZIPInputStream gzipInputStream = new GZIPInputStream(aInputStream, 1024);
			bytes = readStream(gzipInputStream);
		} catch (Exception e) {
			Log.e("craigslist-notification", "Error decompressing.", e);
		}

		return bytes;
	}
	
	/**
	 * Reads to end of stream and closes the input; on an IOException the bytes read so far are
	 * still returned.
	 */
	public static byte[] readStream(InputStream aInputStream) {
		int len;
		byte[] buf = new byte[1024];
		ByteArrayOutputStream bytesOutputStream = new ByteArrayOutputStream();
		try {
			// A read of zero bytes also ends the loop, as does -1.
			while ((len = aInputStream.read(buf)) > 0) {
				bytesOutputStream.write(buf, 0, len);
			}
			aInputStream.close();
			bytesOutputStream.flush();
		} catch (IOException e) {
			Log.e("craigslist-notification", "Error decompressing.", e);
		} finally {
			try {
				bytesOutputStream.close();
			} catch (IOException e) {
				Log.e("craigslist-notification", "Error decompressing.", e);
			}
		}
		return bytesOutputStream.toByteArray();
	}
	
	/**
	 * Gets a random string of a particular size.
	 * 
	 * @param length The desired size.
	 * @return Returns the randomly generated string.
	 */
	public static String randomString(int length) {

		// Each character is drawn uniformly from this 62-character alphabet; a length of zero or
		// less gives "".
		String alphabet = "QAa0bcLdUK2eHfJgTP8XhiFj61DOklNm9nBoI5pGqYVrs3CtSuMZvwWx4yE7zR";
		StringBuilder builder = new StringBuilder();
		Random rand = new Random();

		for (int i = 1; i <= length; i++) {
			int index = rand.nextInt(62);
			builder.append(alphabet.charAt(index));
		}

		return builder.toString();
	}

	/**
	 * True only for a non-empty string made entirely of ASCII letters; digits, spaces and accented
	 * letters fail.
	 */
	public static boolean validateRegionId(String parm) {
		if (parm == null || "".equals(parm)) {
			return false;
		}

		for (int i = 0; i < parm.length(); i++) {
			if (LETTERS.indexOf(parm.charAt(i), 0) == -1)
				return false; 
		}
		return true;
	}

	public static HashMap<String, String> optionString2Hash(String szOptions) {
		return optionString2Hash(szOptions, "&");
	}

	/**
	 * Example: "a=1&b=x%20y&c" gives {a=1, b=x y}; a token with no "=" is skipped and a repeated
	 * key keeps its last value.
	 */
	public static HashMap<String, String> optionString2Hash(String szOptions, String delimiter) {

		HashMap<String, String> htOptions = new HashMap<String, String>();
		if (null != szOptions) {
			try {
				// split treats delimiter as a regular expression, so characters such as "|" or "."
				// must be escaped by the caller.
				String[] stOptions = szOptions.split(delimiter);
				for (String szToken : stOptions) {
					int iEqualPos = szToken.indexOf('=');

					if (0 <= iEqualPos) {
						String szValue = URLDecoder.decode(szToken.substring(iEqualPos + 1), UTF8); 
						String szKey = URLDecoder.decode(szToken.substring(0, iEqualPos), UTF8); 
						htOptions.put(szKey, szValue);
					}
				}
			} catch (Exception e) {
				Log.e("craigslist-notification", "Error urlencoding", e); 
			}
		}
		return htOptions;
	}

	/**
	 * Pairs come out in HashMap iteration order, not insertion order; empty keys are skipped, and
	 * a null value raises an exception that stops encoding, leaving a partial string.
	 */
	public static String optionHash2String(HashMap<String, String> htOptions) {
		StringBuilder builder = new StringBuilder(htOptions.size() * 5);

		Iterator<String> eKeys = htOptions.keySet().iterator();

		try {
			while (eKeys.hasNext()) {
				String szKey = eKeys.next();
				if (0 != szKey.length()) {
					String szValue = URLEncoder.encode(htOptions.get(szKey), UTF8);

					if (0 < builder.length())
						builder.append("&"); 

					builder.append(URLEncoder.encode(szKey, UTF8));
					builder.append("=");
					builder.append(szValue);
				}
			}
		} catch (Exception e) {
			Log.e("craigslist-notification", "Error urlencoding", e); 
		}
		return builder.toString();
	}

	/**
	 * Appends a phrase such as "3 days ago" for date minus base. A zero or negative span, or one
	 * under a minute, gives "a moment ago". The seconds are held in an int, so the span must fit
	 * in Integer.MAX_VALUE seconds.
	 */
	public static void calculateRelativeTime(StringBuilder sb, long date, long base, boolean extended){
		int seconds = (int)((date-base)/1000);
		int minutes = seconds / 60;
		int hours = minutes / 60;
		int days = hours / 24;
		int weeks = days / 7;
		
		// Months count 4 weeks each: 45 days gives weeks 6 and months 1, with 45 % 28 = 17 days
		// left, so extended mode writes "one month and 17 days ago".
		if( weeks > 4){
			int months = weeks / 4;
			sb.append(getNumber(months)).append(" month").append( months > 1 ? "s" : "" );
			days = days % ( 7 * 4 );
			if( extended ){
				if( months < 3 && days > 0 ){
					sb.append( AND ).append( getNumber( days ) ).append(" day").append( days > 1 ? "s" : "" );
				}
			}
		}else if( weeks > 0 ){
			sb.append(getNumber(weeks)).append(" week").append( weeks > 1 ? "s" : "" );
			// Example: 10 days gives weeks 1 and 10 % 7 = 3, so extended mode writes "one week and
			// 3 days ago".
			days = days % ( 7 * weeks );
			if( extended ){
				if( weeks < 3 && days > 0 ){
					sb.append( AND ).append(getNumber( days )).append(" day").append( days > 1 ? "s" : "" );
				}
			}
		}else if( days > 0 ){
			sb.append(getNumber(days)).append(" day").append( days > 1 ? "s" : "" );
			hours = hours % ( 24 * days );
			if( extended ){
				if( days < 3 && hours > 0 ){
					sb.append( AND ).append( getNumber( hours ) ).append(" hour").append( hours > 1 ? "s" : "" );
				}
			}
		}else if( hours > 0 ){
			sb.append(getNumber(hours)).append(" hour").append( hours > 1 ? "s" : "" );
			minutes = minutes % ( 60 * hours );
			if( extended ){
				if( hours < 4 && minutes > 0 ){
					sb.append( AND ).append( getNumber( minutes ) ).append(" minute").append( minutes > 1 ? "s" : "" );
				}
			}
		}else if( minutes > 0 ){
			sb.append(getNumber(minutes)).append(" minute").append( minutes > 1 ? "s" : "" );
		}else{
			sb.append("a moment");
		}
		
		sb.append( AGO );
	}
	
	/**
	 * Only 1 and 2 are spelled out; 0 and negative values stay as digits.
	 */
	public static String getNumber(int value){
		return value > 2 ? String.valueOf(value) : ( value == 1 ? "one" : value == 2 ? "two" : String.valueOf(value) );
	}
	
	/**
	 * Returns defaultValue for null or for any text Integer.parseInt rejects.
	 */
	public static int getInt(String s, int defaultValue){
		if(s != null){
			try{
				defaultValue = Integer.parseInt(s);
			}catch(Throwable err){}
		}
		return defaultValue;
	}

	/**
	 * Each element must be non-null, since toString is called on it; an empty collection gives "".
	 */
	public static String listToString(Collection<?> items, String separator){
		StringBuilder sb = new StringBuilder();
		for(Object o : items){
			if(sb.length() > 0) sb.append(separator);
			sb.append(o.toString());
		}
		return sb.toString();
	}
	
	/**
	 * Returns null for null input, otherwise a new list that may be empty.
	 */
	public static ArrayList<String> tokenize(String json, String delim){
		if (json == null) {
			return null;
		} else {
			ArrayList<String> res = new ArrayList<String>();
			tokenize(json, delim, res);
			return res;
		}
	}
	
	/**
	 * Each character of delim separates tokens; tokens are trimmed and empty ones dropped, and
	 * nothing happens if json or out is null.
	 */
	public static void tokenize(String json, String delim, ArrayList<String> out){
		if (json != null && out != null) {
			StringTokenizer tokens = new StringTokenizer(json, delim);
			String t;
			while (tokens.hasMoreElements()) {
				t = tokens.nextToken().trim();
				if (t.length() > 0) out.add(t);
			}
		}
	}
	
	public static String pluralString(String value, int amount){
		return amount > 1 ? value + "s" : value;
	}

	public static String pluralStringWithPrefix(String value, int amount){
		// No space is inserted: amount 3 with "day" gives "3days".
		return amount + pluralString(value, amount);
	}

	/**
	 * Captures the same text printStackTrace would print, cause chain included.
	 */
	public static String getStackTrace(final Throwable aThrowable) {
	    final Writer result = new StringWriter();
	    final PrintWriter printWriter = new PrintWriter(result);
	    aThrowable.printStackTrace(printWriter);
	    return result.toString();
	}
}
