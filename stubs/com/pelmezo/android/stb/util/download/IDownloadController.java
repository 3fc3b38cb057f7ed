/* Stand-in for the STB util library's download controller type (the vendor library is not rebuilt). */
package com.pelmezo.android.stb.util.download;

/** Stops a running download. */
public interface IDownloadController {

    void stop();
}
