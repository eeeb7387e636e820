package flavor;

import runtime.RuntimeConfig;

/** The dev build is the one that runs in debug mode: only it takes the dev URL settings. */
public final class BuildFlavor {
    private BuildFlavor() {
    }

    public static boolean isDevBuild() {
        return RuntimeConfig.isDebugMode();
    }
}
