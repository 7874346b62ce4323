/*
 * Tests for the shared utility classes. Each test builds its own helper objects, drives them
 * through their public methods, and asserts on returned values, on what listeners receive, or on
 * thread and garbage-collection state.
 */
package com.soltevo.nmsdk.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.nmsdk.common.logging.LogLevel;
import com.soltevo.nmsdk.common.logging.LogListener;
import com.soltevo.nmsdk.common.logging.LogMessage;
import com.soltevo.nmsdk.common.logging.NALogger;
import com.soltevo.nmsdk.common.text.DynamicTableWriter;
import com.soltevo.nmsdk.common.text.MapSubstitutionPatternContext;
import com.soltevo.nmsdk.common.text.SubstitutionPattern;
import com.soltevo.nmsdk.common.text.SubstitutionPatternSyntaxException;
import com.soltevo.nmsdk.common.timing.StopWatch;
import com.soltevo.nmsdk.common.util.AdaptivePoller;
import com.soltevo.nmsdk.common.util.Cache;
import com.soltevo.nmsdk.common.util.ChangeTracker;
import com.soltevo.nmsdk.common.util.ConfigProperty;
import com.soltevo.nmsdk.common.util.ListenerProxy;
import com.soltevo.nmsdk.common.util.StringUtils;
import com.soltevo.nmsdk.common.util.Utils;
import com.soltevo.nmsdk.common.util.Version;
import com.soltevo.nmsdk.common.xml.MapEntityResolver;
import com.soltevo.nmsdk.common.xml.NoSuchResourceException;
import com.soltevo.nmsdk.common.xml.XmlUtils;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class CommonUtilitiesTest {

	@Test
	void loggingReachesEveryListenerOnce() {
		final List<String> got = new ArrayList<String>();
		LogListener listener = new LogListener() {
			@Override
			public void append(LogMessage msg) {
				got.add(msg.getLevel() + " " + msg.localizedMessage());
			}
		};
		ListenerProxy<LogListener> proxy = new ListenerProxy<LogListener>(LogListener.class);
		LogMessage msg = new LogMessage(LogLevel.INFO, "test", MsgKey.UTIL_UNKNOWN_HOST, "a");
		// No listener is registered yet, so this message must reach no one; the single expected
		// entry below proves it was not buffered.
		proxy.proxy().append(msg);
		proxy.addListener(listener);
		// Adding the same listener twice must not deliver messages twice.
		proxy.addListener(listener);
		proxy.proxy().append(msg);
		assertEquals(List.of("INFO Unknown host: a"), got);

		NALogger.addListener(listener);
		// warn returns the formatted text as well as passing it to the listener, which records it
		// with the WARN level.
		assertEquals("Unknown host: nohost", NALogger.getLogger(getClass()).warn(MsgKey.UTIL_UNKNOWN_HOST, "nohost"));
		assertEquals("WARN Unknown host: nohost", got.get(got.size() - 1));
	}

	@Test
	void receivedMessageCastsDecimalParameters() {
		LogMessage received = new LogMessage();
		received.setParameters(List.of("12.5", "7"));
		// Parameters arrive as strings: "12.5" must come back as a Double and "7" as a Long.
		assertEquals(List.of(12.5, 7L), List.of(received.castParameters()));
	}

	@Test
	void stopWatchLogsWithoutTag() {
		// Set before the watch is created so that the logger for the untagged category is enabled
		// at trace level, which isEnabled then confirms.
		System.setProperty("org.slf4j.simpleLogger.log.stopwatch.untagged", "trace");
		StopWatch watch = new StopWatch().withCategory("untagged");
		assertTrue(watch.isEnabled());
		// Passes as long as timing and logging with no tag set throw nothing.
		watch.start().stopAndLog();
	}

	@Test
	void configPropertiesConvertTheirValues() {
		Properties props = new Properties();
		props.setProperty("int", "42");
		props.setProperty("bad", "forty");
		props.setProperty("file", "/tmp/x");
		props.setProperty("interval", "1000-30000");
		props.setProperty("double", "1.5");
		assertEquals(42, ConfigProperty.intProperty("int").lookup(props));
		// "forty" does not parse as an int, so the given default 7 is returned instead of an
		// exception.
		assertEquals(7, ConfigProperty.intProperty("bad", 7).lookup(props));
		assertEquals(new File("/tmp/x"), ConfigProperty.fileProperty("file").lookup(props));
		assertNotNull(ConfigProperty.intervalProperty("interval").lookup(props));
		// A missing key falls back to the default text "5", parsed as an interval.
		assertNotNull(ConfigProperty.intervalProperty("none", "5").lookup(props));
		assertEquals(1.5, ConfigProperty.doubleProperty("double").lookup(props));
		assertNull(ConfigProperty.stringProperty("none").lookup(props));
		// required() turns an unset property into a RuntimeException with the message checked
		// next.
		RuntimeException e = assertThrows(RuntimeException.class, () -> ConfigProperty.stringProperty("none").required().lookup(props));
		assertEquals("Configuration property none is not set.", e.getMessage());
	}

	@Test
	void pollerPollsUntilComplete() {
		final AtomicInteger checks = new AtomicInteger();
		// The condition first holds on its third call, so exactly three checks run.
		new AdaptivePoller(1, 4, 2).poll(() -> checks.incrementAndGet() == 3);
		assertEquals(3, checks.get());

		// An interrupt cancels the polling and stays set for the caller.
		checks.set(0);
		// With the interrupt flag already set, polling stops after one check. Thread.interrupted
		// then both asserts that the flag was kept and clears it for later tests.
		Thread.currentThread().interrupt();
		new AdaptivePoller(1, 4, 2).poll(() -> checks.incrementAndGet() == 3);
		assertTrue(Thread.interrupted());
		assertEquals(1, checks.get());
	}

	@Test
	void cacheScavengerSurvivesItsMessages() throws InterruptedException {
		Cache<String, String> cache = new Cache<String, String>("com.soltevo.test:type=Cache");
		cache.put("k", "v");
		cache.scavenge();
		Thread scavenger = null;
		// Looks up the scavenger by its thread name. It must still be alive after a scavenge and
		// settle into a timed wait, polled up to 100 times at 50 ms, about five seconds.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("CacheScavenger")) {
				scavenger = t;
			}
		}
		assertNotNull(scavenger, "the scavenger thread died");
		for (int i = 0; i < 100 && scavenger.getState() != Thread.State.TIMED_WAITING; i++) {
			Thread.sleep(50);
		}
		assertEquals(Thread.State.TIMED_WAITING, scavenger.getState());
		// The fresh entry survives scavenging.
		assertEquals("v", cache.get("k"));
	}

	@Test
	void cacheCountsEveryHitOfConcurrentGets() throws InterruptedException {
		Cache<String, String> cache = new Cache<String, String>();
		cache.put("k", "v");
		Thread[] threads = new Thread[2];
		for (int t = 0; t < threads.length; t++) {
			// Two threads each call get a million times. A hit count of exactly 2,000,000 shows
			// that no increment is lost between threads.
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 1000000; i++) {
					cache.get("k");
				}
			});
			threads[t].start();
		}
		for (Thread t : threads) {
			t.join();
		}
		assertEquals(2000000, cache.getHitCount());
	}

	@Test
	void substitutionPatternUsesBundleTokens() {
		Set<String> names = Set.of("a", "b");
		// The third argument names the variables the pattern must contain, so compiling "${b}"
		// without a fails with the message checked below.
		SubstitutionPattern pattern = SubstitutionPattern.compile("${a}-${b}", names, Set.of("a"));
		assertEquals("1-2", pattern.render(new MapSubstitutionPatternContext(Map.of("a", "1", "b", "2"))));
		SubstitutionPatternSyntaxException e = assertThrows(SubstitutionPatternSyntaxException.class,
				() -> SubstitutionPattern.compile("${b}", names, Set.of("a")));
		assertTrue(e.getMessage().startsWith("Required variables {a} ({a}) not found in pattern: ${b}"), e.getMessage());

		// The same delimiter on both sides of a variable.
		pattern = SubstitutionPattern.compile("|a|-|b|", names, null, "|", "|");
		assertEquals("1-2", pattern.render(new MapSubstitutionPatternContext(Map.of("a", "1", "b", "2"))));
	}

	@Test
	void tableWriterAlignsColumns() {
		DynamicTableWriter.Table table = new DynamicTableWriter.Table("Name", "Size");
		table.addRow("vol0", "100");
		StringBuilder out = new StringBuilder();
		new DynamicTableWriter().write(out, table);
		assertTrue(out.toString().matches("(?s)Name\\s+Size.*vol0\\s+100.*"), out.toString());

		// Headings and a row shorter than the widest row, and a last column with no text at all.
		table = new DynamicTableWriter.Table("Name", "Size");
		// Each cell is padded to its column's width and followed by one space, so "100" becomes
		// "100 " and then " ". The all-empty third column has width zero and adds nothing. The
		// one-cell vol1 row is padded with blanks to the same ten characters.
		table.addRow("vol0", "100", "");
		table.addRow("vol1");
		out = new StringBuilder();
		new DynamicTableWriter().write(out, table);
		String nl = System.lineSeparator();
		assertEquals("Name Size " + nl + "---- ---- " + nl + "vol0 100  " + nl + "vol1      " + nl, out.toString());
	}

	@Test
	void reflectiveToStringPrintsNumbersAndStopsAtCycles() {
		Node parent = new Node();
		parent.child = new Node();
		parent.child.parent = parent;
		// Both toString variants must print double and char fields as values. When child.parent
		// leads back to parent, they must stop rather than recurse forever; the checked prefix
		// ends just before that point.
		for (String s : List.of(StringUtils.reflectiveToString(parent), Utils.reflectiveToString(parent))) {
			assertTrue(s.startsWith("CommonUtilitiesTest.Node[weight=1.5,letter=x,parent=<null>,child=CommonUtilitiesTest.Node[weight=1.5,letter=x,parent="), s);
		}
	}

	static class Node {
		double weight = 1.5;
		char letter = 'x';
		Node parent;
		Node child;
	}

	@Test
	void versionComparesSegmentsAsNumbers() {
		assertTrue(new Version("8.10").isGreaterThan(new Version("8.9")));
		// Segments compare as numbers, so 10 ranks above 9, and the second check expects 8.1a
		// above 8.10.
		assertTrue(new Version("8.1a").isGreaterThan(new Version("8.10")));
	}

	@Test
	void changeTrackerCanBeCollected() throws InterruptedException {
		ChangeTracker<String> tracker = new ChangeTracker<String>(60000);
		tracker.addChange("a");
		assertEquals(List.of("a"), tracker.getChanges(0).getChanges());
		// Once the only strong reference is cleared, repeated gc calls over up to about one second
		// must empty the weak reference. That means nothing created by the tracker keeps it
		// reachable.
		WeakReference<ChangeTracker<String>> ref = new WeakReference<ChangeTracker<String>>(tracker);
		tracker = null;
		for (int i = 0; i < 50 && ref.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(ref.get());
	}

	@Test
	void xmlResolverAndTransformer() throws Exception {
		// addMapping checks at mapping time that the resource exists, and rejects a missing one
		// with the message below.
		NoSuchResourceException e = assertThrows(NoSuchResourceException.class,
				() -> new MapEntityResolver().addMapping("urn:x", "no/such.dtd"));
		assertEquals("Resource no/such.dtd mapped for urn:x does not exist.", e.getMessage());

		StringWriter out = new StringWriter();
		XmlUtils.Transform.identityTransformer().transform(new StreamSource(new StringReader("<a><b/></a>")), new StreamResult(out));
		// endsWith leaves room for an XML declaration written before the element.
		assertTrue(out.toString().endsWith("<a><b/></a>"), out.toString());
	}
}
