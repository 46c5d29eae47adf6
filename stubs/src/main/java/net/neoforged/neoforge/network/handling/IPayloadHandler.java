// Stand-in for NeoForge's IPayloadHandler (host not available here): only what jalvirel calls.
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
