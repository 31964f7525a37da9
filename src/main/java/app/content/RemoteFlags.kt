/*
 * Holds process-wide ad-related settings and refreshes Firebase Remote Config. Two numeric values
 * and a set of Boolean flags are kept as plain fields behind setter and getter pairs, and they
 * change only through those setters, never through a fetch made here. Separately, isAdUnitEnabled
 * and getAdUnitValue read straight from the Remote Config instance, so they see whatever values
 * were last activated. The cached fields and the live config are independent: after fetchConfig
 * activates new values, every getter still returns what was last set.
 */
package app.content

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.santa.clause.christmas.videocall.prankcall.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * As an object it has one instance per process, so a value set from one place is seen by every
 * later reader until it is set again.
 */
object RemoteFlags {

    /**
     * Seconds, default 15. The setter does no range check, so zero or negative values are stored
     * as given.
     */
    private var retryDelaySeconds: Long = 15L

    fun setRetryDelaySeconds(value: Long) {
        retryDelaySeconds = value
    }

    fun getRetryDelaySeconds(): Long {
        return retryDelaySeconds
    }

    /**
     * Also seconds with a default of 15 and no validation in the setter. It is a separate field
     * from retryDelaySeconds, so changing one never changes the other.
     */
    private var timeoutSeconds: Long = 15L

    fun setTimeoutSeconds(value: Long) {
        timeoutSeconds = value
    }

    fun getTimeoutSeconds(): Long {
        return timeoutSeconds
    }

    /**
     * Each flag starts as true and stays true until its setter is called, so a flag that
     * is never set reads as enabled.
     */
    private var loadBanner = true

    fun setLoadBanner(value: Boolean) {
        loadBanner = value
    }

    fun getLoadBanner(): Boolean {
        return loadBanner
    }

    /**
     * Like each flag after it, this is its own field with its own setter. There is no bulk reset,
     * so returning to the defaults means calling each setter with true.
     */
    private var loadNativePermission = true

    fun setLoadNativePermission(value: Boolean) {
        loadNativePermission = value
    }

    fun getLoadNativePermission(): Boolean {
        return loadNativePermission
    }

    private var loadNativeLanguage = true

    fun setLoadNativeLanguage(value: Boolean) {
        loadNativeLanguage = value
    }

    fun getLoadNativeLanguage(): Boolean {
        return loadNativeLanguage
    }

    private var loadNativeLanguageSelect = true

    fun setLoadNativeLanguageSelect(value: Boolean) {
        loadNativeLanguageSelect = value
    }

    fun getLoadNativeLanguageSelect(): Boolean {
        return loadNativeLanguageSelect
    }

    private var loadNativeSetting = true

    fun setLoadNativeSetting(value: Boolean) {
        loadNativeSetting = value
    }

    fun getLoadNativeSetting(): Boolean {
        return loadNativeSetting
    }

    /**
     * Intro1 through Intro4 are four independent fields. Turning one off leaves the other three at
     * whatever they were last set to.
     */
    private var loadNativeIntro1 = true

    fun setLoadNativeIntro1(value: Boolean) {
        loadNativeIntro1 = value
    }

    fun getLoadNativeIntro1(): Boolean {
        return loadNativeIntro1
    }

    private var loadNativeIntro2 = true

    fun setLoadNativeIntro2(value: Boolean) {
        loadNativeIntro2 = value
    }

    fun getLoadNativeIntro2(): Boolean {
        return loadNativeIntro2
    }

    private var loadNativeIntro3 = true

    fun setLoadNativeIntro3(value: Boolean) {
        loadNativeIntro3 = value
    }

    fun getLoadNativeIntro3(): Boolean {
        return loadNativeIntro3
    }

    private var loadNativeIntro4 = true

    fun setLoadNativeIntro4(value: Boolean) {
        loadNativeIntro4 = value
    }

    fun getLoadNativeIntro4(): Boolean {
        return loadNativeIntro4
    }

    private var loadInterIntro = true

    fun setLoadInterIntro(value: Boolean) {
        loadInterIntro = value
    }

    fun getLoadInterIntro(): Boolean {
        return loadInterIntro
    }

    private var loadNativePopupPermission = true

    fun setLoadNativePopupPermission(value: Boolean) {
        loadNativePopupPermission = value
    }

    fun getLoadNativePopupPermission(): Boolean {
        return loadNativePopupPermission
    }

    private var loadBannerCollapse = true

    fun setLoadBannerCollapse(value: Boolean) {
        loadBannerCollapse = value
    }

    fun getLoadBannerCollapse(): Boolean {
        return loadBannerCollapse
    }

    private var switchBannerCollapseBannerDefault = true

    fun setSwitchBannerCollapseBannerDefault(value: Boolean) {
        switchBannerCollapseBannerDefault = value
    }

    fun getSwitchBannerCollapseBannerDefault(): Boolean {
        return switchBannerCollapseBannerDefault
    }

    private var loadNativeHome = true

    fun setLoadNativeHome(value: Boolean) {
        loadNativeHome = value
    }

    fun getLoadNativeHome(): Boolean {
        return loadNativeHome
    }

    private var loadInterHome = true

    fun setLoadInterHome(value: Boolean) {
        loadInterHome = value
    }

    fun getLoadInterHome(): Boolean {
        return loadInterHome
    }

    private var loadNativePhoneApp = true

    fun setLoadNativePhoneApp(value: Boolean) {
        loadNativePhoneApp = value
    }

    fun getLoadNativePhoneApp(): Boolean {
        return loadNativePhoneApp
    }

    private var loadNativeVideocall = true

    fun setLoadNativeVideocall(value: Boolean) {
        loadNativeVideocall = value
    }

    fun getLoadNativeVideocall(): Boolean {
        return loadNativeVideocall
    }

    /**
     * A separate field, not derived from loadNativeVideocall, so both must be set to change both.
     */
    private var loadNativeVideocall2 = true

    fun setLoadNativeVideocall2(value: Boolean) {
        loadNativeVideocall2 = value
    }

    fun getLoadNativeVideocall2(): Boolean {
        return loadNativeVideocall2
    }

    private var loadInterTheme = true

    fun setLoadInterTheme(value: Boolean) {
        loadInterTheme = value
    }

    fun getLoadInterTheme(): Boolean {
        return loadInterTheme
    }

    private var loadNativeTheme = true

    fun setLoadNativeTheme(value: Boolean) {
        loadNativeTheme = value
    }

    fun getLoadNativeTheme(): Boolean {
        return loadNativeTheme
    }

    private var loadBannerCollapseList = true

    fun setLoadBannerCollapseList(value: Boolean) {
        loadBannerCollapseList = value
    }

    fun getLoadBannerCollapseList(): Boolean {
        return loadBannerCollapseList
    }

    // write-only: no getter reads this flag
    private var switchBannerCollapseBannerDefaultList = true

    fun setSwitchBannerCollapseBannerDefaultList(value: Boolean) {
        switchBannerCollapseBannerDefaultList = value
    }

    /**
     * Mess1 through Mess3 are likewise three independent fields with no shared state.
     */
    private var loadNativeMess1 = true

    fun setLoadNativeMess1(value: Boolean) {
        loadNativeMess1 = value
    }

    fun getLoadNativeMess1(): Boolean {
        return loadNativeMess1
    }

    private var loadNativeMess2 = true

    fun setLoadNativeMess2(value: Boolean) {
        loadNativeMess2 = value
    }

    fun getLoadNativeMess2(): Boolean {
        return loadNativeMess2
    }

    private var loadNativeMess3 = true

    fun setLoadNativeMess3(value: Boolean) {
        loadNativeMess3 = value
    }

    fun getLoadNativeMess3(): Boolean {
        return loadNativeMess3
    }

    private var loadNativeSend = true

    fun setLoadNativeSend(value: Boolean) {
        loadNativeSend = value
    }

    fun getLoadNativeSend(): Boolean {
        return loadNativeSend
    }

    private var loadNativeReview = true

    fun setLoadNativeReview(value: Boolean) {
        loadNativeReview = value
    }

    fun getLoadNativeReview(): Boolean {
        return loadNativeReview
    }

    private var loadNativeCongrate = true

    fun setLoadNativeCongrate(value: Boolean) {
        loadNativeCongrate = value
    }

    fun getLoadNativeCongrate(): Boolean {
        return loadNativeCongrate
    }

    private var loadNativeEndcall = true

    fun setLoadNativeEndcall(value: Boolean) {
        loadNativeEndcall = value
    }

    fun getLoadNativeEndcall(): Boolean {
        return loadNativeEndcall
    }

    // write-only: no getter reads this flag
    private var loadNativeFakeVideo = true

    fun setLoadNativeFakeVideo(value: Boolean) {
        loadNativeFakeVideo = value
    }

    private var loadNativePermissionCamera = true

    fun setLoadNativePermissionCamera(value: Boolean) {
        loadNativePermissionCamera = value
    }

    fun getLoadNativePermissionCamera(): Boolean {
        return loadNativePermissionCamera
    }

    private var loadNativePermissionOverlay = true

    fun setLoadNativePermissionOverlay(value: Boolean) {
        loadNativePermissionOverlay = value
    }

    fun getLoadNativePermissionOverlay(): Boolean {
        return loadNativePermissionOverlay
    }

    private var loadNativePermissionNotify = true

    fun setLoadNativePermissionNotify(value: Boolean) {
        loadNativePermissionNotify = value
    }

    fun getLoadNativePermissionNotify(): Boolean {
        return loadNativePermissionNotify
    }

    private var loadNativeFirstSetting = true

    fun setLoadNativeFirstSetting(value: Boolean) {
        loadNativeFirstSetting = value
    }

    fun getLoadNativeFirstSetting(): Boolean {
        return loadNativeFirstSetting
    }

    private var loadNativeMakeVideocall = true

    fun setLoadNativeMakeVideocall(value: Boolean) {
        loadNativeMakeVideocall = value
    }

    fun getLoadNativeMakeVideocall(): Boolean {
        return loadNativeMakeVideocall
    }

    private var loadInterBack = true

    fun setLoadInterBack(value: Boolean) {
        loadInterBack = value
    }

    fun getLoadInterBack(): Boolean {
        return loadInterBack
    }

    private var loadNativeExit = true

    fun setLoadNativeExit(value: Boolean) {
        loadNativeExit = value
    }

    fun getLoadNativeExit(): Boolean {
        return loadNativeExit
    }

    /**
     * loadInterCall, loadInterCallMess and loadInterAutoMess are kept apart, so setting one has no
     * effect on the other two.
     */
    private var loadInterCall = true

    fun setLoadInterCall(value: Boolean) {
        loadInterCall = value
    }

    fun getLoadInterCall(): Boolean {
        return loadInterCall
    }

    private var loadInterCallMess = true

    fun setLoadInterCallMess(value: Boolean) {
        loadInterCallMess = value
    }

    fun getLoadInterCallMess(): Boolean {
        return loadInterCallMess
    }

    private var loadInterAutoMess = true

    fun setLoadInterAutoMess(value: Boolean) {
        loadInterAutoMess = value
    }

    fun getLoadInterAutoMess(): Boolean {
        return loadInterAutoMess
    }

    /**
     * The argument is used directly as the Remote Config key. The value comes from the last
     * activated config, else the in-app defaults loaded by fetchConfig, else the library's static
     * default of false. So an unknown key reads as disabled, unlike the cached flags, which start
     * as true. getInstance requires the default Firebase app to be initialized.
     */
    fun isAdUnitEnabled(adUnitId: String): Boolean {
        val config = FirebaseRemoteConfig.getInstance()
        return config.getBoolean(adUnitId)
    }

    /**
     * Uses the same lookup order as isAdUnitEnabled, but a key found nowhere yields the library's
     * static default of 0.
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
        // All three steps below act on the same default instance, in the order settings, defaults,
        // then fetch.
        val config = FirebaseRemoteConfig.getInstance()
        // settings with a minimum fetch interval of 0 seconds
        val s = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
        // A zero minimum interval means each call goes to the backend instead of being answered
        // from recently fetched values.
        config.setConfigSettingsAsync(s)
        // In-app defaults from the XML resource supply values for keys the backend does not
        // return.
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener receives a Task<Boolean>. On success the result is true when fetched values
        // were newly activated, and false when the active config was already current. A network
        // failure or throttling leaves the task unsuccessful, so the listener must check
        // isSuccessful before reading the result.
        config.fetchAndActivate().addOnCompleteListener(onComplete)
    }
}
