/*
 * Lets Kotlin code name ItemClickListener as LayoutCallback; both are one type.
 */
package com.torlanix.layout

typealias LayoutCallback = ItemClickListener
