/* Stand-in for NetEase nrtc: the beauty-filter engine (applies no filter). */
package com.netease.nrtc.effect.video;

public class GPUImage {
	public void dispose() {
	}
}
