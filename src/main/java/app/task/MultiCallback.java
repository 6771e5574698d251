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
import app.support.CheckUtils;
import carriageimage.GraphicLoadListener;
import carriageimage.GraphicTarget;
import carriagetransform.RotateTransformation;
import seatselection.ScaleTransformation;
import crashlytics.CrashlyticsExecutors;
import crashlytics.ReportCoordinator;
import crashlytics.ReportWithId;
import encoding.PayloadEncoding;
import eventstore.EventStore;
import imagecache.CacheStrategy;
import imageexec.CallbackExecutors;
import imagemodel.ImageUrl;
import imageoptions.ImageRequestOptions;
import imagetransform.CombinedTransformation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import mapping.Mapper;
import processing.ResultProcessor;
import reactive.PairConsumer;
import reactive.PairFunction;
import reportstore.ReportIdFilter;
import reportstore.ReportStore;
import single.EmitterSource;
import single.ResultEmitter;
import tasks.PendingResult;
import tasks.TaskContinuation;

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
        Mapper,
        PairFunction,
        EmitterSource,
        PairConsumer,
        EventStore.CursorFunction,
        TaskContinuation {

    /**
     * Only handleReport branches on kind; every other method ignores it and casts source to its
     * own type.
     */
    public final int kind;

    public final Object source;

    public MultiCallback(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object combineOrders(Object numbered, Object unnumbered) {
        UserOrdersLoader loader = (UserOrdersLoader) source;
        List numberedOrders = (List) numbered;
        List unnumberedOrders = (List) unnumbered;
        Intrinsics.checkNotNullParameter(loader, "this$0");
        Intrinsics.checkNotNullParameter(numberedOrders, "numberedOrders");
        Intrinsics.checkNotNullParameter(unnumberedOrders, "unnumberedOrders");
        // plus builds a new list, numbered orders first, so neither input is changed. sortedWith
        // is a stable sort, so orders that compare equal keep numbered before unnumbered.
        return CollectionsKt.sortedWith(CollectionsKt.plus(numberedOrders, unnumberedOrders), new DepartureDateDescComparator<>());
    }

    @Override
    public void onResult(Object order, Object error) {
        ResultProcessor processor = (ResultProcessor) source;

        Order2.ExtendedOrder extendedOrder = (Order2.ExtendedOrder) order;
        Throwable throwable = (Throwable) error;
        Intrinsics.checkNotNullParameter(processor, "$processor");
        // An error is reported alone; onNext and onComplete run only when throwable is null.
        if (throwable != null) {
            processor.onError(throwable);
            return;
        }
        processor.onNext(extendedOrder);
        processor.onComplete();
    }

    @Override
    public void loadCarriageGraphic(ResultEmitter callback) {
        CarriageGraphicDTO graphData = (CarriageGraphicDTO) source;
        Intrinsics.checkNotNullParameter(graphData, "$graphData");

        com.bumptech.glide.i_2 requestManager = com.bumptech.glide.b_2.d(((AppComponent) Application.Companion.getAppComponent()).getContext());
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(Application.applica…ent.getContext())");
        // The image request is keyed by the model id, while width and height feed the scaling
        // below.
        ImageUrl request = CheckUtils.buildCarriageImageRequest(graphData.getModelId());

        com.bumptech.glide.h_2 builder = new com.bumptech.glide.h_2<Bitmap>(

                requestManager.s,
                requestManager, Bitmap.class,
                requestManager.t)
                .b(com.bumptech.glide.i_2.C)
                .C(request)
                .b(ImageRequestOptions.withCacheStrategy(CacheStrategy.DEFAULT));
        // Rotated by 90 degrees and scaled to the model size
        CombinedTransformation transformation = new CombinedTransformation<>(
                new RotateTransformation(90.0f),
                new ScaleTransformation(graphData.getModelWidth(), graphData.getModelHeight()));

        com.bumptech.glide.h_2 listenedBuilder = builder.b((ImageRequestOptions) new ImageRequestOptions().applyTransformation(transformation, true)).B(new GraphicLoadListener(callback));

        GraphicTarget data = new GraphicTarget(request, callback);

        // Results are delivered on the MAIN executor.
        listenedBuilder.z(data, null, listenedBuilder, CallbackExecutors.MAIN);
    }

    @Override
    public Object readCursorIntoMap(Object obj) {
        Map map = (Map) this.source;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;

        // Each row adds one entry to the set for its column-0 key, so rows sharing a key end up in
        // one set. The result goes into source's map, and the method returns null.
        while (cursor.moveToNext()) {

            long value = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(value));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(value), set);
            }
            // The third argument is always null for entries read here.
            set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public Object handleReport(PendingResult task) {
        switch (this.kind) {
            case 5:
                ReportCoordinator crashlytics = (ReportCoordinator) this.source;

                Objects.requireNonNull(crashlytics);
                boolean enqueued = false;
                // Returns true only when enqueueing succeeded. On failure, the files stay on disk.
                if (task.isSuccessful()) {
                    ReportWithId report = (ReportWithId) task.getResult();
                    String format = "Crashlytics report successfully enqueued to DataTransport: " + report.getReportId();
                    // Level 3 is Log.DEBUG, so the success line appears only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", format, null);
                    }
                    ReportStore store = crashlytics.reportStore;
                    String reportId = report.getReportId();
                    Objects.requireNonNull(store);

                    // The report was handed over, so its files are no longer needed
                    ReportIdFilter filter = new ReportIdFilter(reportId);
                    // Files matching the id are removed from all three report directories.
                    for (File file : (ArrayList<File>) (ArrayList) ReportStore.combine(
                            ReportStore.listFiles(store.reportsDirectory, filter),
                            ReportStore.listFiles(store.nativeReportsDirectory, filter),
                            ReportStore.listFiles(store.priorityReportsDirectory, filter))) {
                        // The result of delete() is ignored, so a file that cannot be deleted
                        // stays, and true is still returned.
                        file.delete();
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }
                return enqueued;
            default:
                // Any other kind releases one count of the latch so a waiting thread can continue,
                // and returns null.
                CountDownLatch latch = (CountDownLatch) this.source;
                ExecutorService executor = CrashlyticsExecutors.EXECUTOR;
                latch.countDown();
                return null;
        }
    }
}
