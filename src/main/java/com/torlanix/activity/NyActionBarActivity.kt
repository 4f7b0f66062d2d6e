package com.torlanix.activity

/**
 * A plain screen of the app with an action bar.
 */
open class NyActionBarActivity : NyBaseActionBarActivity()
