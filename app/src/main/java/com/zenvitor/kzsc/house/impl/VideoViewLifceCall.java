package com.zenvitor.kzsc.house.impl;

/**
 * Lifecycle of the video page, told to whoever hosts the player.
 */
public interface VideoViewLifceCall {

    void onViewResumed();

    void onViewPasused();

    void onViewDestoryed();
}
