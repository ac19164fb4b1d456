/*
 * RecyclerView adapter holding a list of document numbers without duplicates, followed by one
 * footer row. Callers add numbers with addDocNumber and read them back through getAddedDocs. Each
 * content row shows its number through FormattingTextWatcher.format and has a delete button whose
 * tag carries the row's position. Tapping delete removes that entry, rebinds the rows after it,
 * and reports the new count to the callback given at construction.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import ua.selnezo.R;
import unnamed.FormattingTextWatcher;

public class AddTtnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Two distinct view-type values, one for document rows and one for the footer. Only
	 * FOOTER_VIEW is tested in onCreateViewHolder and onBindViewHolder, so any other value is
	 * treated as a document row.
	 */
	private static final int CONTENT_VIEW = -2147483647;
	private static final int FOOTER_VIEW = -2147483646;

	private final LayoutInflater mLayoutInflater;
	private final ArrayList<String> mAddedDocs = new ArrayList<>();
	private final IAddTtnAdapterOnRemoveFromList onRemoveFromListCallBack;

	public interface IAddTtnAdapterOnRemoveFromList {
		void onRemoveDocNumber(int newCount);
	}

	public AddTtnAdapter(Context context, IAddTtnAdapterOnRemoveFromList onRemoveFromListCallBack) {
		mLayoutInflater = LayoutInflater.from(context);
		this.onRemoveFromListCallBack = onRemoveFromListCallBack;
	}

	private final View.OnClickListener onDeleteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View clickedView) {
			int position = (Integer) clickedView.getTag();
			onDelete(position);

		}
	};

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView;
		switch (viewType) {
			case FOOTER_VIEW:
				rowView = mLayoutInflater.inflate(R.layout.add_ttn_footer_item, parent, false);
				break;
			default:
				rowView = mLayoutInflater.inflate(R.layout.add_ttn_doc_entered_item, parent, false);
				break;

		}
		return new AddedDocViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case FOOTER_VIEW:
				break;
			default:
				AddedDocViewHolder itemViewHolder = ((AddedDocViewHolder) holder);
				String docNumber = mAddedDocs.get(position);
				// Only the first document row shows its divider.
				itemViewHolder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

				itemViewHolder.txtAddedDoc.setText(FormattingTextWatcher.format(docNumber));
				// The click listener reads this tag back as the position to delete.
				// notifyItemRangeChanged in onDelete rebinds the later rows, so their tags follow
				// their new positions.
				itemViewHolder.btnDeleteAddedDoc.setTag(position);
				itemViewHolder.btnDeleteAddedDoc.setOnClickListener(onDeleteClickListener);
				break;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		// Adds one row for the footer, so an empty list still shows the footer on its own;
		// getCount returns the document count only.
		return mAddedDocs.size() + 1;
	}

	public int getCount() {
		return mAddedDocs.size();
	}

	public ArrayList<String> getAddedDocs() {
		return mAddedDocs;
	}

	@Override
	public int getItemViewType(int position) {
		// The footer sits at index getCount(). With 3 documents, positions 0 to 2 are content rows
		// and position 3 is the footer.
		return position == getCount() ?
				FOOTER_VIEW :
				CONTENT_VIEW;
	}


	public void clearDocsList() {
		// Reports every document row, positions 0 to getCount()-1, as removed, then empties the
		// list; the footer row remains.
		notifyItemRangeRemoved(0, getCount());
		mAddedDocs.clear();

	}

	/**
	 * Positions at or past getCount(), such as a tag pointing at the footer, are ignored.
	 * Otherwise the rows from this position onward are rebound.
	 */
	void onDelete(final int position) {
		if (position < getCount()) {
			mAddedDocs.remove(position);
			notifyItemRemoved(position);
			notifyItemRangeChanged(position, getCount());
			onRemoveFromListCallBack.onRemoveDocNumber(mAddedDocs.size());
		}
	}

	/**
	 * Adds the number only if no equal string is already present and returns false for a
	 * duplicate. The new row is inserted just before the footer.
	 */
	public boolean addDocNumber(String docNumber){
		if (!mAddedDocs.contains(docNumber)) {
			mAddedDocs.add(docNumber);
			notifyItemInserted(getCount()-1);
			return true;
		}
		return false;
	}

	private static class AddedDocViewHolder extends RecyclerView.ViewHolder {
		public final View btnDeleteAddedDoc;
		public final TextView txtAddedDoc;
		public final View divider;

		private AddedDocViewHolder(View contentView) {
			super(contentView);
			divider = contentView.findViewById(R.id.divider1);
			txtAddedDoc = (TextView) contentView.findViewById(R.id.txtAddedDoc);
			btnDeleteAddedDoc = contentView.findViewById(R.id.btnDeleteAddedDoc);
		}
	}
}
