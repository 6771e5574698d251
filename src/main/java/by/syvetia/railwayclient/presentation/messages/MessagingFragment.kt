/*
 * Shows the message list. Once the view exists, it sets up a vertical list with dividers and an
 * adapter and wires the toolbar navigation button. It then connects the view model's messages
 * LiveData to an observer built around the binding.
 */
package by.syvetia.railwayclient.presentation.messages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.rw.client.databinding.MessaggingFragmentBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.messages2.MessageDividerDecoration
import app.messages2.MessageListAdapter
import app.messages.MessagesViewModel
import app.messages.MessagesViewModelFactory
import app.basket.unnumbered.DispatchingClickListener
import app.board.DispatchingObserver

class MessagingFragment : Fragment(R.layout.messagging_fragment) {

    private val binding by viewBinding(MessaggingFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.layoutManager = LinearLayoutManager(view.context)
        binding.recycler.addItemDecoration(MessageDividerDecoration(view.context))
        binding.recycler.adapter = MessageListAdapter()
        binding.toolbarMessages.setNavigationOnClickListener(DispatchingClickListener(this, 1))
        val factory = MessagesViewModelFactory()
        // The view model is scoped to the fragment, so the instance survives view recreation and
        // configuration changes; the factory is used only when none exists yet.
        val viewModel = ViewModelProvider(this@MessagingFragment, factory)[MessagesViewModel::class.java]
        // Observing with the view lifecycle means a recreated view does not add a second observer
        // holding a stale binding.
        viewModel.messages.observe(viewLifecycleOwner, DispatchingObserver(binding, 4))
    }

    companion object
}
