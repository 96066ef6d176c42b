/*
 * Stand-in for Unity Ads (com.unity3d.ads), which is not rebuilt here: only the members the app
 * calls. Every rewarded ad is ready once initialized and is watched to the end. See README.md.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
