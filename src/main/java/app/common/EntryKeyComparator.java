/*
 * Orders string map entries by key with String.compareTo, so keys sort by UTF-16 code units: "B"
 * comes before "a", and "a1" comes before "a10".
 */
package app.common;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator<Map.Entry<String, String>> {
	final ApiClient client;

	EntryKeyComparator(ApiClient client) {
		this.client = client;
	}

	@Override
	public int compare(Map.Entry<String, String> entry1,
			Map.Entry<String, String> entry2) {
		return compareByKey(entry1, entry2);
	}

	public int compareByKey(Map.Entry<String, String> entry1,
			Map.Entry<String, String> entry2) {
		return entry1.getKey().toString().compareTo(entry2.getKey());
	}
}
