// Stand-in for the game server's plug-in API: a player, whose messages are printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Player {
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;
	private int level;
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Op grants nothing here, unlike Bukkit, where ops hold op-default permissions.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void addPermission(String name) {
		permissions.add(name);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public void sendMessage(String message) {
		System.out.println("to player: " + message);
	}
}
