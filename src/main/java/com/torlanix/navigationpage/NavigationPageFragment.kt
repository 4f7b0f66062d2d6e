/*
 * Builds the page's views in code, with no layout file: a FrameLayout holding a list with a
 * vertical LinearLayoutManager and an image on top of it, kept together in a Binding; taps on the
 * image go to a ClickDispatcher given this fragment and 2.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickDispatcher

/** The navigation page's list (plain for now: its items come with its area) and its go-to-top button. */
class NavigationPageFragment : Fragment() {
    class Binding(val root: FrameLayout, val recyclerView: RecyclerView, val imageView: ImageView)

    /**
     * Set only in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding: Binding
    var scrolledToTop = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val top = ImageView(context).apply { setOnClickListener(ClickDispatcher(this@NavigationPageFragment, 2)) }
        // The image is added after the list, so it is drawn over the list.
        binding = Binding(FrameLayout(context).apply { addView(list); addView(top) }, list, top)
        return binding.root
    }
}
