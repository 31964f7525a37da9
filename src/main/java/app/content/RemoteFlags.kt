package app.content

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.santa.clause.christmas.videocall.prankcall.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Process-wide holder for config values. Every field starts at its default on each launch and
 * keeps whatever was last set, because nothing here saves it.
 */
object RemoteFlags {

    /**
     * Starts at 15 seconds. The setter stores any value, including zero or a negative number,
     * without checking it.
     */
    private var retryDelaySeconds: Long = 15L

    fun setRetryDelaySeconds(value: Long) {
        retryDelaySeconds = value
    }

    fun getRetryDelaySeconds(): Long {
        return retryDelaySeconds
    }

    /**
     * Follows the same rules as the retry delay: 15 seconds until set, and no range check.
     */
    private var timeoutSeconds: Long = 15L

    fun setTimeoutSeconds(value: Long) {
        timeoutSeconds = value
    }

    fun getTimeoutSeconds(): Long {
        return timeoutSeconds
    }

    /**
     * Each numbered flag starts as true and stays true until its setter is called, so a flag that
     * is never set reads as enabled.
     */
    private var featureFlag1 = true

    fun setFeatureFlag1(value: Boolean) {
        featureFlag1 = value
    }

    fun getFeatureFlag1(): Boolean {
        return featureFlag1
    }

    private var featureFlag2 = true

    fun setFeatureFlag2(value: Boolean) {
        featureFlag2 = value
    }

    fun getFeatureFlag2(): Boolean {
        return featureFlag2
    }

    private var featureFlag3 = true

    fun setFeatureFlag3(value: Boolean) {
        featureFlag3 = value
    }

    fun getFeatureFlag3(): Boolean {
        return featureFlag3
    }

    private var featureFlag4 = true

    fun setFeatureFlag4(value: Boolean) {
        featureFlag4 = value
    }

    fun getFeatureFlag4(): Boolean {
        return featureFlag4
    }

    private var featureFlag5 = true

    fun setFeatureFlag5(value: Boolean) {
        featureFlag5 = value
    }

    fun getFeatureFlag5(): Boolean {
        return featureFlag5
    }

    private var featureFlag6 = true

    fun setFeatureFlag6(value: Boolean) {
        featureFlag6 = value
    }

    fun getFeatureFlag6(): Boolean {
        return featureFlag6
    }

    private var featureFlag7 = true

    fun setFeatureFlag7(value: Boolean) {
        featureFlag7 = value
    }

    fun getFeatureFlag7(): Boolean {
        return featureFlag7
    }

    private var featureFlag8 = true

    fun setFeatureFlag8(value: Boolean) {
        featureFlag8 = value
    }

    fun getFeatureFlag8(): Boolean {
        return featureFlag8
    }

    private var featureFlag9 = true

    fun setFeatureFlag9(value: Boolean) {
        featureFlag9 = value
    }

    fun getFeatureFlag9(): Boolean {
        return featureFlag9
    }

    private var featureFlag10 = true

    fun setFeatureFlag10(value: Boolean) {
        featureFlag10 = value
    }

    fun getFeatureFlag10(): Boolean {
        return featureFlag10
    }

    private var featureFlag11 = true

    fun setFeatureFlag11(value: Boolean) {
        featureFlag11 = value
    }

    fun getFeatureFlag11(): Boolean {
        return featureFlag11
    }

    private var featureFlag12 = true

    fun setFeatureFlag12(value: Boolean) {
        featureFlag12 = value
    }

    fun getFeatureFlag12(): Boolean {
        return featureFlag12
    }

    private var featureFlag13 = true

    fun setFeatureFlag13(value: Boolean) {
        featureFlag13 = value
    }

    fun getFeatureFlag13(): Boolean {
        return featureFlag13
    }

    private var featureFlag14 = true

    fun setFeatureFlag14(value: Boolean) {
        featureFlag14 = value
    }

    fun getFeatureFlag14(): Boolean {
        return featureFlag14
    }

    private var featureFlag15 = true

    fun setFeatureFlag15(value: Boolean) {
        featureFlag15 = value
    }

    fun getFeatureFlag15(): Boolean {
        return featureFlag15
    }

    private var featureFlag16 = true

    fun setFeatureFlag16(value: Boolean) {
        featureFlag16 = value
    }

    fun getFeatureFlag16(): Boolean {
        return featureFlag16
    }

    private var featureFlag17 = true

    fun setFeatureFlag17(value: Boolean) {
        featureFlag17 = value
    }

    fun getFeatureFlag17(): Boolean {
        return featureFlag17
    }

    private var featureFlag18 = true

    fun setFeatureFlag18(value: Boolean) {
        featureFlag18 = value
    }

    fun getFeatureFlag18(): Boolean {
        return featureFlag18
    }

    private var featureFlag19 = true

    fun setFeatureFlag19(value: Boolean) {
        featureFlag19 = value
    }

    fun getFeatureFlag19(): Boolean {
        return featureFlag19
    }

    private var featureFlag20 = true

    fun setFeatureFlag20(value: Boolean) {
        featureFlag20 = value
    }

    fun getFeatureFlag20(): Boolean {
        return featureFlag20
    }

    private var featureFlag21 = true

    fun setFeatureFlag21(value: Boolean) {
        featureFlag21 = value
    }

    fun getFeatureFlag21(): Boolean {
        return featureFlag21
    }

    // write-only: no getter reads this flag
    private var featureFlag22 = true

    fun setFeatureFlag22(value: Boolean) {
        featureFlag22 = value
    }

    private var featureFlag23 = true

    fun setFeatureFlag23(value: Boolean) {
        featureFlag23 = value
    }

    fun getFeatureFlag23(): Boolean {
        return featureFlag23
    }

    private var featureFlag24 = true

    fun setFeatureFlag24(value: Boolean) {
        featureFlag24 = value
    }

    fun getFeatureFlag24(): Boolean {
        return featureFlag24
    }

    private var featureFlag25 = true

    fun setFeatureFlag25(value: Boolean) {
        featureFlag25 = value
    }

    fun getFeatureFlag25(): Boolean {
        return featureFlag25
    }

    private var featureFlag26 = true

    fun setFeatureFlag26(value: Boolean) {
        featureFlag26 = value
    }

    fun getFeatureFlag26(): Boolean {
        return featureFlag26
    }

    private var featureFlag27 = true

    fun setFeatureFlag27(value: Boolean) {
        featureFlag27 = value
    }

    fun getFeatureFlag27(): Boolean {
        return featureFlag27
    }

    private var featureFlag28 = true

    fun setFeatureFlag28(value: Boolean) {
        featureFlag28 = value
    }

    fun getFeatureFlag28(): Boolean {
        return featureFlag28
    }

    private var featureFlag29 = true

    fun setFeatureFlag29(value: Boolean) {
        featureFlag29 = value
    }

    fun getFeatureFlag29(): Boolean {
        return featureFlag29
    }

    // write-only: no getter reads this flag
    private var featureFlag30 = true

    fun setFeatureFlag30(value: Boolean) {
        featureFlag30 = value
    }

    private var featureFlag31 = true

    fun setFeatureFlag31(value: Boolean) {
        featureFlag31 = value
    }

    fun getFeatureFlag31(): Boolean {
        return featureFlag31
    }

    private var featureFlag32 = true

    fun setFeatureFlag32(value: Boolean) {
        featureFlag32 = value
    }

    fun getFeatureFlag32(): Boolean {
        return featureFlag32
    }

    private var featureFlag33 = true

    fun setFeatureFlag33(value: Boolean) {
        featureFlag33 = value
    }

    fun getFeatureFlag33(): Boolean {
        return featureFlag33
    }

    private var featureFlag34 = true

    fun setFeatureFlag34(value: Boolean) {
        featureFlag34 = value
    }

    fun getFeatureFlag34(): Boolean {
        return featureFlag34
    }

    private var featureFlag35 = true

    fun setFeatureFlag35(value: Boolean) {
        featureFlag35 = value
    }

    fun getFeatureFlag35(): Boolean {
        return featureFlag35
    }

    private var featureFlag36 = true

    fun setFeatureFlag36(value: Boolean) {
        featureFlag36 = value
    }

    fun getFeatureFlag36(): Boolean {
        return featureFlag36
    }

    private var featureFlag37 = true

    fun setFeatureFlag37(value: Boolean) {
        featureFlag37 = value
    }

    fun getFeatureFlag37(): Boolean {
        return featureFlag37
    }

    private var featureFlag38 = true

    fun setFeatureFlag38(value: Boolean) {
        featureFlag38 = value
    }

    fun getFeatureFlag38(): Boolean {
        return featureFlag38
    }

    private var featureFlag39 = true

    fun setFeatureFlag39(value: Boolean) {
        featureFlag39 = value
    }

    fun getFeatureFlag39(): Boolean {
        return featureFlag39
    }

    private var featureFlag40 = true

    fun setFeatureFlag40(value: Boolean) {
        featureFlag40 = value
    }

    fun getFeatureFlag40(): Boolean {
        return featureFlag40
    }

    /**
     * The ad unit id is used directly as the Remote Config key. If the key is in neither the
     * active values nor the defaults, getBoolean returns false, so an unknown id reads as
     * disabled.
     */
    fun isAdUnitEnabled(adUnitId: String): Boolean {
        val config = FirebaseRemoteConfig.getInstance()
        return config.getBoolean(adUnitId)
    }

    /**
     * A key that is missing from both the active values and the defaults makes getLong return 0,
     * so a caller cannot tell a configured zero from an absent key.
     */
    fun getAdUnitValue(adUnitId: String): Long {
        val config = FirebaseRemoteConfig.getInstance()
        return config.getLong(adUnitId)
    }

    /**
     * Settings and defaults are applied again on every call. onComplete is attached only to the
     * task from fetchAndActivate(), so it runs once per call.
     */
    fun fetchConfig(onComplete: OnCompleteListener<Boolean>) {
        val config = FirebaseRemoteConfig.getInstance()
        // settings with a minimum fetch interval of 0 seconds
        val s = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
        // With the zero interval from the line above, a request is not held back by a recent one
        // and is not answered from the cache.
        config.setConfigSettingsAsync(s)
        // Defaults from this XML resource back any key the fetched config lacks. They decide what
        // isAdUnitEnabled and getAdUnitValue return for such keys.
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        // An OnCompleteListener runs on success and on failure alike, so onComplete has to check
        // isSuccessful before trusting the result.
        config.fetchAndActivate().addOnCompleteListener(onComplete)
    }
}
