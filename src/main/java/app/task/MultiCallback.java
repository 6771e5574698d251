/*
 * Combines several unrelated callback interfaces in one class, where `source` holds whatever
 * object the chosen callback works on and each interface method casts it to the type it needs. An
 * instance therefore only works for the method that matches the object it was built with. The
 * methods merge and sort two order lists, relay one order or error into a processor, load a
 * carriage scheme bitmap through Glide, group cursor rows into a map, and finish a Task either by
 * cleaning up report files or by releasing a latch. `kind` is read only by the Task continuation.
 */
package app.task;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;

import by.syvetia.railwayclient.Application;
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO;

import app.di.AppComponent;
import app.domain.orders.DepartureDateDescComparator;
import app.domain.orders.UserOrdersLoader;
import app.order.Order2;
import schemes.SchemeImageUrlKt;
import carriage.GraphicsLoadListener;
import carriage.BitmapSaveTarget;
import seatselection.RotationTransformation;
import seatselection.ScaleTransformation;
import crashlytics.CrashlyticsExecutors;
import crashlytics.ReportCoordinator;
import crashlytics.ReportWithId;
import com.google.android.datatransport.Encoding;
import eventstore.EventStore;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import reportstore.ReportIdFilter;
import reportstore.ReportStore;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Combines multiple different Callbacks into one class.
*/
public final class MultiCallback implements
        BiFunction,
        SingleOnSubscribe,
        BiConsumer,
        EventStore.CursorFunction,
        Continuation {

    /**
     * Read only by then(): 5 means `source` is a ReportCoordinator, and any other value means it
     * is a CountDownLatch.
     */
    public final int kind;

    /**
     * Its type depends on the method called: UserOrdersLoader for apply, FlowableProcessor for
     * accept, CarriageGraphicDTO for subscribe, Map for readCursorIntoMap, and ReportCoordinator
     * or CountDownLatch for then. A mismatched type fails at the cast with ClassCastException.
     */
    public final Object source;

    public MultiCallback(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object apply(Object numbered, Object unnumbered) {
        // The loader is only null-checked and plays no part in the result.
        UserOrdersLoader loader = (UserOrdersLoader) source;
        List numberedOrders = (List) numbered;
        List unnumberedOrders = (List) unnumbered;
        Intrinsics.checkNotNullParameter(loader, "this$0");
        Intrinsics.checkNotNullParameter(numberedOrders, "numberedOrders");
        Intrinsics.checkNotNullParameter(unnumberedOrders, "unnumberedOrders");
        // Numbered orders are placed before unnumbered ones, and the combined list is then sorted
        // into a new list. Kotlin's sortedWith is stable, so orders the comparator treats as equal
        // keep that numbered-first order. Neither input list is changed.
        return CollectionsKt.sortedWith(CollectionsKt.plus(numberedOrders, unnumberedOrders), new DepartureDateDescComparator());
    }

    @Override
    public void accept(Object order, Object error) {
        FlowableProcessor processor = (FlowableProcessor) source;

        Order2.ExtendedOrder extendedOrder = (Order2.ExtendedOrder) order;
        Throwable throwable = (Throwable) error;
        Intrinsics.checkNotNullParameter(processor, "$processor");
        // A non-null error wins even if an order was also delivered, and onError ends the stream,
        // so no item or completion follows.
        if (throwable != null) {
            processor.onError(throwable);
            return;
        }
        // On success the processor emits exactly one item and then completes, so subscribers see a
        // one-element stream.
        processor.onNext(extendedOrder);
        processor.onComplete();
    }

    @Override
    public void subscribe(SingleEmitter callback) {
        CarriageGraphicDTO graphData = (CarriageGraphicDTO) source;
        Intrinsics.checkNotNullParameter(graphData, "$graphData");

        // The request manager comes from the context held by the app component.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(((AppComponent) Application.Companion.getAppComponent()).getContext());
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(Application.applica…ent.getContext())");
        // The URL is built from the model id, and this same GlideUrl is later handed to the save
        // target.
        GlideUrl request = SchemeImageUrlKt.schemeImageUrl(graphData.getModelId());

        // AUTOMATIC lets Glide choose which form of the remote image to keep in its disk cache.
        com.bumptech.glide.RequestBuilder<Bitmap> builder = requestManager.asBitmap()
                .load(request)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC));
        // Rotated by 90 degrees and scaled to the model size
        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(
                new RotationTransformation(90.0f),
                new ScaleTransformation(graphData.getModelWidth(), graphData.getModelHeight()));

        // The rotation runs before the scale, so width and height apply to the already rotated
        // image. The listener receives the emitter, so load outcomes can reach the Single.
        com.bumptech.glide.RequestBuilder<Bitmap> listenedBuilder = builder.apply(new RequestOptions().transform(transformation)).listener(new GraphicsLoadListener(callback));

        // subscribe never calls the emitter itself, so the Single's result can only come through
        // the listener and this target.
        BitmapSaveTarget data = new BitmapSaveTarget(request, callback);

        // Starts the load, which finishes asynchronously.
        listenedBuilder.into(data);
    }

    @Override
    public Object readCursorIntoMap(Object obj) {
        // The map is changed in place, and the function always returns null, so callers read the
        // result from the map.
        Map map = (Map) this.source;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;

        // Column 0 is the grouping id, and columns 1 and 2 become a MetadataEntry. For example,
        // rows (7,"a","x") and (7,"b","y") yield one key 7 whose set is given both entries. An
        // empty cursor leaves the map untouched.
        while (cursor.moveToNext()) {

            long value = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(value));
            // A set is created only on the first row for an id, so ids without rows never appear
            // as keys.
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(value), set);
            }
            set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 5:
                ReportCoordinator crashlytics = (ReportCoordinator) this.source;

                Objects.requireNonNull(crashlytics);
                boolean enqueued = false;
                // Success logs the report, deletes its stored files and returns true. Failure only
                // logs a warning and returns false.
                if (task.isSuccessful()) {
                    ReportWithId report = (ReportWithId) task.getResult();
                    String format = "Crashlytics report successfully enqueued to DataTransport: " + report.getReportId();
                    // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                    // enabled for this tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", format, null);
                    }
                    ReportStore store = crashlytics.reportStore;
                    String reportId = report.getReportId();
                    Objects.requireNonNull(store);

                    // The report was handed over, so its files are no longer needed
                    ReportIdFilter filter = new ReportIdFilter(reportId);
                    // The same id filter is applied to the regular, native and priority report
                    // directories, and the three listings are merged into one list of files to
                    // delete.
                    for (File file : (ArrayList<File>) (ArrayList) ReportStore.combine(
                            ReportStore.listFiles(store.reportsDirectory, filter),
                            ReportStore.listFiles(store.nativeReportsDirectory, filter),
                            ReportStore.listFiles(store.priorityReportsDirectory, filter))) {
                        file.delete();
                    }
                    // Set only after the deletion loop has run, so true means the report was
                    // enqueued and cleanup was attempted.
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }
                return enqueued;
            default:
                // Every kind other than 5 releases one latch count whether or not the task
                // succeeded, letting a thread that waits on the latch continue.
                CountDownLatch latch = (CountDownLatch) this.source;
                ExecutorService executor = CrashlyticsExecutors.EXECUTOR;
                latch.countDown();
                return null;
        }
    }
}
