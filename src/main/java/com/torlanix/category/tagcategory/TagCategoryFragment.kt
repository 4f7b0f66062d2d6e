package com.torlanix.category.tagcategory

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class TagCategoryFragment : Fragment()
