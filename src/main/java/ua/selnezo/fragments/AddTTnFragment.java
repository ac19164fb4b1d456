/*
 * Collects document numbers into a pending list that the user can then submit as a batch. A number
 * is typed, entered with the Done key, or prefilled from the clipboard when it is not already
 * tracked. Once the formatter reports a number of the correct size, it is added after a short
 * debounce. Before a number joins the adapter's list it is checked against the deleted and tracked
 * stores and against duplicates. The list is written to shared preferences in onDestroyView and
 * read back in initUI. The add button hands the list to AddTtnHelper, which reports back through
 * onSuccess or onFailure; on success an UpdateRealmListEvent is posted and the host activity is
 * finished.
 */
package ua.selnezo.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.adapters.AddTtnAdapter;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.event.listenrs.DocumentNumberListener;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.interfaces.OnAddTtn;
import ua.selnezo.util.AddTtnHelper;
import ua.selnezo.util.BaseItemAnimator;
import ua.selnezo.util.ClipboardHelper;
import ua.selnezo.util.DBHelper;
import unnamed.FormattingTextWatcher;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.np.NPToolBar;
import unnamed.FieldUtils;

public class AddTTnFragment
		extends NovaPoshtaFragment
		implements View.OnClickListener, AddTtnAdapter.IAddTtnAdapterOnRemoveFromList, Cleanable, OnAddTtn
{
	/**
	 * Runs the debounced auto-add. All of its pending callbacks are dropped in onDestroyView.
	 */
	private final Handler mHandler = new Handler();

	private NovaPoshtaActivity mActivity;
	private EditText mEnterTtnNumber;
	private View mBtnClear, mEnterTtnLayout, mAddTtnWrapper, mMainView;
	private AddTtnHelper mAddTtnHelper;
	private RecyclerView mAddedDocsListView;
	private AddTtnAdapter mAddedDocsListAdapter;
	private MaterialDialog mUserDeletedDocumentDialog;
	private MaterialDialog mAskAboutListClearDialog;
	private NPToolBar mNPToolBar;

	/**
	 * RecyclerView adds & remove animator
	 */
	public static class FlipInTopXAnimator
			extends BaseItemAnimator
	{
		@Override
		protected void animateRemoveImpl(RecyclerView.ViewHolder holder)
		{
			// Removed items flip upward to -90 degrees around their top edge; the pivot is set in
			// preAnimateRemoveImpl.
			ViewCompat.animate(holder.itemView)
					.rotationX(-90)
					.setDuration(getRemoveDuration())
					.setInterpolator(mInterpolator)
					.setListener(new DefaultRemoveVpaListener(holder))
					.start();
		}

		@Override
		public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
		                             int fromLeft, int fromTop, int toLeft, int toTop)
		{
			super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
			// Forces the old item back to full opacity after the base change setup. Returning true
			// reports that there is animation work pending.
			ViewCompat.setAlpha(oldHolder.itemView, 1f);
			return true;
		}

		@Override
		protected void preAnimateRemoveImpl(RecyclerView.ViewHolder holder)
		{
			holder.itemView.setPivotY(0f);
		}

		@Override
		protected void preAnimateAddImpl(RecyclerView.ViewHolder holder)
		{
			// Added items start folded at -90 degrees around their top edge, and animateAddImpl
			// rotates them down to 0.
			holder.itemView.setPivotY(0);
			ViewCompat.setRotationX(holder.itemView, -90);
		}

		@Override
		protected void animateAddImpl(RecyclerView.ViewHolder holder)
		{
			ViewCompat.animate(holder.itemView)
					.rotationX(0)
					.setDuration(getAddDuration())
					.setInterpolator(mInterpolator)
					.setListener(new DefaultAddVpaListener(holder))
					.start();
		}
	} // /RecyclerView adds & remove animator

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// saving the entered, not yet added number
		if (mEnterTtnNumber != null && !TextUtils.isEmpty(mEnterTtnNumber.getText()))
		{
			// Only non-empty text is saved, and restoreData reads it back under the same key.
			outState.putString("ttn_number_bundle_key", mEnterTtnNumber.getText().toString());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null)
		{
			// restoreData already ran from onCreateView, so this call sets the same saved text
			// again.
			restoreData(savedInstanceState);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mMainView = inflater.inflate(R.layout.add_ttn_fragment, container, false);
		mActivity = getParentActivity();
		initUI();
		initToolBar();
		// Restoring before the clipboard check means a saved number wins, because the clipboard
		// only fills an empty field.
		restoreData(savedInstanceState);
		checkAndHandleClipboard();
		mAddTtnHelper = new AddTtnHelper(mActivity, this);
		return mMainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// From API 19 the view is pulled up by the status bar height. When that height is reported
		// as 0, half the toolbar height is used instead, so a toolbar of 112 gives a top margin of
		// -56.
		if (DeviceInfo.hasAPI(19))
		{
			int systemBarHeight = mNPToolBar.getStatusBarHeight();
			if (systemBarHeight <= 0)
			{
				systemBarHeight = (int) mNPToolBar.getToolBarHeight() / 2;
			}
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			lp.setMargins(lp.leftMargin, -systemBarHeight, lp.rightMargin, lp.bottomMargin);
			view.setLayoutParams(lp);
		}
	}

	private void checkAndHandleClipboard()
	{
		if (!isAlive())
		{
			return;
		}

		Activity parentActivity = getParentActivity();
		// Text already in the field, whether restored or typed, is never replaced by the
		// clipboard.
		if (parentActivity == null || parentActivity.isFinishing() || !TextUtils.isEmpty(mEnterTtnNumber.getText()))
		{
			return;
		}

		String ttnInClipboard = ClipboardHelper.getDocNumberFromClipboard(parentActivity);
		// Only numbers that are not already tracked are prefilled.
		if (!TextUtils.isEmpty(ttnInClipboard) && !DBHelper.isDocNumberTracked(ttnInClipboard))
		{
			mEnterTtnNumber.setText(ttnInClipboard);
		}
	}

	private void initToolBar()
	{
		mNPToolBar = (NPToolBar) mMainView.findViewById(R.id.tool_bar);
		mNPToolBar.setTitleResAndBack(mActivity, R.string.add_ttn, !NovaPoshtaApp.isTablet());
		// Relies on initUI having run first, so that mEnterTtnNumber is already assigned.
		mNPToolBar.setClearButtonWithCallback(this::onCleanFormDataClick, mEnterTtnNumber);
	}

	private void initUI()
	{
		// list of added doc numbers
		mAddedDocsListView = (RecyclerView) mMainView.findViewById(R.id.added_doc_numbers_listView);
		mAddedDocsListView.setHasFixedSize(true);
		mAddedDocsListView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
		mAddedDocsListView.setItemAnimator(new FlipInTopXAnimator());
		mAddedDocsListAdapter = new AddTtnAdapter(getParentActivity(), this);
		// Brings back the pending list that onDestroyView saved.
		ArrayList<String> storedNumbers = SharedPrefsHelper.getAddDocsList();
		if (storedNumbers != null && storedNumbers.size() > 0)
		{
			mAddedDocsListAdapter.getAddedDocs().addAll(storedNumbers);
			mAddedDocsListAdapter.notifyDataSetChanged();
		}
		mAddedDocsListView.setAdapter(mAddedDocsListAdapter);

		// enter ttn field
		mEnterTtnNumber = (EditText) mMainView.findViewById(R.id.add_ttn_number_value);
		mBtnClear = mMainView.findViewById(R.id.add_ttn_number_btn_clear);
		mBtnClear.setOnClickListener(this);
		mBtnClear.setAlpha(0.4f);
		mEnterTtnLayout = mMainView.findViewById(R.id.add_ttn_layout);
		mActivity.setEditField(mEnterTtnLayout, mEnterTtnNumber);

		mAddTtnWrapper = mMainView.findViewById(R.id.add_ttn_number_btn_wrapper);
		mAddTtnWrapper.setOnClickListener(this);

		mEnterTtnNumber.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Done submits the current text. Returning false leaves the editor free to do its
				// default action as well.
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					onAddDocNumber(v.getText().toString());
				}
				return false;
			}
		});

		mFieldsValidator.setTargetButtonAndFields(mAddTtnWrapper, this, mAddedDocsListView);

		// formatting the entered number
		mEnterTtnNumber.addTextChangedListener(new FourDigitsFormatter(mAddTtnWrapper, this, mEnterTtnNumber, new DocumentNumberListener()
		{
			// postDelayed variables
			String docNumber;
			// docNumber is read when the runnable runs, so the latest value set by onCorrectSize
			// is the one added.
			final Runnable delayedClick = new Runnable()
			{
				@Override
				public void run()
				{
					onAddDocNumber(docNumber);
				}
			};

			@Override
			public void onCorrectSize(String value)
			{
				// restarts the delayed add, so only the latest value is added
				AddTTnFragment.this.mHandler.removeCallbacks(delayedClick);
				this.docNumber = value;
				// A 111 ms debounce. If two correct-size values arrive 50 ms apart, the first post
				// is removed and only the second number is added.
				AddTTnFragment.this.mHandler.postDelayed(delayedClick, 111);
			}
		}));


		mEnterTtnNumber.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Only changes the clear button's alpha; the button stays clickable either way.
				setBtnClearEnabled(s.length() != 0);
			}

			@Override
			public void afterTextChanged(Editable s) { }
		});
		// Set after both watchers are attached, so the clear button starts dimmed at 0.4 alpha.
		mEnterTtnNumber.setText("");
	}

	@Override
	public void onClick(View clickedView)
	{
		switch (clickedView.getId())
		{
			case R.id.add_ttn_number_btn_clear:
			{
				mEnterTtnNumber.setText("");
				break;
			}
			case R.id.add_ttn_number_btn_wrapper:
			{
				Log.i("R.id.add_ttn_number_btn_wrapper CLICKED");
				onAddTtnButtonClick();
				break;
			}
		}
	}

	private void onAddTtnButtonClick()
	{
		// When the helper returns true, the pending list is cleared from both the adapter and the
		// stored preferences.
		if (mAddTtnHelper.onAddTtnButtonClick(mAddedDocsListAdapter))
		{
			doListClear();
		}
	}

	private void setBtnClearEnabled(boolean isEnabled)
	{
		mBtnClear
				.animate()
				.alpha((isEnabled ? 1.0f : 0.4f))
				.setDuration(150L);
	}

	private void restoreData(Bundle savedInstanceState)
	{
		if (savedInstanceState != null && savedInstanceState.containsKey("ttn_number_bundle_key"))
		{
			mEnterTtnNumber.setText(savedInstanceState.getString("ttn_number_bundle_key"));
		}
	}

	/**
	 * On success the event lets list screens refresh before the host activity closes. On failure
	 * only the progress dialog is hidden.
	 */
	private void hideDialog(boolean success, String ttn)
	{
		if (success)
		{
			EventBus.getDefault().post(new UpdateRealmListEvent());
			hideProgressDialog();
			if (!mActivity.isFinishing())
			{
				mActivity.finish();
			}
		}
		else
		{
			hideProgressDialog();
		}
	}

	@Override
	public void onDestroyView()
	{
		// Drops any pending delayed add so it cannot run against a destroyed view, then stores the
		// list for initUI to restore.
		mHandler.removeCallbacksAndMessages(null);
		SharedPrefsHelper.saveAddDocsList(mAddedDocsListAdapter.getAddedDocs());
		super.onDestroyView();
		hideProgressDialog();
	}

	@Override
	public void onSuccess(String docNumber)
	{
		if (isAlive())
		{
			hideDialog(true, docNumber);
		}
		// Runs even when the fragment is no longer alive.
		onFinish();
	}

	@Override
	public void onFailure(String docNumber, APIError error)
	{
		// If the fragment is gone, a failure shows no dialog at all.
		if (isAlive())
		{
			hideDialog(false, docNumber);
			showNPServerErrorDialog(error);
		}
	}

	private void onAddDocNumber(String formattedDocNumber)
	{
		onAddDocNumber(formattedDocNumber, false);
	}

	private void onAddDocNumber(String formattedDocNumber, boolean skipDeletedCheck)
	{
		if (TextUtils.isEmpty(formattedDocNumber))
		{
			return;
		}
		// Remove any char that isn't a number
		String docNumber = formattedDocNumber.trim().replaceAll("\\D", "");
		if (!NumberUtils.isValidTtn(docNumber))
		{
			return;
		}
		// check that TTn isn't in deleted list
		boolean isDeletedTTn = DBHelper.isDocNumberDeleted(docNumber);
		if (isDeletedTTn)
		{
			if (!skipDeletedCheck)
			{
				showDialogUserDeletedDocument(docNumber);
				return;
			}
			else
			{
				DBHelper.removeDocNumberFromDeleted(docNumber);
			}
		}
		// checks, that docNumber isn't tracked (exist in tracked docs database)
		if (DBHelper.isDocNumberTracked(docNumber))
		{
			NovaPoshtaApp.showToast(R.string.already_tracked_ttn);
		}
		else
		{
			// A false result from the adapter means the number is already in the pending list.
			if (!mAddedDocsListAdapter.addDocNumber(docNumber))
			{
				NovaPoshtaApp.showToast(R.string.already_added_doc_number);
			}
			else
			{
				// rotation animation for editText pasting
				mEnterTtnLayout
						.animate()
						.setDuration(150L)
						.rotationX(90)
						.setListener(new AnimatorListenerAdapter()
						{

							@Override
							public void onAnimationStart(Animator animation)
							{
								mEnterTtnNumber.setClickable(false);
							}

							@Override
							public void onAnimationEnd(Animator animation)
							{
								mEnterTtnLayout.setRotationX(-90);
								mEnterTtnNumber.setText("");
								mEnterTtnLayout
										.animate()
										.rotationX(0)
										.setDuration(150L)
										.setListener(new AnimatorListenerAdapter()
										{
											@Override
											public void onAnimationEnd(Animator animation)
											{
												mEnterTtnNumber.setClickable(true);
											}
										});
							}
						});
				// The count is read after the add, so the list scrolls to the new last item.
				mAddedDocsListView.smoothScrollToPosition(mAddedDocsListAdapter.getCount() - 1);
			}
		}
	}

	private void showDialogUserDeletedDocument(final String docNumber)
	{
		mUserDeletedDocumentDialog = new MaterialDialog.Builder(getParentActivity())
				.title(R.string.dialog_sure_undelete_doc_number_title)
				.content(R.string.dialog_sure_undelete_doc_number_message, docNumber)
				.positiveText(R.string.dialog_yes_button)
				.negativeText(R.string.dialog_no_button)
				.negativeColorRes(R.color.material_red_500)
				.titleColorRes(R.color.main_black)
				.positiveColorRes(R.color.material_red_500)
				.contentColorRes(R.color.main_black_light)
				.backgroundColorRes(R.color.main_white)
				.onPositive(new MaterialDialog.SingleButtonCallback()
				{
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
					{
						onAddDocNumber(docNumber, true);
					}
				})
				.build();
		mUserDeletedDocumentDialog.show();
	}

	@Override
	public void onRemoveDocNumber(int countOfAddedDocNumbers)
	{
		// Removing the last item disables the add button and greys it. A non-zero count re-enables
		// it but does not restore its colour here.
		mAddTtnWrapper.setEnabled(countOfAddedDocNumbers > 0);
		if (!mAddTtnWrapper.isEnabled())
		{
			mAddTtnWrapper.setBackgroundColor(ResHelper.getColor(R.color.main_gray));
		}
	}

	/**
	 * Clean button clicked.
	 *
	 * @param calledFromView view that called cleaning.
	 */
	@Override
	public void onCleanFormDataClick(View calledFromView)
	{
		askAboutListClear();
	}

	public void askAboutListClear()
	{
		// No dialog is shown when the list is empty, when the fragment is gone, or when one is
		// already showing, so dialogs never stack.
		if (mAddedDocsListAdapter.getCount() == 0 ||
				!isAlive() ||
				(mAskAboutListClearDialog != null && mAskAboutListClearDialog.isShowing()))
		{
			return;
		}
		mAskAboutListClearDialog = new MaterialDialog.Builder(getParentActivity())
				.title(R.string.dialog_sure_clear_added_doc_numbers_title)
				.content(R.string.dialog_sure_clear_added_doc_numbers_message)
				.positiveText(R.string.dialog_yes_button)
				.negativeText(R.string.dialog_no_button)
				.negativeColorRes(R.color.material_red_500)
				.titleColorRes(R.color.main_black)
				.positiveColorRes(R.color.material_red_500)
				.contentColorRes(R.color.main_black_light)
				.backgroundColorRes(R.color.main_white)
				.onPositive(new MaterialDialog.SingleButtonCallback()
				{
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
					{
						// doListClear already removes the stored list, so the next line repeats
						// that removal.
						doListClear();
						SharedPrefsHelper.removeAddDocsList();
					}
				})
				.build();
		mAskAboutListClearDialog.show();
	}

	/**
	 * Clears both the stored list and the adapter's list, hides the keyboard and greys the add
	 * button. It is also called when the helper reports a completed add.
	 */
	void doListClear()
	{
		SharedPrefsHelper.removeAddDocsList();
		mAddedDocsListAdapter.clearDocsList();
		FieldUtils.hideKeyboard(mEnterTtnNumber);
		mAddTtnWrapper.setBackgroundColor(ResHelper.getColor(R.color.main_gray));
	}
}
