// Stand-in for the ZoomPreviewPicture (com.previewlibrary) library (not served by the registry):
// tells the preview page that IZoomMediaLoader finished (or failed) loading a picture.
package com.previewlibrary.loader;

public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed();
}
