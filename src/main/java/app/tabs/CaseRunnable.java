/*
 * Implements one Runnable whose work is chosen by kind from two stored objects. Kind 0 links the
 * tabs screen to the state of background work tagged stations_cache_worker and to permission
 * results. Kind 1 runs a VK API request synchronously and posts its outcome to the main thread.
 * Kind 2 shows a loaded captcha bitmap and hides the progress bar, and any other kind starts the
 * VK confirmation screen with a message. Branch 1 blocks whichever thread runs it until the
 * request returns, while branches 0 and 2 set LiveData or touch views, which must happen on the
 * main thread.
 */
package app.tabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.filtration.SwitchObserver;
import app.scheduling.WorkScheduler;

import by.syvetia.railwayclient.presentation.tabs.TabsActivity;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.vk.api.sdk.requests.VKRequest;
import com.vk.api.sdk.ui.VKCaptchaActivity;
import com.vk.api.sdk.ui.VKConfirmationActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

public final class CaseRunnable implements Runnable {
    /**
     * Picks the branch in run; any value other than 0, 1 or 2 starts the confirmation screen.
     */
    public final int kind;
    public final Object p1;
    public final Object p2;

    public CaseRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.p1 = obj;
        this.p2 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TabsViewModel tabsViewModel = (TabsViewModel) this.p1;
                TabsActivity tabsActivity = (TabsActivity) this.p2;
                TabsActivity.Launcher launcher = TabsActivity.Launcher;
                Intrinsics.checkNotNullParameter(tabsViewModel, "$tabsViewModel");
                Intrinsics.checkNotNullParameter(tabsActivity, "this$0");
                Context applicationContext = tabsActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                WorkScheduler workScheduler = WorkScheduler.INSTANCE;
                WorkManager workManager = WorkManager.getInstance(applicationContext);
                // The infos of the work tagged "stations_cache_worker", as WorkManager keeps them.
                LiveData<List<WorkInfo>> workInfos = workManager.getWorkInfosByTagLiveData("stations_cache_worker");
                // workState is derived from workInfos: the state of the first tagged work.
                // MediatorLiveData sources are only active while their mediator has an active
                // observer.
                MediatorLiveData<WorkInfo.State> workState = new MediatorLiveData<>();
                // A null or empty list sets the state to null, so the stations-cache observer can
                // receive null.
                workState.addSource(workInfos, infos -> workState.setValue(infos == null || infos.isEmpty() ? null : infos.get(0).getState()));
                // Stored on the view model before the observer is attached, so the view model
                // holds the same LiveData its observer listens to.
                tabsViewModel.stationsCacheWorkState = workState;
                // observeForever is not tied to the activity lifecycle: the observer stays
                // attached until removeObserver is called, and attaching it makes the mediator
                // start following the WorkManager source.
                workState.observeForever(tabsViewModel.getStationsCacheObserver());
                // The activity is the owner here, so permission results stop reaching the
                // SwitchObserver once the activity is destroyed.
                tabsViewModel.getPermissionsResult().observe(tabsActivity, new SwitchObserver(tabsViewModel, tabsActivity, 3));
                break;
            case 1:
                VKRequest request = (VKRequest) this.p1;
                VKApiCallback callback = (VKApiCallback) this.p2;
                Intrinsics.checkNotNullParameter(request, "$request");
                // The request runs on the current thread; only the callbacks go to the main
                // looper, so both success and fail run on the UI thread.
                Handler mainThread = new Handler(Looper.getMainLooper());
                try {
                    Object result = VK.executeSync(request);
                    mainThread.post(() -> callback.success(result));
                    break;
                } catch (Exception e) {
                    // Any Exception thrown by executeSync is handed to fail; an Error is not
                    // caught here.
                    mainThread.post(() -> callback.fail(e));
                    break;
                }
            case 2:
                VKCaptchaActivity vKCaptchaActivity = (VKCaptchaActivity) this.p1;
                Bitmap bitmap = (Bitmap) this.p2;
                Intrinsics.checkNotNullParameter(vKCaptchaActivity, "this$0");
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                ImageView imageView = vKCaptchaActivity.image;
                // Reading image or progress before it has been set throws
                // UninitializedPropertyAccessException instead of returning null.
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("image");
                    throw null;
                }
                imageView.setImageBitmap(bitmap);
                ProgressBar progressBar = vKCaptchaActivity.progress;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                // 8 is View.GONE, so once the captcha is shown the progress bar is hidden and
                // takes no layout space.
                progressBar.setVisibility(8);
                break;
            default:
                Context context = (Context) this.p1;
                String str2 = (String) this.p2;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(str2, "$message");
                // FLAG_ACTIVITY_NEW_TASK (268435456) lets startActivity work when context is not
                // an Activity; the message is passed under key_message.
                Intent intentPutExtra = new Intent(context, VKConfirmationActivity.class).addFlags(268435456).putExtra("key_message", str2);
                Intrinsics.checkNotNullExpressionValue(intentPutExtra, "Intent(context, VKConfir…tra(KEY_MESSAGE, message)");
                context.startActivity(intentPutExtra);
                break;
        }
    }
}
