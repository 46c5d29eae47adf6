// Stand-in for Minecraft's ValueOutput (host not available here): only what jalvirel calls.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

/** Entity save data written as JSON through the codecs. */
public class ValueOutput {
    public final JsonObject json = new JsonObject();

    public <T> void store(String key, Codec<T> codec, T value) { json.add(key, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow()); }
    public void putByte(String key, byte value) { json.add(key, new JsonPrimitive(value)); }
}
