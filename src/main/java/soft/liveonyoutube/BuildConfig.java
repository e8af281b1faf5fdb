package soft.liveonyoutube;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
