/*
 * Keeps a LiveData list of messages fed from a DAO stream. The stream is subscribed once at
 * construction, read on the IO scheduler and delivered on the main thread. The subscription is
 * disposed when the view model is cleared.
 */
package app.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wiring2.UseCaseHolder
import app.mapping.dao
import app.message.MessageItem

class MessagesViewModel(
        private val loadMessagesUseCase: UseCaseHolder
) : ViewModel() {

  private val disposables = io.reactivex.disposables.CompositeDisposable()

  val messages: MutableLiveData<List<MessageItem>> = MutableLiveData()

  init {
    // With ON_ERROR_MISSING, a stream error is not handled here and goes to RxJava's global error
    // handler. RequestMax requests items without bound.
    disposables.add(
        loadMessagesUseCase.useCase.dao
          .getMessages()
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(MessagesConsumer(messages, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
    )
  }

  override fun onCleared() {
    disposables.dispose()
  }
}
