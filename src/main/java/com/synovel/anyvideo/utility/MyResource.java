/*
 * Holds shared constants, namely lowercase video and sound extension lists, and a static map from
 * string keys to VideoProperty that lives for the whole process.
 */
package com.synovel.anyvideo.utility;

import java.util.HashMap;

public class MyResource {
	
	
	public static final String[] VIDEO_FORMATES = new String[]{"3gp", "3gpp", "mpeg", "mp4", "flv", "avi", "vob"};

	public static final String[] SOUND_FORMATES = new String[] {"mp3", "wav"};

	public static HashMap<String, VideoProperty> videoList = new HashMap<String, VideoProperty>();

	public MyResource() {

	}
}
