package com.torlanix.module.infomodule.ui.detail

/** The info-module detail page's callbacks; its rows keep the page's listener. */
interface InfoDetailCallbacks {
    interface Listener
}
