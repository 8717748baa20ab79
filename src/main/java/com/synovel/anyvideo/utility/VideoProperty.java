/*
 * A mutable holder built by VideoListActivity.findVideos; the adapter row and the
 * MyResource.videoList entry share one instance.
 */
package com.synovel.anyvideo.utility;

/**
 * A video file found on external storage: its name, absolute path and size in bytes.
 */
public class VideoProperty {
	public String name;
	public String path;
	public long size;

	public VideoProperty(String name, String path, long size) {
		this.name = name;
		this.path = path;
		this.size = size;
	}
}
