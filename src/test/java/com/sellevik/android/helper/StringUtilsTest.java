/*
 * Robolectric tests of the StringUtils helpers, each case pairing an input with its exact output
 * or the fallback for bad input. ago() passes millis as the time elapsed since an event at
 * 1,000,000 ms, so negative millis put the event in the future.
 */
package com.sellevik.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
	/**
	 * In milliseconds, D is 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long S = 1000, M = 60 * S, H = 60 * M, D = 24 * H;

	private static String ago(long millis, boolean extended) {
		StringBuilder sb = new StringBuilder();
		StringUtils.calculateRelativeTime(sb, 1_000_000 + millis, 1_000_000, extended);
		return sb.toString();
	}

	@Test
	public void optionStringToMap() {
		// Later keys win (a=0 then a=1 gives 1), + becomes a space, a pair without = is skipped,
		// only the first = splits, and keys and values are percent-decoded.
		assertEquals(Map.of("a", "1", "b", "x y", "k", "v=w", "A", "="),
				StringUtils.optionString2Hash("a=0&b=x+y&c&k=v=w&a=1&%41=%3D"));
		assertEquals(Map.of("a", "1", "b", "2"), StringUtils.optionString2Hash("a=1|b=2", "\\|"));
		// A bad escape drops its pair and all that follow: c=3 is lost, a=1 kept.
		assertEquals(Map.of("a", "1"), StringUtils.optionString2Hash("a=1&b=%zz&c=3"));
		assertTrue(StringUtils.optionString2Hash(null).isEmpty());
	}

	@Test
	public void mapToOptionString() {
		HashMap<String, String> map = new HashMap<>(Map.of("a b", "x&y=z", "", "dropped"));
		// Encoding uses + for space and %26 and %3D, and the empty key is left out, which is why
		// it is removed before the round trip.
		assertEquals("a+b=x%26y%3Dz", StringUtils.optionHash2String(map));
		map.put("c", "é 1");
		map.remove("");
		assertEquals(map, StringUtils.optionString2Hash(StringUtils.optionHash2String(map)));
	}

	@Test
	public void relativeTime() {
		// Under a minute, or any future time, reads a moment ago; 90 s rounds down to one minute.
		assertEquals("a moment ago", ago(59 * S, true));
		assertEquals("a moment ago", ago(-5 * D, true));
		assertEquals("one minute ago", ago(90 * S, true));
		assertEquals("two hours ago", ago(2 * H + 30 * M, false));
		assertEquals("5 days ago", ago(5 * D + 3 * H, true));
		assertEquals("4 weeks ago", ago(30 * D, true));
		assertEquals("3 months ago", ago(100 * D, true));
	}

	@Test
	public void relativeTimeExtended() {
		// In these cases a second unit appears only after a leading one or two: 29 h is one day
		// and 5 hours, while 5 h 30 min is just 5 hours. Without extended, the second unit is
		// dropped.
		assertEquals("one hour and one minute ago", ago(H + M, true));
		assertEquals("two hours and 30 minutes ago", ago(2 * H + 30 * M, true));
		assertEquals("5 hours ago", ago(5 * H + 30 * M, true));
		assertEquals("one day and 5 hours ago", ago(29 * H, true));
		assertEquals("two weeks and 3 days ago", ago(17 * D, true));
		assertEquals("one month and 12 days ago", ago(40 * D, true));
		assertEquals("one month ago", ago(40 * D, false));
	}

	@Test
	public void numbers() {
		assertEquals("one", StringUtils.getNumber(1));
		assertEquals("two", StringUtils.getNumber(2));
		assertEquals("3", StringUtils.getNumber(3));
		assertEquals("0", StringUtils.getNumber(0));
		assertEquals(42, StringUtils.getInt("42", 7));
		// No trimming or partial parse: a leading space, trailing letters and 2147483648, one past
		// Integer.MAX_VALUE, all give the default.
		for (String bad : new String[] { null, "", "4x", " 5", "2147483648" }) {
			assertEquals(7, StringUtils.getInt(bad, 7));
		}
	}

	@Test
	public void tokenize() {
		assertNull(StringUtils.tokenize(null, ","));
		// Each delimiter character splits, tokens are trimmed and empty ones dropped; only null
		// input gives null.
		assertEquals(List.of("a", "b c", "d"), StringUtils.tokenize(" a , ,b c;;d ", ",;"));
		assertTrue(StringUtils.tokenize(" , ", ",").isEmpty());
	}

	@Test
	public void validateRegionId() {
		assertTrue(StringUtils.validateRegionId("sfBay"));
		for (String bad : new String[] { null, "", "sf-bay", "sf1", "é" }) {
			assertFalse(bad, StringUtils.validateRegionId(bad));
		}
	}

	@Test
	public void decompressGZIP() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
			gz.write("hello gzip".getBytes(StandardCharsets.UTF_8));
		}
		byte[] out = StringUtils.decompressGZIP(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals("hello gzip", new String(out, StandardCharsets.UTF_8));
		assertNull(StringUtils.decompressGZIP(new ByteArrayInputStream("not gzip".getBytes())));
	}

	@Test
	public void pluralAndList() {
		// Only counts above 1 add s, so 0 stays singular.
		assertEquals("day", StringUtils.pluralString("day", 0));
		assertEquals("day", StringUtils.pluralString("day", 1));
		assertEquals("days", StringUtils.pluralString("day", 2));
		assertEquals("3days", StringUtils.pluralStringWithPrefix("day", 3));
		assertEquals("1, 2, 3", StringUtils.listToString(Arrays.asList(1, 2, 3), ", "));
		assertEquals("", StringUtils.listToString(Collections.emptyList(), ", "));
	}

	@Test
	public void randomString() {
		assertEquals("", StringUtils.randomString(0));
		assertTrue(StringUtils.randomString(200).matches("[A-Za-z0-9]{200}"));
	}
}
