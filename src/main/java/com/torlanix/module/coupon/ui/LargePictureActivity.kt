/*
 * Shows one coupon picture at full size, with a back button above it. The layout is built in code
 * as a vertical list: the button first, then the picture. The picture's address comes from the
 * "url" extra, and ImageLoaderInstance loads it into the image view.
 */
package com.torlanix.module.coupon.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.ImageLoaderInstance
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import coupon.LargePictureBackClickListener

/** A coupon picture at full size (its URL is the "url" extra), with a back button. */
class LargePictureActivity : NyActionBarActivity() {
    lateinit var backButton: Button
    lateinit var pictureView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backButton = Button(this).apply {
            setText(R.string.coupon_back)
            setOnClickListener(LargePictureBackClickListener(this@LargePictureActivity))
        }
        pictureView = ImageView(this)
        // With no "url" extra the load is skipped, and the picture area stays empty.
        intent.getStringExtra("url")?.let { ImageLoaderInstance.with(this).load(pictureView, it) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(backButton)
            addView(pictureView)
        })
    }
}
