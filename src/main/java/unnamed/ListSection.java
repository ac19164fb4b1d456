/*
 * Keeps a section's rows in a mutable List and reports each clear, replace and append to the
 * observer from getObserver(). Range positions come from list sizes captured before the list
 * changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListSection extends  BaseSection {

	/**
	 * Shared with the caller: the constructor stores the given list as is, so outside changes show
	 * up here.
	 */
	protected List items;

	public ListSection() {
		this(new ArrayList());
	}

	public ListSection(List items) {
		this.items = items;
	}

	@Override
	public List getItems() {
		return items;
	}

	@Override
	public void clearItems(int oldSize) {
		// Reports a removal starting at the caller's oldSize position, counting the items held
		// before clearing.
		int size2 = items.size();
		this.items.clear();
		getObserver().onRangeRemoved(oldSize, size2);
	}

	@Override
	public void replaceItems(List newItems, int repeat, RangeMover rangeMover) {
		// сейвим старые значения
		int startNewRangeIndex = newItems.size();
		int startOldSectionSize = this.items.size();

		// If newItems is this same list, nothing is copied and both sizes passed on are equal.
		if (newItems != this.items) {
			if (!this.items.isEmpty()) {
				this.items.clear();
			}
			this.items.addAll(newItems);
		}

		if (rangeMover == null) {
			// Without a mover, RangeMover.simpleOp reports the change.
			rangeMover = RangeMover.simpleOp;
		}

		rangeMover.apply(getObserver(), startNewRangeIndex, startOldSectionSize, repeat);
	}

	@Override
	public void appendItems(List sectionItems, int positionInAdapter) {
		int oldSectionSize = this.items.size();
		this.items.addAll(sectionItems);
		// positionInAdapter is the section's offset, e.g. appending 2 items to 3 at offset 10
		// reports 2 inserted at 13.
		getObserver().onRangeInserted(oldSectionSize + positionInAdapter, sectionItems.size());
	}

	@Override
	public SectionItem get(int pos) {
		// Elements must be SectionItem instances, or the cast throws ClassCastException.
		return (SectionItem) this.items.get(pos);
	}

	@Override
	public int size() {
		return this.items.size();
	}

}
