/*
 * Task that, while the context reports the player is in the realm, picks a green orb object and
 * sets a walk destination on or next to it. Candidates are orbs inside a 5x5 square around the
 * player, ranked by distance from the context's nearest named NPC, with the nearest orb anywhere
 * as the fallback. Close orbs are walked onto directly, and far ones are approached through the
 * closest free tile in the square.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking on green orbs", priority = 50, blocking = true)
public class WalkGreenOrbsTask extends AbstractTask {
    private static final int orbId;

    private static int[] constants;

    static {
        initConstants();

        orbId = constants[4];
    }
    @Override
    public boolean canRun() {
        if (!context.isInRealm())
            return false;

        TileObject tileObject;
        Player local = Players.getLocal();
        WorldPoint localLoc = local.getWorldLocation();

        // dx and dy of constants[1] = -2 move to the square's low corner, and constants[2] = 5
        // sets its size, so a player at (100,100) gets tiles (98,98) to (102,102); only walkable
        // tiles are kept.
        List<WorldPoint> points = localLoc
                .dx(constants[1])
                .dy(constants[1])
                .createWorldArea(constants[2], constants[2])
                .toWorldPointList()
                .stream()
                .filter(Reachable::isWalkable)
                .collect(Collectors.toList());

        Optional<TileObject> tileObjectOptional = TileObjects.getAll(orbId)
                .stream()
                .filter(object -> points.contains(object.getWorldLocation()))
                .max(Comparator.comparingDouble(object ->
                        object.getWorldLocation().distanceTo2DHypotenuse(context.getNearestNamedNpc().getWorldLocation())));

        tileObject = tileObjectOptional.orElse(TileObjects.getNearest(orbId));

        if (tileObject == null)
            return false;

        // For an orb within constants[5] = 2 tiles, a moving player is sent to a different
        // in-square orb farthest from the NPC instead, or to the same orb if there is no other.
        if (tileObject.distanceTo(local) <= constants[5]) {
            WorldPoint targetTile = tileObject.getWorldLocation();

            if (Players.getLocal().isMoving()) {
                targetTile = TileObjects.getAll(orbId)
                        .stream()
                        .filter(object -> points.contains(object.getWorldLocation()))
                        .filter(object -> object != tileObject)
                        .max(Comparator.comparingDouble(object ->
                                object.getWorldLocation().distanceTo2DHypotenuse(context.getNearestNamedNpc().getWorldLocation())))
                        .orElse(tileObject)
                        .getWorldLocation();
            }

            Movement.setDestination(targetTile);

            return true;
        }

        // Otherwise it picks the walkable tile in the square with no tile object of any kind that
        // lies closest to the chosen orb; if there is none, the task does not run.
        WorldPoint target = points
                .stream()
                .filter(sp -> TileObjects.getAll(object ->
                                object.getWorldLocation().equals(sp)).isEmpty())
                .min(Comparator.comparingDouble(sp -> sp.distanceTo2DHypotenuse(tileObject.getWorldLocation())))
                .orElse(null);

        if (target == null)
            return false;

        Movement.setDestination(target);

        return true;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0x39 ^ 0x29) & ~(0x4f ^ 0x5f);
        constants[1] = -"  ".length();
        constants[2] = 0x7b ^ 0x7e;
        constants[3] = " ".length();
        constants[4] = -(~0x2ca8 & 0x6cab) & (~8 & 0xf9df);
        constants[5] = "  ".length();
    }
}
