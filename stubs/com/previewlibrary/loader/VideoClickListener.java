// Stand-in for the ZoomPreviewPicture (com.previewlibrary) library (not served by the registry):
// called when the user taps the play button of a video item in the preview screen.
package com.previewlibrary.loader;

public interface VideoClickListener {

    void onPlayerVideo(String url);
}
