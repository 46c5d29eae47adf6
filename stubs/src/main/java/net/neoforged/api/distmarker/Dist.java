// Stand-in for NeoForge's Dist (host not available here): only what jalvirel calls.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
