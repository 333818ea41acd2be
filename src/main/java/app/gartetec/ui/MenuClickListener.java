/*
 * Routes clicks from the main menu's dialogs by kind. Kind 1 is the involved path: when the
 * AdsManager behind AppHolder.adsHandler requires privacy options, it reads the consent manager
 * and consent information from AdSdkCore and then either posts a ConsentCallbackRunnable with a
 * result code to the main-thread handler, shows the stored consent form, or schedules a retry
 * AdLoadTask; otherwise it opens UserInfo. Kind 2 fills GameState.storeUrl on first use before
 * opening the store.
 */
package app.gartetec.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import core.GameState;
import app.adapter.MultiRoleHandler;
import app.util.AppUtils;
import app.util2.AdLoadTask;
import app.util2.AdSdkCore;
import app.util2.ConsentCallbackRunnable;
import app.util2.ConsentFormHolder;
import com.google.android.ump.ConsentInformation;
import app.util2.ConsentManager;
import app.util2.MainThreadHandler;
import app.util2.TaskExecutor;
import app.util2.Value;
import app.constants.AppConstants;
import app.ads.AdsManager;
import app.ads.AppHolder;
import consent.ConsentCallback;
import app.listeners.BackgroundTask;
import app.constants.ConstantResolver;
import vn.galsario.gartetec.MainMenu;
import vn.galsario.gartetec.UserInfo;

/** Menu dialog buttons: 0 re-enables the info button, 1 opens the consent form or the user
 *  info screen, 2 opens the store page and closes, any other kind just closes. */
public final class MenuClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainMenu menu;

    public MenuClickListener(MainMenu menu, int kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        MainMenu activity = menu;
        switch (kind) {
            case 0:
        dialog.cancel();
        // Restores the info button: it becomes clickable again and its tint is removed.
        activity.infoButton.setClickable(true);
        activity.infoButton.setColorFilter(null);
        return;
      case 1:
        dialog.cancel();
        MultiRoleHandler adsHandler = AppHolder.adsHandler;
        // When the privacy options are required their form opens; otherwise the user info screen
        // opens.
        if (((AdsManager) adsHandler.delegate).isPrivacyOptionsRequired()) {
          // Only the privacy branch restores the info button; the UserInfo branch leaves it as it
          // is.
          activity.infoButton.setClickable(true);
          activity.infoButton.setColorFilter(null);
          // This one callback receives whichever code the branches below post (0, 1, 2 or 3), or
          // is handed to the form.
          ConsentCallback callback = new ConsentCallback(activity, 0);
          ConsentManager consentManager = (ConsentManager) ((Value) AdSdkCore.getInstance(activity).consentManagerProvider).get();
          MainThreadHandler.assertMainThread();
          ConsentInformation consentInfo = (ConsentInformation) ((Value) AdSdkCore.getInstance(activity).consentInfoProvider).get();
          if (consentInfo == null) {
              MainThreadHandler.handler.post(new ConsentCallbackRunnable(callback, 0));
          } else if (consentInfo.holder.form.get() != null || consentInfo.getStatus() == 2) {
              if (consentInfo.getStatus() == 2) {
                  MainThreadHandler.handler.post(new ConsentCallbackRunnable(callback, 2));
              } else {
                  ConsentFormHolder formHolder = (ConsentFormHolder) consentManager.formReference.get();
                  if (formHolder == null) {
                      MainThreadHandler.handler.post(new ConsentCallbackRunnable(callback, 3));
                  } else {
                      formHolder.show(activity, callback);
                      consentManager.executor.execute(new BackgroundTask(consentManager, 19));
                  }
              }
          } else {
              // Code 1 is posted before the retry check, so the callback gets it whether or not a
              // retry is started.
              MainThreadHandler.handler.post(new ConsentCallbackRunnable(callback, 1));
		      // A retry starts only once consent info has been updated and no retry is in
		      // progress. The flag is read under consentInfo.lock.
		      if (consentInfo.isUpdated()) {
			      boolean retrying;
			      synchronized (consentInfo.lock) {
				      retrying = consentInfo.retryInProgress;
			      }
			      if (!retrying) {
				      // Setting the flag before scheduling makes a second click while the load
				      // runs fall through to the warning log.
				      consentInfo.setRetryInProgress(true);
				      MultiRoleHandler request = (MultiRoleHandler) consentInfo.updateHandler;
				      // Both outcome handlers use kind 23 on the same consent info.
				      MultiRoleHandler onSuccess = new MultiRoleHandler(consentInfo, 23);
				      MultiRoleHandler onFailure = new MultiRoleHandler(consentInfo, 23);
				      AdSdkCore core = consentInfo.core;
				      ((TaskExecutor) core.executor).execute(new AdLoadTask(core, activity, request, onSuccess, onFailure));
				      // Returning skips the warning, which is logged only when the info was never
				      // updated or a retry is already running.
				      return;
			      }
		      }
              Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.isUpdated() + ", retryRequestIsInProgress=" + consentInfo.isRetryInProgress());
          }
        }
        else {
          // MenuTask with a non-zero kind clears this flag again when it runs.
          activity.refreshOnResume = true;
          Intent intent = new Intent(activity.appContext, UserInfo.class);
          intent.putExtra(ConstantResolver.decode(AppConstants.extraKey), 0);
          activity.startActivity(intent);
        }
        return;
      case 2:
            // storeUrl is decoded once and cached in GameState. An empty value means it has not been
            // decoded yet.
            if (GameState.storeUrl.length() == 0) GameState.storeUrl = new String(activity.stringDecoder.decodeBytes(AppConstants.storeUrlEncoded));
            AppUtils.openPlayStore(activity, GameState.storeUrl);
            activity.finish();
            return;
      default:
            // Any unlisted kind closes the menu activity without cancelling the dialog.
            activity.finish();
        }
    }
}
