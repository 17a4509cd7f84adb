package com.google.ads;

/**
 * Stand-in for Google's legacy AdMob SDK: a request for an ad, with no options.
 */
public class AdRequest {
}
