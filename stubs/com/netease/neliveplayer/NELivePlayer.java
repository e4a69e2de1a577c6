/* Stand-in for the NetEase live player: the player type handed to info callbacks. */
package com.netease.neliveplayer;

public interface NELivePlayer {
}
