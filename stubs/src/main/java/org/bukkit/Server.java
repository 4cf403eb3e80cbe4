// Stand-in for a Minecraft server and world. Its main is the start.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import lombok.Getter;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    @Getter
    private final List<AbstractArrow> arrows = new ArrayList<>();
    @Getter
    private final List<String> effects = new ArrayList<>();

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) {
        // Unlike Bukkit, returns no task; a delay of n above zero runs on the nth tick() call.
        tasks.add(ticks > 1 ? () -> runTaskLater(plugin, task, ticks - 1) : task);
    }

    public void tick() {
        List<Runnable> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }

    public void enable() throws Exception {
        Properties pluginYml = new Properties();
        pluginYml.load(ClassLoader.getSystemResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml.getProperty("main"))
            .getConstructor().newInstance();
        plugin.setServer(this);
        plugin.onEnable();
    }

    public <T> T callEvent(T event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)
                    && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        effects.add(sound + " " + location);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double dx, double dy,
        double dz, double extra, T data) {
        effects.add(count + " " + particle + " " + data + " " + location);
    }

    /**
     * Spread is ignored; Bukkit randomizes the direction by it.
     */
    public Arrow spawnArrow(Location location, Vector direction, float speed, float spread) {
        Arrow arrow = new Arrow(this, location, direction.clone().multiply(speed));
        arrows.add(arrow);
        return arrow;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.enable();
        Block block = new Block(server, Material.valueOf(args[0]), new Location(0, 0, 0));
        Arrow arrow = server.spawnArrow(block.getLocation(), new Vector(Double.parseDouble(args[1]),
            Double.parseDouble(args[2]), Double.parseDouble(args[3])), 1, 0);
        arrow.setDamage(5);
        arrow.setCritical(true);
        server.callEvent(new ProjectileHitEvent(arrow, block,
            args.length > 4 ? BlockFace.valueOf(args[4]) : null));
        server.tick();
        System.out.println(block.getType());
        server.getEffects().forEach(System.out::println);
        server.getArrows().forEach(System.out::println);
    }
}
