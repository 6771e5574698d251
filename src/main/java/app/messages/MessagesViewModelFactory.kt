/*
 * Creates view models by reflection, passing them the UseCaseHolder read from the application
 * component.
 */
package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.wiring2.UseCaseHolder
import by.syvetia.railwayclient.Application

class MessagesViewModelFactory : ViewModelProvider.NewInstanceFactory() {

  private lateinit var loadMessagesUseCase: UseCaseHolder

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    loadMessagesUseCase = (Application.appComponent as AppComponent).loadMessagesUseCaseProvider.get()
    try {
      // Only a public constructor taking exactly one UseCaseHolder matches. The two caught
      // exceptions are rethrown with the class name but without the original as cause.
      return modelClass.getConstructor(UseCaseHolder::class.java).newInstance(loadMessagesUseCase)
    } catch (e: InstantiationException) {
      throw InstantiationException("Cannot create an instance of $modelClass")
    } catch (e: IllegalAccessException) {
      throw IllegalAccessException("Cannot create an instance of $modelClass")
    }
  }
}
