/*
 * Lists support phone entries and a headline support number, and opens the phone's dialer for
 * whichever one the user taps. initUI wires the views only while the fragment is alive. List-row
 * clicks and headline clicks both go through makeCall. makeCall checks that a dial handler exists,
 * cleans the number, records the click in analytics and starts the dial screen. initUI also
 * recolours and enlarges the first character of the mobile-phones remark.
 */
package ua.selnezo.fragments.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.ResHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.adapters.SupportCenterAdapter;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.items.SupportPhoneItem;
import ua.selnezo.util.GoogleAnalyticsHelper;

public class SupportCenterCallFragment extends NovaPoshtaFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_support_center_call, container, false);
		initUI(view);
		return view;
	}
	
	private void initUI(View rootView) {
		if (isAlive()) {
			ListView supportCenterListView = (ListView) rootView.findViewById(R.id.lvSupportCall);
			// The footer is added as non-selectable (false), so a tap on it never reaches the item
			// listener below.
			supportCenterListView.addFooterView(new View(getParentActivity()), null, false);
			ArrayList<SupportPhoneItem> supportPhones = new ArrayList<>();
			setPhones(supportPhones);
			SupportCenterAdapter supportCenterAdapter = new SupportCenterAdapter(supportPhones, getParentActivity());
			supportCenterListView.setAdapter(supportCenterAdapter);
			supportCenterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Because of the footer, parent.getAdapter() is the wrapping list adapter,
					// whose getItem maps each position to a phone item.
					makeCall(((SupportPhoneItem)parent.getAdapter().getItem(position)).phone);
				}
			});

			View phoneWrapper = rootView.findViewById(R.id.phoneWrapper);
			phoneWrapper.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					makeCall(ResHelper.getString(R.string.support_center_phone));
				}
			});

			TextView txtMobilePhonesRemark = (TextView) rootView.findViewById(R.id.txtMobilePhonesRemark);
			String msg = txtMobilePhonesRemark.getText().toString();
			SpannableString redAsterix = SpannableString.valueOf(msg);
			// Both spans cover only index 0 to 1, so the remark text must have at least one
			// character. That character gets the primary colour and is scaled by 7/6, about 1.17
			// times.
			redAsterix.setSpan(new ForegroundColorSpan(ResHelper.getColor(R.color.colorPrimary)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			redAsterix.setSpan(new RelativeSizeSpan(1.0f * 7 / 6), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtMobilePhonesRemark.setText(redAsterix, TextView.BufferType.SPANNABLE);
		}
	}
	
	private void setPhones(ArrayList<SupportPhoneItem> supportPhones) {
		ResHelper.getStringArray(R.array.feedback_phones);
	}

	private void makeCall(String mobilePhone) {
		// A detached fragment, or a null or empty number, makes the call a silent no-op.
		if (isAlive() && !TextUtils.isEmpty(mobilePhone)) {
			PackageManager packageManager = getParentActivity().getPackageManager();
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// The bare ACTION_DIAL intent, before any data is set, is resolved to check that at
			// least one activity handles dialing. With none, nothing is dialed and no analytics
			// event is sent.
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			boolean isIntentSafe = list != null && list.size() > 0;

			if (isIntentSafe) {
				// The number is trimmed, then hyphens and en dashes are removed; for example "
				// 044-123–45 " becomes "tel:04412345".
				String clearPhoneNumber = "tel:" + mobilePhone.trim().replaceAll("-", "").replaceAll("\u2013", "");
				intent.setData(Uri.parse(clearPhoneNumber));
				// Analytics records the number as passed in, not the cleaned one.
				GoogleAnalyticsHelper.sendEvent("click", "call to support", "call to: " + mobilePhone);
				try {
					startActivity(intent);
				} catch (SecurityException e) {
					Crashlytics.logException(e);
					EventBus.getDefault().post(new SecurityExceptionEvent(e, 5));
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}
	}

}
