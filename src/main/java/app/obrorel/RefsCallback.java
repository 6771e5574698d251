/*
 * Handles the reply to a refs request and, on success, fans it out into one route-data request per
 * index, zips the replies, runs them through a second mapping step and passes the result to
 * RoutesParseCallback. The shared BehaviorProcessor receives one Outcome and is then completed. On
 * failure that happens directly here; otherwise RoutesParseCallback does it later on the Android
 * main thread.
 */
package app.obrorel;

import by.syvetia.railwayclient.data.api.dto.routemulti.Refs;
import by.syvetia.railwayclient.domain.model.Date;
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate;
import by.rw.client.R;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;

import app.railway.model.Outcome;

import app.logging.Logger;

import app.mapping.ActionMapper;
import app.mapping.ServiceHolder2;

import retrofit2.Response;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleZipIterable;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

import app.localization.LanguageUtils;

import app.booking.OrderStatusMapper;

import io.reactivex.functions.BiConsumer;

public final class RefsCallback implements BiConsumer {
    public final TransfersInteractor owner;
    public final io.reactivex.processors.BehaviorProcessor processor;
    public final DirectionBackedDate directionBackedDate;

    public RefsCallback(TransfersInteractor owner, io.reactivex.processors.BehaviorProcessor processor, DirectionBackedDate directionBackedDate) {
        this.owner = owner;
        this.processor = processor;
        this.directionBackedDate = directionBackedDate;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        Response response = (Response) obj;
        Throwable error = (Throwable) obj2;
        Refs refs;
        if (response == null) {
            refs = null;
        } else {
            refs = (Refs) response.body();
        }
        // An error takes priority over any response: the processor gets a generic error and is
        // completed.
        if (error != null) {
            Logger.error(owner, error.getMessage());
            processor.onNext(new Outcome.Error<>(R.string.something_went_wrong));
            processor.onComplete();
        } else if (refs != null && response.isSuccessful()) {
            Date date = directionBackedDate.date;
            // One request is made per index from 0 up to max_index exclusive, all with the same
            // hash, so max_index 3 gives requests 0, 1 and 2. With max_index 0 the list is empty.
            // RxJava's zip of no sources then fails with NoSuchElementException, which reaches
            // RoutesParseCallback as an error.
            IntProgression indices = kotlin.ranges.RangesKt.until(0, refs.getMax_index());
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator iterator = indices.iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                int index = ((IntIterator) iterator).nextInt();
                app.api.RouteMultiApi service = owner.getService();
                String hash = refs.getHash();
                list.add(service.getRouteData(LanguageUtils.getDefaultLanguageCode(), hash, index, "YOUR_API_KEY"));
            }
            // Combines the results of all route requests
            ActionMapper zipper = new ActionMapper(owner, 12);
            SingleZipIterable zipped = new SingleZipIterable<>(list, zipper);
            OrderStatusMapper mapper = new OrderStatusMapper(owner, date, refs, 1);
            new SingleFlatMap<>(zipped, mapper).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RoutesParseCallback(processor, owner));
        } else {
            processor.onNext(new Outcome.Error<>(R.string.something_went_wrong));
            processor.onComplete();
        }
    }
}
