/*
 * BANNER here has no width or height, unlike the SDK's 320x50 banner.
 */
package com.google.ads;

/**
 * Stand-in for Google's legacy AdMob SDK: the size of a banner.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize();

}
