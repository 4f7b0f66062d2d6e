package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment

/** The wallet's settings entry page (plain: no first-commit file shows or opens it); [ReplaceWithCardScreen2] puts the settings page in its place. */
class SettingsEntryFragment : Fragment()
