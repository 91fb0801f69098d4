// Stand-in for the ad SDK's request: no registry serves that SDK and ads are not rebuilt.
package com.google.ads;

/**
 * Empty here, while the SDK's request carries settings such as keywords.
 */
public class AdRequest {
}
