/*
 * Immutable event carrying a clicked FBData and its adapter position, plus a copy of the FBShare
 * id resource.
 */
package com.torlanix.fanpage.event;

import app.listeners.IdResources;

import com.torlanix.base.facebook.model.FBData;

public final class FanpageViewClickEvent {
  public static final int fbShareId = IdResources.FBShare;

  public final FBData data;

  public final int position;

  public FanpageViewClickEvent(FBData data, int position) {
    this.data = data;
    this.position = position;
  }
}
