// Part of the stand-in host (the launcher's Mixin bootstrap), not of the mod block_effect.
package standin.mixin;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/** Mixin's global properties for the stand-in loader (named in META-INF/services): a plain map. */
public final class StandInGlobalProperties implements IGlobalPropertyService {
	private record Key(String name) implements IPropertyKey {
	}

	private final Map<IPropertyKey, Object> properties = new HashMap<>();

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@Override
	public synchronized <T> T getProperty(IPropertyKey key) {
		return getProperty(key, null);
	}

	@Override
	public synchronized void setProperty(IPropertyKey key, Object value) {
		properties.put(key, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T> T getProperty(IPropertyKey key, T defaultValue) {
		Object value = properties.get(key);
		return value != null ? (T) value : defaultValue;
	}

	@Override
	public synchronized String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = properties.get(key);
		return value != null ? value.toString() : defaultValue;
	}
}
