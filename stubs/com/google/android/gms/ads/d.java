package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request, as the request builder f builds it. It carries nothing.
 */
public class d {
}
