// Stand-in for the ad SDK's banner options: no ad is ever served here.
package banner;

public final class BannerAd {

    private BannerAd() {
    }

    public enum BannerType {
        Adaptive,
        CollapsibleBottom
    }

    public static final class BannerConfig {
        public String id = "";
        public BannerType bannerType = BannerType.Adaptive;
        public int refreshIntervalSeconds;
        public int refreshCountLimit;
    }
}
