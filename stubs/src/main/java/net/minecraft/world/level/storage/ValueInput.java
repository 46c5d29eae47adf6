// Stand-in for Minecraft's ValueInput (host not available here): only what jalvirel calls.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

/** Entity save data read from JSON through the codecs; a missing or unreadable key reads as empty. */
public record ValueInput(JsonObject json) {
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return json.has(key) ? codec.parse(JsonOps.INSTANCE, json.get(key)).result() : Optional.empty();
    }
    public byte getByteOr(String key, byte fallback) { return json.has(key) ? json.get(key).getAsByte() : fallback; }
}
