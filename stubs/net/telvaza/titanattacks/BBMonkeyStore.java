package net.telvaza.titanattacks;

import java.util.HashSet;

/**
 * Stand-in for the native billing store (no billing service here). It answers unpaid: the store
 * opens with the products it was given, every purchase ends without payment (result 1, cancelled)
 * and nothing is owned. Each request ends at once; the caller reads the result when it polls.
 */
class BBMonkeyStore {
	/** Only test code sets this: purchases are then paid, and bought non-consumables stay owned. */
	static boolean paid;
	static final HashSet<String> ownedIds = new HashSet<String>();

	BBProduct[] products = new BBProduct[0];
	int result;

	boolean IsRunning() {
		return false;
	}

	int GetResult() {
		return result;
	}

	void OpenStoreAsync(BBProduct[] items) {
		products = items;
		result = 0;
	}

	void BuyProductAsync(BBProduct item) {
		if (!paid) {
			result = 1;
			return;
		}
		if (item.type == 2) {
			ownedIds.add(item.identifier);
		}
		result = 0;
	}

	/** Marks each product owned or not. */
	void GetOwnedProductsAsync() {
		for (BBProduct p : products) {
			p.owned = ownedIds.contains(p.identifier);
		}
		result = 0;
	}
}
