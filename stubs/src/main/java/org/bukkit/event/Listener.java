// Stand-in for the game server's plug-in API: a holder of event handlers.
package org.bukkit.event;

public interface Listener {
}
