package firstscreen

import androidx.fragment.app.Fragment

/** The product page's first screen as the video row's tap callback. */
class FirstScreenVideoCallback(val fragment: Fragment)
