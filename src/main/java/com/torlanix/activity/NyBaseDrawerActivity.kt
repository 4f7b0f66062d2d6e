package com.torlanix.activity

/**
 * Base of the screens with the side drawer: the main screen.
 */
open class NyBaseDrawerActivity : NyBaseActionBarActivity()
