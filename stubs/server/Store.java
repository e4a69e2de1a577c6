/*
 * Part of the stand-in for the app's servers (see StubServer): the in-memory data, as named tables
 * of rows, seeded from stubs/server/seed.json ({"table": [ {row}, ... ], ...}; "{today+N}" in a text
 * is a date relative to the start), plus the HTTP sessions. Row keys are the JSON keys the app's
 * beans read. Handlers run holding this store's lock; code outside a handler (a test reading what a
 * job wrote) goes through the synchronized methods.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

	/** One record: values are String, Long, Double, Boolean, List or Row. */
	public static final class Row extends LinkedHashMap<String, Object> {

		/** The value as text ("" when absent). */
		public String str(String key) {
			Object v = get(key);
			return v == null ? "" : String.valueOf(v);
		}

		/** The value as a number (0 when absent or not a number). */
		public long num(String key) {
			Object v = get(key);
			if (v instanceof Number) {
				return ((Number) v).longValue();
			}
			try {
				return Long.parseLong(str(key).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		/** A copy holding just these keys, in this order, absent ones as "". */
		public Map<String, Object> pick(String... keys) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (String k : keys) {
				Object v = get(k);
				m.put(k, v == null ? "" : v);
			}
			return m;
		}
	}

	private final Map<String, List<Row>> tables = new LinkedHashMap<String, List<Row>>();
	private final Map<String, Row> sessions = new HashMap<String, Row>();
	private final Random random = new SecureRandom();

	private Store() {
	}

	/** Loads seed.json and every seed-*.json beside it (one per area), tables merged. */
	static Store load(File seed) {
		Store s = new Store();
		File[] more = seed.getAbsoluteFile().getParentFile().listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
		s.read(seed);
		if (more != null) {
			java.util.Arrays.sort(more);
			for (File f : more) {
				s.read(f);
			}
		}
		return s;
	}

	private void read(File seed) {
		Store s = this;
		try (Reader in = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
			JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
			for (Map.Entry<String, JsonElement> table : root.entrySet()) {
				List<Row> rows = s.rows(table.getKey());
				for (JsonElement e : table.getValue().getAsJsonArray()) {
					rows.add((Row) plain(e));
				}
			}
		} catch (IOException | RuntimeException e) {
			throw new IllegalStateException("stub server: cannot read seed " + seed, e);
		}
	}

	private static Object plain(JsonElement e) {
		if (e.isJsonObject()) {
			Row row = new Row();
			for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
				row.put(f.getKey(), plain(f.getValue()));
			}
			return row;
		}
		if (e.isJsonArray()) {
			List<Object> list = new ArrayList<Object>();
			for (JsonElement x : e.getAsJsonArray()) {
				list.add(plain(x));
			}
			return list;
		}
		if (e.isJsonNull()) {
			return null;
		}
		JsonPrimitive p = e.getAsJsonPrimitive();
		if (p.isNumber()) {
			BigDecimal d = p.getAsBigDecimal();
			return d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
		}
		return p.isBoolean() ? (Object) p.getAsBoolean() : relativeDates(p.getAsString());
	}

	private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

	/** "{today}", "{today+3}", "{today-2}" in a seed text become that day (yyyy-MM-dd), so dated rows stay near the present. */
	private static String relativeDates(String text) {
		Matcher m = TODAY.matcher(text);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
			m.appendReplacement(b, LocalDate.now().plusDays(days).toString());
		}
		return m.appendTail(b).toString();
	}

	/** The live rows of a table (an empty table is made on first use). */
	public synchronized List<Row> rows(String table) {
		List<Row> rows = tables.get(table);
		if (rows == null) {
			rows = new ArrayList<Row>();
			tables.put(table, rows);
		}
		return rows;
	}

	/** The first row whose key holds this value (compared as text), or null. */
	public synchronized Row find(String table, String key, String value) {
		for (Row r : rows(table)) {
			if (r.str(key).equals(value)) {
				return r;
			}
		}
		return null;
	}

	/** Every row whose key holds this value (compared as text). */
	public synchronized List<Row> where(String table, String key, String value) {
		List<Row> found = new ArrayList<Row>();
		for (Row r : rows(table)) {
			if (r.str(key).equals(value)) {
				found.add(r);
			}
		}
		return found;
	}

	/** Adds the row; when it has no idKey it gets the next number after the table's highest. */
	public synchronized Row insert(String table, String idKey, Row row) {
		if (row.str(idKey).isEmpty()) {
			long max = 0;
			for (Row r : rows(table)) {
				max = Math.max(max, r.num(idKey));
			}
			row.put(idKey, String.valueOf(max + 1));
		}
		rows(table).add(row);
		return row;
	}

	/** Random digits, e.g. for SMS and picture codes. */
	public synchronized String digits(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(random.nextInt(10));
		}
		return b.toString();
	}

	synchronized Row session(String id) {
		return id == null ? null : sessions.get(id);
	}

	synchronized String newSession() {
		String id;
		do {
			id = Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase();
		} while (sessions.containsKey(id));
		sessions.put(id, new Row());
		return id;
	}
}
