/*
 * Groups a LocaleConfig and an AppConfig into one value.
 */
package app.welcomepage.utils

import config.AppConfig

import app.locale.LocaleConfig

internal class LocaleConfigHolder(
	val localeConfig: LocaleConfig,
	val config: AppConfig,
)
