package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Hiding behind pillar",
        priority = 50,
        blocking = true,
        register = true
)
public class PillarHideTask extends AbstractTask {
    private final static int GRAPHICS_ID = 2451;
    private final static int npcId = 12209;
    private int lastGraphicsTick;

    @Override
    public boolean canRun() {
        List<NPC> npcs = getNearbyNpcs();
        if (npcs.isEmpty()) {
            return false;
        }

        NPC highestHpNpc = npcs.stream()
                .filter(n -> !n.isDead())
                .max(Comparator.comparingInt(Actor::getHealthRatio))
                .orElse(null);
        if (highestHpNpc == null) {
            return false;
        }

        NPC lowestHpNpc = npcs.stream()
                .filter(n -> !n.isDead())
                .min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(n -> n.distanceTo(highestHpNpc)))
                .orElse(null);
        if (lowestHpNpc == null) {
            return false;
        }

        NPC targetNpc = lowestHpNpc;

        // Shortly after the graphics object appeared, pick the next NPC above the lowest one
        if (client.getTickCount() - lastGraphicsTick < 2) {
            targetNpc = npcs.stream()
                    .filter(n -> !n.isDead())
                    .filter(n -> n.getHealthRatio() > lowestHpNpc.getHealthRatio())
                    .min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(n -> n.distanceTo(highestHpNpc)))
                    .orElse(lowestHpNpc);
        }

        WorldPoint pillarTile = targetNpc.getWorldLocation().dy(2);
        if (Players.getLocal().getWorldLocation().equals(pillarTile)) {
            return true;
        }

        Movement.setDestination(pillarTile);
        return true;
    }

    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated graphicsObjectCreated) {
        if (graphicsObjectCreated.getGraphicsObject().getId() == GRAPHICS_ID) {
            lastGraphicsTick = client.getTickCount();
        }
    }

    private List<NPC> getNearbyNpcs() {
        return NPCs.getAll(npcId);
    }
}
