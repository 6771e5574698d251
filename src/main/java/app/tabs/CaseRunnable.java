package app.tabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.h0_2;

import app.filtration.SwitchObserver;
import app.scheduling.WorkScheduler;

import by.syvetia.railwayclient.presentation.tabs.TabsActivity;

import com.vk.api.sdk.ui.VKCaptchaActivity;
import com.vk.api.sdk.ui.VKConfirmationActivity;

import f2.o_2;
import f2.r;

import ih.b0_2;

import app.task.q_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.task.z_2;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import m.h_2;

import x1.j_2;

/**
 * Runnable with kind-based dispatch. The types of p1 and p2 depend on kind, and any kind above 2
 * runs the default branch.
 */
public final class CaseRunnable implements Runnable {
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
                TabsActivity.Launcher launcher = TabsActivity.companion;
                Intrinsics.checkNotNullParameter(tabsViewModel, "$tabsViewModel");
                Intrinsics.checkNotNullParameter(tabsActivity, "this$0");
                Context applicationContext = tabsActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                WorkScheduler workScheduler = WorkScheduler.INSTANCE;
                j_2 workManager = j_2.f(applicationContext);
                r dao = (r) workManager.c.v();
                Objects.requireNonNull(dao);
                // Selects the work rows tagged "stations_cache_worker". The single ? placeholder
                // is bound at index 1.
                RoomSQLiteQuery query = RoomSQLiteQuery.g("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (SELECT work_spec_id FROM worktag WHERE tag=?)", 1);
                query.t(1, "stations_cache_worker");
                q_2 tracker = dao.a.e;
                String[] tableNames = {"WorkTag", "WorkProgress", "workspec", "worktag"};
                f2.q_2 queryCallable = new f2.q_2(dao, query);
                h_2 container = tracker.i;
                String[] resolvedTables = tracker.d(tableNames);
                // Every observed table must be known to the database
                for (String tableName : resolvedTables) {
                    // Names are lowercased with Locale.US so the lookup does not depend on the
                    // device locale; with Turkish rules, for example, "I" would not lowercase to
                    // "i".
                    if (!tracker.a.containsKey(tableName.toLowerCase(Locale.US))) {
                        throw new IllegalArgumentException("There is no table with name " + tableName);
                    }
                }
                Objects.requireNonNull(container);
                z_2 trackingData = new z_2<>((RoomDatabase) container.t, container, true, queryCallable, resolvedTables);
                p.a_2<List<o_2.c_2>, List<w1.r>> mapper = o_2.t;
                i2.a_2 executor = workManager.d;
                Object lock = new Object();
                // workState is derived from workInfos, which is derived from trackingData.
                // MediatorLiveData sources are only active while their mediator has an active
                // observer.
                MediatorLiveData workInfos = new MediatorLiveData<>();
                workInfos.addSource(trackingData, new g2.f_2(executor, lock, mapper, workInfos));
                j1.i_2 stateMapper = j1.i_2.u;
                MediatorLiveData<w1.r.a_2> workState = new MediatorLiveData<>();
                workState.addSource(workInfos, new h0_2(workState, stateMapper));
                tabsViewModel.stationsCacheWorkState = workState;
                // observeForever is not tied to any lifecycle. This observer keeps the whole chain
                // active until it is removed explicitly.
                workState.observeForever(tabsViewModel.stationsCacheObserver);
                // Unlike the line above, this observer is bound to the activity lifecycle.
                tabsViewModel.permissionsResult.observe(tabsActivity, new SwitchObserver(tabsViewModel, tabsActivity, 3));
                break;
            case 1:
                mh.a_2 request = (mh.a_2) this.p1;
                ih.d_2 callback = (ih.d_2) this.p2;
                ih.b_2 sdk = ih.b_2.a_5;
                Intrinsics.checkNotNullParameter(request, "$request");
                try {
                    // An exception from the request is caught and routed to the callback path
                    // instead of escaping run.
                    Object result = request.b(ih.b_2.a());
                    b0_2.a(new rc.e(callback, result, 3), 0L, 2);
                    break;
                } catch (Exception e) {
                    b0_2.a(new j1.r(e, callback, 3), 0L, 2);
                    break;
                }
            case 2:
                VKCaptchaActivity vKCaptchaActivity = (VKCaptchaActivity) this.p1;
                Bitmap bitmap = (Bitmap) this.p2;
                String str = VKCaptchaActivity.v;
                Intrinsics.checkNotNullParameter(vKCaptchaActivity, "this$0");
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                ImageView imageView = vKCaptchaActivity.image;
                // image and progress must be initialized before this runs; otherwise an exception
                // is thrown.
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
                // 8 is View.GONE, so the spinner disappears once the bitmap is shown.
                progressBar.setVisibility(8);
                break;
            default:
                Context context = (Context) this.p1;
                String str2 = (String) this.p2;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(str2, "$message");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. startActivity needs it when context
                // is not an Activity, such as an application context.
                Intent intentPutExtra = new Intent(context, VKConfirmationActivity.class).addFlags(268435456).putExtra("key_message", str2);
                Intrinsics.checkNotNullExpressionValue(intentPutExtra, "Intent(context, VKConfir…tra(KEY_MESSAGE, message)");
                context.startActivity(intentPutExtra);
                break;
        }
    }
}
