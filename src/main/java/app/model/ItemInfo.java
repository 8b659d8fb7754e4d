/*
 * Models an item with a name, enabled flag and callback; the choice, record click and record shown
 * hooks have empty bodies.
 */
package app.model;

/**
 * Every accessor throws a NullPointerException.
 */
public class ItemInfo {

	public String getName() {
		throw null;
	}

	public boolean isEnabled() {
		throw null;
	}

	public Callback getCallback() {
		throw null;
	}

	public void onChoiceClick() {
	}

	public void onRecordClick() {
	}

	public void onRecordShown() {
	}

	public interface Callback {
	}
}
