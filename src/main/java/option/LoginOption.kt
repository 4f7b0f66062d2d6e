package option

import registerconfig.RegisterFeatures

/** The login consents' feature toggles: [DEFAULT] is whether the options start checked. */
object LoginOption {
    const val DEFAULT = RegisterFeatures.mainOptionDefault
}
