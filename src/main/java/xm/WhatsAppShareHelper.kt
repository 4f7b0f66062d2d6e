package xm

import android.content.Context

/** Shares a link to WhatsApp from [context] (DialogButtonClickListener's share button). */
class WhatsAppShareHelper(val context: Context)
