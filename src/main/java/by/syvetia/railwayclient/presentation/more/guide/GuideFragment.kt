package by.syvetia.railwayclient.presentation.more.guide

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.board.DispatchingObserver
import app.content.model.GuideItem
import by.rw.client.R
import by.rw.client.databinding.FragmentGuideBinding
import guide.GuideAdapter
import guide.GuideViewModel
import guide.GuideViewModelFactory
import views.hide
import views.show

/**
 * The passenger guide and the FAQ: one screen per node of the CMS guide. A section lists its
 * subsections and elements; an element shows its HTML text in a web view. [guideKey] is the URL
 * of the node (null: the guide's top sections).
 */
class GuideFragment : Fragment(R.layout.fragment_guide), GuideAdapter.GuideListener {

    lateinit var binding: FragmentGuideBinding

    lateinit var viewModel: GuideViewModel

    val adapter = GuideAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGuideBinding.bind(view)
        val args = requireArguments()
        viewModel = ViewModelProvider(this, GuideViewModelFactory(args.getString(ARG_GUIDE_KEY)))[GuideViewModel::class.java]
        args.getString(ARG_TITLE)?.let { binding.guideTitle.text = it }
        binding.toolbarGuide.setNavigationOnClickListener { viewModel.router.navigateBack(requireActivity()) }
        binding.layoutLoadedSection.recycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GuideFragment.adapter
        }
        viewModel.guideState.observe(viewLifecycleOwner, DispatchingObserver(this, 5))
        viewModel.isLoading.observe(viewLifecycleOwner) { setLoadingVisible(it == true) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.textErrorGuide.text = it
            binding.textErrorGuide.show()
        }
        if (viewModel.guideState.value == null) viewModel.loadGuide()
    }

    fun setLoadingVisible(visible: Boolean) {
        if (visible) binding.progressGuide.show() else binding.progressGuide.hide()
    }

    /** Links in an element's text open outside the app. */
    fun openUrl(url: String?) {
        if (url.isNullOrBlank()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun showInfoDialog(text: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The contact card's phone numbers open the dialer. */
    override fun onLinkClick(url: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.filter { it.isDigit() || it == '+' })))
    }

    /** A subsection or element opens as the next guide screen over this one. */
    override fun onGuideClick(guide: GuideItem) {
        viewModel.router.addFragment(
            parentFragmentManager,
            R.id.main_fragment_container,
            newInstance(guide.name, requireArguments().getBoolean(ARG_SHOW_RIGHT_ARROW), guide.url),
            "guide_fragment"
        )
    }

    override fun onItemAction(item: GuideItem.File) = openUrl(item.url)

    companion object {
        @JvmField
        val companion = this

        const val ARG_TITLE = "title"
        const val ARG_SHOW_RIGHT_ARROW = "show_right_arrow"
        const val ARG_GUIDE_KEY = "guide_key"

        /** The key of the FAQ's root node in the CMS. */
        const val FAQ_KEY = "faq"

        fun newInstance(title: String, showRightArrow: Boolean, guideKey: String? = if (showRightArrow) FAQ_KEY else null) =
            GuideFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putBoolean(ARG_SHOW_RIGHT_ARROW, showRightArrow)
                    putString(ARG_GUIDE_KEY, guideKey)
                }
            }
    }
}
