package app.diff;

import item.ItemVisitor;

import node.DiffItem;

/**
 * A diff item equal only to itself; it visits nothing.
 */
public final class IdentityToken implements DiffItem {

	@Override
	public final int getType() {
		return 8;
	}

	@Override
	public final boolean equalsItem(DiffItem diffItem) {
		return diffItem == this;
	}

	@Override
	public final void accept(ItemVisitor visitor) {
		// Nothing to do
	}
}
