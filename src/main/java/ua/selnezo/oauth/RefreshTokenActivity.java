/*
 * Runs a token refresh behind an empty screen. The refresh starts on the first onResume.
 * Registration with EventBus2 follows resume and pause, so completion events are handled only
 * while the activity is in front. If no event arrives, a delayed finish posted in onCreate closes
 * it, and onDestroy cancels that finish.
 */
package ua.selnezo.oauth;

import android.os.Bundle;
import android.os.Handler;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.AuthCompleteEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.RefreshCompleteEvent;
import unnamed.EventBus2;

/**
 * Активити для обновления токена. Закрывается с результатом RESULT_OK после события о завершении
 * авторизации или обновления, либо без результата через 15 секунд.
 */
public class RefreshTokenActivity extends BaseActivity {
	/**
	 * Cleared after the first onResume, so returning from a pause does not start a second refresh.
	 */
	private boolean needsAppInit = true;
	private final Handler handler = new Handler();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onContentCreated() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);

		// 1000 * 15 = 15000 ms; finishing here sets no result.
		handler.postDelayed(this::finishActivity, 1000 * 15);
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback, so the timeout cannot call finish on a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void finishActivity() {
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AuthCompleteEvent event) {
		setResult(RESULT_OK);
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RefreshCompleteEvent event) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().unregister(this);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check avoids registering twice if onResume runs again without an onPause.
		if(!EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().register(this);
        }
		if (needsAppInit) {
			NovaPoshtaApp.refreshToken();
			needsAppInit = false;
		}
	}
}
