// Stand-in for the Banner 1.4 library (com.youth.banner, not served by the registry).
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The page at position (0-based, in setImages order) was tapped. */
    void OnBannerClick(int position);
}
