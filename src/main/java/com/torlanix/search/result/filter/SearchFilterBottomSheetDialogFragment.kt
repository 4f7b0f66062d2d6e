package com.torlanix.search.result.filter

import androidx.fragment.app.DialogFragment

/** The search result's filter sheet, plain for now: its filters come with the search area. */
class SearchFilterBottomSheetDialogFragment : DialogFragment()
