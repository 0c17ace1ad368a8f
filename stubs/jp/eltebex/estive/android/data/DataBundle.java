package jp.eltebex.estive.android.data;

import java.util.HashMap;

/**
 * Stand-in for the estive engine's data bundle (the engine is not rebuilt): a key–value bundle.
 */
public class DataBundle {
	private final HashMap<String, Object> values = new HashMap<>();

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putLong(String key, long value) {
		values.put(key, value);
	}

	public int getInt(String key, int defaultValue) {
		Object value = values.get(key);
		return value instanceof Integer ? (Integer) value : defaultValue;
	}

	public long getLong(String key, long defaultValue) {
		Object value = values.get(key);
		return value instanceof Long ? (Long) value : defaultValue;
	}
}
