package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.helper.LoginHelper
import app.listeners2.ActionClickListener
import app.productcard4.MemoryPageStore
import app.tagcategory.TagCategoryRepo
import app.tagcategory.TagCategoryViewModel
import com.torlanix.R

/**
 * A routed screen, plain for now: its content comes with its area. It keeps the tag category's
 * view model for the tags it was opened with, and a search button.
 */
class TagCategoryFragment : Fragment() {
    val tags: List<String> by lazy { arguments?.getStringArray(TAG_CATEGORY_KEY)?.toList().orEmpty() }

    internal val viewModel: TagCategoryViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TagCategoryViewModel(tags, TagCategoryRepo(MemoryPageStore(), LoginHelper.isLogin())) as T
        })[TagCategoryViewModel::class.java]
    }

    lateinit var searchButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        searchButton = Button(requireContext()).apply {
            setText(R.string.tag_category_search)
            setOnClickListener(ActionClickListener(viewModel, 2))
        }
        return LinearLayout(requireContext()).apply { addView(searchButton) }
    }

    companion object {
        const val TAG_CATEGORY_KEY = "com.torlanix.extra.tagCategoryKey"
    }
}
