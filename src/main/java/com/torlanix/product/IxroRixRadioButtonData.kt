package com.torlanix.product

import ixrorix.ui.IxroRixFilterRadioButton

/** The button's option, as `FilterClickListener` reads it (the button keeps it behind `getData()`). */
val IxroRixFilterRadioButton.data get() = getData()
