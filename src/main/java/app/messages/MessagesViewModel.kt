package app.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wiring2.UseCaseHolder
import app.presentation.MessageItem

class MessagesViewModel(
        private val loadMessagesUseCase: UseCaseHolder
) : ViewModel() {

  private val disposables = ii.b_2(0)

  val messages: MutableLiveData<List<MessageItem>> = MutableLiveData()

  /**
   * Loading starts when the view model is built. The subscription is kept in disposables, which
   * onCleared handles.
   */
  init {
    disposables.b(
        loadMessagesUseCase.useCase.dao
          .getMessages()
          .p(ej.a_2.c)
          .k(hi.a_2.a())
          .m(MessagesConsumer(messages, 0), mi.a_2.e, mi.a_2.c, qi.s_2.INSTANCE)
    )
  }

  override fun onCleared() {
    disposables.f()
  }
}
