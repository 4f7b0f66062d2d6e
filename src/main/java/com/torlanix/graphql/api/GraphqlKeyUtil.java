/*
 * Helpers for cache keys. buildKey joins its parts in a fixed order, with the list rendered by its
 * toString. combineHash returns (hashCode + offset) * hash, so 7, 31 and 3 give 114.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.api.Input;

import java.util.List;

public final class GraphqlKeyUtil {
  public static int combineHash(Input<?> property, int offset, int hash) {
    return (property.hashCode() + offset) * hash;
  }

  public static String buildKey(String type, String schemaHash, String responseHash, List<? extends Object> properties, String requestHash) {
    return new StringBuilder(type).append(schemaHash).append(responseHash).append(properties).append(requestHash).toString();
  }
}
