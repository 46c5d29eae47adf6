// Stand-in for Minecraft's DataComponentGetter (host not available here): only what jalvirel calls.
package net.minecraft.core.component;

import org.jspecify.annotations.Nullable;

public interface DataComponentGetter {
    <T> @Nullable T get(DataComponentType<? extends T> type);
}
