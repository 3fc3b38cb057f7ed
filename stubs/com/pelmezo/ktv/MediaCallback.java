/* Stand-in for the thunder SDK's media download callback type (the SDK is not rebuilt). */
package com.pelmezo.ktv;

/** What a download-backed media URL reports to; MediaItem only passes it on. */
public interface MediaCallback {
}
