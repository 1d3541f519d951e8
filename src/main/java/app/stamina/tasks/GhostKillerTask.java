package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Killing set of ghosts",
        priority = 50,
        register = true,
        blocking = true
)
public class GhostKillerTask extends AbstractTask {
    private final static String POTION_ACTION = "";
    private final static String POTION_ACTION_ALT = "";
    private final static String ATTACK_ACTION = "";
    private final static String BLOODY_ITEM_NAME = "";
    private final static String HELP_ME_SUB = "";
    private final static String POTION = "";
    private final static String CALL_FOR_HELP_STRING = "";
    private final static String POTION_NAME_FALLBACK = "";
    private final static String POTION_NAME = "";

    private final static int[] EQUIP_IDS = {
            6914,
            20560,
            21006,
            23626
    };

    private static final int NPC_ID = 12212;


    private final Set<NPC> targets = new HashSet<>();


    @Override
    public boolean canRun() {


        NPC target = findTarget();
        if (target == null) {
            targets.clear();
            return false;
        }

        // Use a potion if one is carried
        Item potion = findPotion();
        if(potion != null) {
            potion.interact(POTION_ACTION, POTION_ACTION_ALT);
        }

        if (Equipment.contains(EQUIP_IDS)) {
            SpellBook.Ancient toUse = Skills.getBoostedLevel(Skill.MAGIC) >= 94 ? SpellBook.Ancient.ICE_BARRAGE : SpellBook.Ancient.ICE_BLITZ;
            Magic.cast(toUse, target);
        } else {
            target.interact(ATTACK_ACTION);
        }
        return true;

    }



    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event) {
        Actor interacting = event.getProjectile().getInteracting();
        if (interacting == null || interacting.getId() != NPC_ID) {
            return;
        }

        targets.add((NPC) interacting);

        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (weapon != null && weapon.getName().contains(HELP_ME_SUB)) {
            targets.addAll(NPCs.getAll(n -> n.getId() == NPC_ID && n.distanceTo(interacting) <= 3));
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        event.getNpc();
    }


    private NPC findTarget() {
        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (weapon != null && weapon.getName().contains(BLOODY_ITEM_NAME)) {
            return NPCs.getAll(t -> !targets.contains(t) && t.getId() == NPC_ID && !t.isDead() && t.getOverheadText() != null)
                    .stream()
                    .max(Comparator.comparingInt(Locatable::getWorldY))
                    .orElse(NPCs.getNearest(t -> !targets.contains(t) && t.getId() == NPC_ID && !t.isDead() && t.getOverheadText() != null));
        }

        var callingForHelp = NPCs.getNearest(t -> !targets.contains(t) && t.getId() == NPC_ID && !t.isDead() && t.getOverheadText() != null && t.getOverheadText().contains(CALL_FOR_HELP_STRING));

        if (callingForHelp != null) {
            return callingForHelp;
        }

        var askingForPotion = NPCs.getNearest(t -> !targets.contains(t) && t.getId() == NPC_ID && !t.isDead() && t.getOverheadText() != null && t.getOverheadText().contains(POTION));
        if (askingForPotion != null) {
            return askingForPotion;
        }

        return NPCs.getNearest(t -> !targets.contains(t) && t.getId() == NPC_ID);
    }


    private Item findPotion() {
        var potion = Inventory.getFirst(i -> i.getName().toLowerCase().contains(POTION_NAME));
        if (potion != null) {
            return potion;
        }
        return Inventory.getFirst(i -> i.getName().toLowerCase().contains(POTION_NAME_FALLBACK));
    }
}
