/* Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: global settings read by AutoSizeCompat. */
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale;
    private boolean log;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The flag is ignored in this stub, whereas AndroidAutoSize's setCustomFragment turns on size
     * adaptation for fragments that supply their own adapt settings.
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    boolean isLog() {
        return log;
    }
}
