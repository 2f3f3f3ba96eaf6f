// Stand-in for the game server's plug-in API: hands each event to the @EventHandler methods of the
// registered listeners that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();

	/**
	 * The plug-in argument is ignored; Bukkit refuses disabled plug-ins.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) throws IllegalAccessException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Priorities and ignoreCancelled are not honoured, unlike Bukkit.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						Logger.getLogger("Minecraft").severe("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
					}
				}
			}
		}
	}
}
