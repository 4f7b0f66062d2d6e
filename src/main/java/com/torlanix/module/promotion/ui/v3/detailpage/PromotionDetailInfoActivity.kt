package com.torlanix.module.promotion.ui.v3.detailpage

import androidx.appcompat.app.AppCompatActivity

/** The promotion detail info screen, plain for now: its content comes with its area; its back button closes it. */
class PromotionDetailInfoActivity : AppCompatActivity()
