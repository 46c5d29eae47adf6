// Stand-in for Fabric Loader's ClientModInitializer (host not available here): only what jalvirel calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
