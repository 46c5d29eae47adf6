// Stand-in for Fabric Loader's ModInitializer (host not available here): only what jalvirel calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
