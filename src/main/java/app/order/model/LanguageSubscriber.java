/*
 * Builds a Completable that makes one request through the owner's trips repository on the io
 * scheduler and maps the response with DirectoryUpdateMapper. The mapped value goes to
 * ObservableBuilder together with the language, the enabled flag and the emitter. A failure is
 * logged through StateObserver kind 0 and then passed to the emitter.
 */
package app.order.model;

import app.localization.Language;
import app.mapping.DirectoryUpdateMapper;
import app.mapping.TableRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSubscriber implements io.reactivex.CompletableOnSubscribe {
    public final ResultPair owner;
    public final Language language;
    public final boolean enabled;

    /**
     * Copies the fields into locals and throws if owner or language is null. A failed request is
     * logged through StateObserver kind 0 and then passed to the emitter.
     */
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        ResultPair owner = this.owner;
        Language language = this.language;
        boolean enabled = this.enabled;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(language, "$language");
        // Holds the request subscription; registering it with the emitter below means disposing
        // the Completable also cancels the request.
        io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        TableRepository repository = owner.trips;
        io.reactivex.Single api = repository.api.get("c2a3d81674b7f4c9e4af16bdba110d53").subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // Mapper kind 0 runs on the response before ObservableBuilder sees it.
        DirectoryUpdateMapper mapper = new DirectoryUpdateMapper(repository, 0);
        io.reactivex.functions.Consumer<Throwable> onError = throwable -> {
            new StateObserver(owner, 0).accept(throwable);
            emitter.onError(throwable);
        };
        compositeDisposable.add(new io.reactivex.internal.operators.single.SingleMap<>(api, mapper)
                .subscribe(new ObservableBuilder(owner, language, enabled, emitter), onError));

        ((io.reactivex.CompletableEmitter) emitter).setDisposable(compositeDisposable);
    }

    /**
     * Fields are stored as given; the null checks happen only when subscribe runs.
     */
    public LanguageSubscriber(ResultPair owner, Language language, boolean enabled) {
        this.owner = owner;
        this.language = language;
        this.enabled = enabled;
    }
}
