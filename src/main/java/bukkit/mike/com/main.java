package bukkit.mike.com;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Attachable;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
	private static final Logger log = Logger.getLogger("Minecraft");
	private static String prefix = ChatColor.GOLD + "[EnchantSign] ";

	public ArrayList<String> enchNames = new ArrayList<String>();
	public ArrayList<Enchantment> enchantments = new ArrayList<Enchantment>();

	public ArrayList<Material> whitelist_armor = new ArrayList<Material>();
	public ArrayList<Material> whitelist_weapons = new ArrayList<Material>();

	public void onDisable(){
		log.info(prefix + "Disabled!");
	}

	/**
	 * Runs once the plugin loads: registers the three event handlers on this object, writes out
	 * the config with its defaults merged in, then fills the name and enchantment lists and both
	 * item whitelists that every handler reads.
	 */
	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);
		// Copying defaults before saving means keys such as max_level and auto-update are written
		// to the config file when it lacks them, and the reload then reads the merged file back.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		log.info(prefix + "Enabled!");

		// Every registered name is lower-case, which lets onSignChange match a typed name
		// case-insensitively just by lower-casing it, while fetchEnchantment uses
		// equalsIgnoreCase.
		addEnchantment("power", Enchantment.ARROW_DAMAGE);
		addEnchantment("flame", Enchantment.ARROW_FIRE);
		addEnchantment("infinity", Enchantment.ARROW_INFINITE);
		addEnchantment("punch", Enchantment.ARROW_KNOCKBACK);
		addEnchantment("sharpness", Enchantment.DAMAGE_ALL);
		addEnchantment("arthropods", Enchantment.DAMAGE_ARTHROPODS);
		addEnchantment("smite", Enchantment.DAMAGE_UNDEAD);
		addEnchantment("knockback", Enchantment.KNOCKBACK);
		addEnchantment("fire_aspect", Enchantment.FIRE_ASPECT);
		addEnchantment("looting", Enchantment.LOOT_BONUS_MOBS);
		addEnchantment("unbreaking", Enchantment.DURABILITY);
		addEnchantment("protection", Enchantment.PROTECTION_ENVIRONMENTAL);
		addEnchantment("fireprotection", Enchantment.PROTECTION_FIRE);
		addEnchantment("blastprotection", Enchantment.PROTECTION_EXPLOSIONS);
		addEnchantment("arrowprotection", Enchantment.PROTECTION_PROJECTILE);
		addEnchantment("thorns", Enchantment.THORNS);
		addEnchantment("featherfalling", Enchantment.PROTECTION_FALL);
		addEnchantment("respiration", Enchantment.OXYGEN);
		addEnchantment("aqua_affinity", Enchantment.WATER_WORKER);
		addEnchantment("efficiency", Enchantment.DIG_SPEED);
		addEnchantment("silk_touch", Enchantment.SILK_TOUCH);
		addEnchantment("fortune", Enchantment.LOOT_BONUS_BLOCKS);
		
		// Armor pieces the shop will enchant; held items outside both whitelists are refused in
		// onPlayerInteract.
		whitelist_armor.add(Material.DIAMOND_HELMET);
		whitelist_armor.add(Material.DIAMOND_CHESTPLATE);
		whitelist_armor.add(Material.DIAMOND_LEGGINGS);
		whitelist_armor.add(Material.DIAMOND_BOOTS);
		whitelist_armor.add(Material.IRON_HELMET);
		whitelist_armor.add(Material.IRON_CHESTPLATE);
		whitelist_armor.add(Material.IRON_LEGGINGS);
		whitelist_armor.add(Material.IRON_BOOTS);
		whitelist_armor.add(Material.GOLD_HELMET);
		whitelist_armor.add(Material.GOLD_CHESTPLATE);
		whitelist_armor.add(Material.GOLD_LEGGINGS);
		whitelist_armor.add(Material.GOLD_BOOTS);
		whitelist_armor.add(Material.LEATHER_HELMET);
		whitelist_armor.add(Material.LEATHER_CHESTPLATE);
		whitelist_armor.add(Material.LEATHER_LEGGINGS);
		whitelist_armor.add(Material.LEATHER_BOOTS);
		whitelist_armor.add(Material.CHAINMAIL_HELMET);
		whitelist_armor.add(Material.CHAINMAIL_CHESTPLATE);
		whitelist_armor.add(Material.CHAINMAIL_LEGGINGS);
		whitelist_armor.add(Material.CHAINMAIL_BOOTS);
		
		// Tools, weapons and other items the shop will enchant; this list is handled by the same
		// purchase steps as the armor list.
		whitelist_weapons.add(Material.DIAMOND_SWORD);
		whitelist_weapons.add(Material.GOLD_SWORD);
		whitelist_weapons.add(Material.IRON_SWORD);
		whitelist_weapons.add(Material.STONE_SWORD);
		whitelist_weapons.add(Material.WOOD_SWORD);
		whitelist_weapons.add(Material.DIAMOND_PICKAXE);
		whitelist_weapons.add(Material.GOLD_PICKAXE);
		whitelist_weapons.add(Material.IRON_PICKAXE);
		whitelist_weapons.add(Material.STONE_PICKAXE);
		whitelist_weapons.add(Material.WOOD_PICKAXE);
		whitelist_weapons.add(Material.DIAMOND_AXE);
		whitelist_weapons.add(Material.GOLD_AXE);
		whitelist_weapons.add(Material.IRON_AXE);
		whitelist_weapons.add(Material.STONE_AXE);
		whitelist_weapons.add(Material.WOOD_AXE);
		whitelist_weapons.add(Material.DIAMOND_SPADE);
		whitelist_weapons.add(Material.GOLD_SPADE);
		whitelist_weapons.add(Material.IRON_SPADE);
		whitelist_weapons.add(Material.STONE_SPADE);
		whitelist_weapons.add(Material.WOOD_SPADE);
		whitelist_weapons.add(Material.FISHING_ROD);
		whitelist_weapons.add(Material.CARROT_STICK);
		whitelist_weapons.add(Material.FLINT_AND_STEEL);
		whitelist_weapons.add(Material.BOW);
		whitelist_weapons.add(Material.WOOD_SPADE);

		// An IOException from starting Metrics is caught and ignored, so enabling still finishes
		// and the update check below still runs.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			
		}
		
		// With auto-update on, the Updater is built with the DEFAULT type and its result is not
		// read; otherwise it uses NO_DOWNLOAD and only logs when the result is UPDATE_AVAILABLE.
		if(getConfig().getBoolean("auto-update")){
			new Updater(this, "enchantsign-shop", this.getFile(), Updater.UpdateType.DEFAULT, true);
		}else{
			Updater updater = new Updater(this, "enchantsign-shop", this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
	        boolean update = updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE;
	        if (update){
	        	log.info(prefix + "Update available! An update is available: " + updater.getLatestVersionString() + "(" + updater.getFileSize() + " bytes");
	        }
		}
	}

	/**
	 * Appends to both lists together, so the name at index i always pairs with the enchantment at
	 * index i; adding to only one list would shift every later lookup in fetchEnchantment.
	 */
	public void addEnchantment(String name, Enchantment e){
		enchNames.add(name);
		enchantments.add(e);
	}

	/**
	 * Scans enchNames case-insensitively and returns the enchantment at the same index, or null
	 * when no name matches; because the loop never stops early, a name registered twice resolves
	 * to its last entry. For example, "Smite" matches index 6 and returns DAMAGE_UNDEAD.
	 */
	public Enchantment fetchEnchantment(String name){
		int i = 0;
		Enchantment e = null;
		for(String enchName : enchNames){
			if(enchName.equalsIgnoreCase(name))
				e = enchantments.get(i);
			
			i++;
		}
		return e;
	}
	
	@EventHandler
	 public void onPlayerInteract(PlayerInteractEvent event) {
	   // Only right-clicks on a sign block go further, which makes the cast of the block state to
	   // Sign below hold.
	   if (event.getAction() == Action.RIGHT_CLICK_BLOCK && (event.getClickedBlock().getType() == Material.SIGN_POST || event.getClickedBlock().getType() == Material.SIGN || event.getClickedBlock().getType() == Material.WALL_SIGN)) {
	     Player p = event.getPlayer();
		 Block b = event.getClickedBlock();
		 Sign sign = (Sign) b.getState();
	     // The first line must equal the gold-coloured header that onSignChange writes after
	     // validating a sign, so a sign whose header was typed by hand without that colour code is
	     // ignored here.
	     if (sign.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[Enchant]")) {
	       String line2 = sign.getLine(1);
	       int line3 = Integer.parseInt(sign.getLine(2));
	       int line4 = Integer.parseInt(sign.getLine(3));
	       
	       
	       if(whitelist_armor.contains(p.getItemInHand().getType())){
	    	   Enchantment e = this.fetchEnchantment(line2);
	    	   // The player must have at least the cost in levels; with cost 5, a level-5 player
	    	   // may buy and ends at level 0, while a level-4 player gets the "need to be level"
	    	   // message.
	    	   if(p.getLevel() >= line4){
	    		   // An item that already carries this enchantment is refused at any level, so a
	    		   // sign cannot raise or lower an existing enchantment.
	    		   if(!p.getItemInHand().containsEnchantment(e)){
	    			   // The unsafe variant adds the enchantment without the usual limits on level
	    			   // or on which item types accept it, so a sword can take armor enchantments
	    			   // and levels above vanilla maxima.
	    			   p.getItemInHand().addUnsafeEnchantment(e, line3);
	    			   // Levels are charged only if the enchantment is present after the add, so a
	    			   // failed add costs the player nothing.
	    			   if(p.getItemInHand().containsEnchantment(e)){
	    				   p.setLevel(p.getLevel() - line4);
	    				   // A cost of 0 or 1 uses the singular "level" message that also shows
	    				   // the enchantment level in parentheses; a cost of 2 or more uses the
	    				   // plural message without it.
	    				   if(line4 <= 1){
	    					   p.sendMessage(prefix + "§aSuccessfully bought enchantment " + line2.toLowerCase() + "(" + line3 + ") for " + line4 + " level!");
	    				   }else{
	    					   p.sendMessage(prefix + "§aSuccessfully bought enchantment " + line2.toLowerCase() + " for " + line4 + " levels!");
	    				   }
	    			   }else{
	    				   p.sendMessage(prefix + "§cOops, we can't add this enchantment for a reason.");
	    			   }
	    		   }else{
	    			   p.sendMessage(prefix + "§cYou already have this enchantment!");
	    		   }
	    	   }else{
	    		   p.sendMessage(prefix + "§cYou need to be level " + line4 + " for this enchantment!");
	    	   }
	    	   
	    	   
	       }else if(whitelist_weapons.contains(p.getItemInHand().getType())){
	    	   Enchantment e = fetchEnchantment(line2);
	    	   if(p.getLevel() >= line4){
	    		   if(!p.getItemInHand().containsEnchantment(e)){
	    			   p.getItemInHand().addUnsafeEnchantment(e, line3);
	    			   if(p.getItemInHand().containsEnchantment(e)){
	    		    	   p.setLevel(p.getLevel() - line4);
	    		    	   if(line4 <= 1){
	    		    		   p.sendMessage(prefix + "§aSuccessfully bought enchantment " + line2.toLowerCase() + "(" + line3 + ") for " + line4 + " level!");
	    		    	   }else{
	    		    		   p.sendMessage(prefix + "§aSuccessfully bought enchantment " + line2.toLowerCase() + " for " + line4 + " levels!");
	    		    	   }
	    			   }else{
	    				   p.sendMessage(prefix + "§cOops, we can't add this enchantment for a reason.");
	    			   }
	    		   }else{
	    			   p.sendMessage(prefix + "§cYou already have this enchantment!");
	    		   }
	    	   }else{
	    		   p.sendMessage(prefix + "§cYou need to be level " + line4 + " for this enchantment!");
	    	   }
	    	   
	       }else{
	    	   p.sendMessage(prefix + "§cYou need to have something enchantable in your hand.");
	       }
	     }
	   }
	 }
	
	 @EventHandler
	  public void onSignChange(SignChangeEvent event){
	   Player p = event.getPlayer();
	   Block b = event.getBlock();
	   
	   if(b.getType().equals(Material.SIGN) || b.getType().equals(Material.SIGN_POST) || b.getType().equals(Material.WALL_SIGN)){
		   if (event.getLine(0).equalsIgnoreCase("[Enchant]")) {
			   boolean perm_create = false;
		      
		
	       // Empty lines are checked in order name, level, cost, so only the first missing one is
	       // reported.
	       if (event.getLine(1).equals("")) {
	    	   p.sendMessage(prefix + "§cPlease fill in an enchantment next time.");
			   event.setCancelled(true);
			   event.getBlock().breakNaturally();
		   }else if (event.getLine(2).equals("")) {
			   p.sendMessage(prefix + "§cPlease fill in an enchantment level next time.");
			   event.setCancelled(true);
				event.getBlock().breakNaturally();
		   }else if (event.getLine(3).equals("")) {
			   p.sendMessage(prefix + "§cPlease fill in an level cost next time.");
			   event.setCancelled(true);
			   event.getBlock().breakNaturally();
		   }else{
			   // Operators and holders of enchant.create may create shop signs; anyone else has
			   // the sign broken and nothing more is checked, since perm_create stays false.
			   if(p.isOp() || p.hasPermission("enchant.create")){
				   perm_create = true;
			   }else{
				   p.sendMessage(prefix + "§cYou dont have permission to place this sign.");
				   event.setCancelled(true);
				   event.getBlock().breakNaturally();
			   }
			   if(perm_create == true){ 
		       String line2 = event.getLine(1); 
		       
		       
		       	// The typed name is lower-cased before lookup, so "Sharpness" matches the
		       	// registered "sharpness"; names that were never registered are refused.
		       	if(enchNames.contains(line2.toLowerCase())){
		       		
		       		// Both numeric lines are parsed once only to validate them, returning early on
		       		// the first non-integer, so the parses below cannot throw.
		       		try{
		       			Integer.parseInt(event.getLine(2));
		    			Integer.parseInt(event.getLine(3));
		    		}
		    		catch(NumberFormatException nFE){
		    			p.sendMessage(prefix + "§cThe last two lines have to be an integer!");
		    			event.setCancelled(true);
		    			event.getBlock().breakNaturally();
		    			return;
		    		}
		       		
		       		int line3 = Integer.parseInt(event.getLine(2));
		       		int line4 = Integer.parseInt(event.getLine(3));
		       		// The enchantment level may not exceed the configured max_level; with
		       		// max_level 5, a level of 5 passes and 6 is refused.
		       		int max_level = this.getConfig().getInt("max_level");
		       		
		       		
		       		if(line3 > max_level){
		       			p.sendMessage(prefix + "§cThe Enchantment level must be less than or equal to level " + max_level + "!");
		       			event.setCancelled(true);
		       			event.getBlock().breakNaturally();
		       			return;
		       		}
		       		
		       		// A cost of 0 is accepted, giving a free enchantment; only negative costs are
		       		// refused.
		       		if(line4 < 0){
		       			p.sendMessage(prefix + "§cThe level cost can't be negative!");
		       			event.setCancelled(true);
		       			event.getBlock().breakNaturally();
		       			return;
		       		}
		       		
		       		// Rewriting the header in gold marks the sign as validated, because
		       		// onPlayerInteract and onBlockBreak compare against this coloured text.
		       		event.setLine( 0, ChatColor.GOLD + "[Enchant]" );
		       	}else{
		       		p.sendMessage(prefix + "§cThis enchantment doesn't exist!");
		       		event.setCancelled(true);
		   			event.getBlock().breakNaturally();
		       	}
			   }
		   }
	       
  	}
	   }
   }
	 
	 @EventHandler
	 public void onBlockBreak(BlockBreakEvent event) {
		 boolean perm_break = false;
		final Block block = event.getBlock();
		 // First case: the broken block is itself a sign with the gold shop header.
		 if (block.getType() == Material.SIGN_POST || block.getType() == Material.SIGN || block.getType() == Material.WALL_SIGN) {

	      Player p = event.getPlayer();
	      Sign sign = (Sign) block.getState();
	      if (sign.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[Enchant]")) {
	    	 if(p.isOp() || p.hasPermission("enchant.break")){
	    		 perm_break = true;
	    	 }else{
	    		 p.sendMessage(prefix + "§cYou dont have permission to break this sign.");
	    	 }
	    	 if(perm_break == true){
	    		 event.setCancelled(false);
	    	 }else{
	    		 event.setCancelled(true);
	    	 }
	      }
	     }if (block.getRelative(BlockFace.UP).getType().equals(Material.SIGN_POST)) {
	    	 Player p = event.getPlayer();
			  Sign sign = (Sign) block.getRelative(BlockFace.UP).getState();
		      if (sign.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[Enchant]")) {
		    	 if(p.isOp() || p.hasPermission("enchant.break")){
		    		 perm_break = true;
		    	 }else{
		    		 p.sendMessage(prefix + "§cYou dont have permission to break this block because of the sign above it.");
		    	 }
		    	 if(perm_break == true){
		    		 event.setCancelled(false);
		    	 }else{
		    		 event.setCancelled(true);
		    	 }
		      }
	     }if (block.getRelative(BlockFace.SOUTH).getType().equals(Material.WALL_SIGN)) {
	    	 Player p = event.getPlayer();
			  Sign sign = (Sign) block.getRelative(BlockFace.SOUTH).getState();
		      if (sign.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[Enchant]") && ((Attachable) sign.getData()).getAttachedFace() == BlockFace.NORTH) {
		    	 if(p.isOp() || p.hasPermission("enchant.break")){
		    		 perm_break = true;
		    	 }else{
		    		 p.sendMessage(prefix + "§cYou dont have permission to break this block because sign on it.");
		    	 }
		    	 if(perm_break == true){
		    		 event.setCancelled(false);
		    	 }else{
		    		 event.setCancelled(true);
		    	 }
		      }
	     }if (block.getRelative(BlockFace.WEST).getType().equals(Material.WALL_SIGN)) {
	    	 Player p = event.getPlayer();
			  Sign sign = (Sign) block.getRelative(BlockFace.WEST).getState();
		      if (sign.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[Enchant]") && ((Attachable) sign.getData()).getAttachedFace() == BlockFace.EAST) {
		    	 if(p.isOp() || p.hasPermission("enchant.break")){
		    		 perm_break = true;
		    	 }else{
		    		 p.sendMessage(prefix + "§cYou dont have permission to break this block because sign on it.");
		    	 }
		    	 if(perm_break == true){
		    		 event.setCancelled(false);
		    	 }else{
		    		 event.setCancelled(true);
		    	 }
		      }
	     }if (block.getRelative(BlockFace.EAST).getType().equals(Material.WALL_SIGN)) {
	    	 Player p = event.getPlayer();
			  Sign sign = (Sign) block.getRelative(BlockFace.EAST).getState();
		      if (sign.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[Enchant]") && ((Attachable) sign.getData()).getAttachedFace() == BlockFace.WEST) {
		    	 if(p.isOp() || p.hasPermission("enchant.break")){
		    		 perm_break = true;
		    	 }else{
		    		 p.sendMessage(prefix + "§cYou dont have permission to break this block because sign on it.");
		    	 }
		    	 if(perm_break == true){
		    		 event.setCancelled(false);
		    	 }else{
		    		 event.setCancelled(true);
		    	 }
		      }
	     }if (block.getRelative(BlockFace.NORTH).getType().equals(Material.WALL_SIGN)) {
	    	 Player p = event.getPlayer();
			  Sign sign = (Sign) block.getRelative(BlockFace.NORTH).getState();
		      if (sign.getLine(0).equalsIgnoreCase(ChatColor.GOLD + "[Enchant]") && ((Attachable) sign.getData()).getAttachedFace() == BlockFace.SOUTH) {
		    	 if(p.isOp() || p.hasPermission("enchant.break")){
		    		 perm_break = true;
		    	 }else{
		    		 p.sendMessage(prefix + "§cYou dont have permission to break this block because sign on it.");
		    	 }
		    	 if(perm_break == true){
		    		 event.setCancelled(false);
		    	 }else{
		    		 event.setCancelled(true);
		    	 }
		      }
	     }
	 }
	 
	 
}
