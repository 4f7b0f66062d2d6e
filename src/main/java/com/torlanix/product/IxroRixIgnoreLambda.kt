/*
 * Provides one shared two-argument function that accepts a work list and query data and
 * deliberately does nothing with either.
 */
package com.torlanix.product

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import k7.IxroRixWork

class IxroRixIgnoreLambda private constructor() : ((List<IxroRixWork>, Android_getIxroRixListQuery.Data) -> Unit) { companion object { @JvmField val instance = IxroRixIgnoreLambda() }; override fun invoke(p1: List<IxroRixWork>, p2: Android_getIxroRixListQuery.Data) {} }
