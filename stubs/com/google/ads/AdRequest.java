// Stand-in for the AdMob ad SDK, which can't be had here: a request that asks for nothing in particular.
package com.google.ads;

public class AdRequest {
}
