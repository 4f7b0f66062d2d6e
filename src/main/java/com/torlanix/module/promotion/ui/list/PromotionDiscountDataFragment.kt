package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/** A promotion's discount page (plain for now: its content comes with the promotion area). */
class PromotionDiscountDataFragment : Fragment()
