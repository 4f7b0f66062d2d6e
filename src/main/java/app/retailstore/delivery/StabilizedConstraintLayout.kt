/*
 * ConstraintLayout subclass built with a null context through a protected no-argument constructor.
 */
package app.retailstore.delivery

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
class StabilizedConstraintLayout protected constructor() : ConstraintLayout(null)
