package app.common;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by key in natural String order.
 */
class EntryKeyComparator implements Comparator<Map.Entry<String, String>> {
	final ApiClient client;

	EntryKeyComparator(ApiClient paramApiClient) {
		this.client = paramApiClient;
	}

	@Override
	public int compare(Map.Entry<String, String> paramEntry1,
			Map.Entry<String, String> paramEntry2) {
		return compareByKey(paramEntry1, paramEntry2);
	}

	public int compareByKey(Map.Entry<String, String> paramEntry1,
			Map.Entry<String, String> paramEntry2) {
		// Compares keys by UTF-16 code unit, so "B" sorts before "a". A null key in either entry
		// throws NullPointerException.
		return paramEntry1.getKey().toString().compareTo(paramEntry2.getKey());
	}
}
