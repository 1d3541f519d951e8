/*
 * Gates bank-related tasks behind a shared toggle. run() turns the injected state on once the
 * player is near the configured bank and the selected loadout reports that it needs banking. While
 * the toggle is off, run() returns false; otherwise it defers to the subclass's doTask(). Nothing
 * in this class turns the toggle off again.
 */
package app.stamina.tasks;

import com.google.inject.Inject;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTask extends WhispererTask {

    @Inject
    protected ToggleState state;

    protected BankLoadout getBankLoadout() {
        return this.config.bankLoadout().selected(BankLoadout.class);
    }

    @Override
    public boolean run() {
        // Both checks must pass, and intConstants[0] is 3 - 2 = 1, so this sets the toggle to
        // true.
        if (isNonZero(isNearBank() ? 1 : 0) && isNonZero(this.config.bankLoadout().selected(BankLoadout.class).needsToBank() ? 1 : 0)) {
            this.state.setEnabled(intConstants[0] != 0);
        }

        // intConstants[1] works out to 0x48 & ~0x48 = 0, so a disabled toggle makes run() return
        // false without calling doTask().
        if (isZero(this.state.getEnabled() ? 1 : 0)) return intConstants[1] != 0;

        return this.doTask();
    }

    protected abstract boolean doTask();

    protected boolean isNearBank() {
        // This is true only when the tracker places the player inside the bank area and distanceTo
        // is under intConstants[2] = 0xAB ^ 0xA7 = 12; a distance of exactly 12 counts as not
        // near.
        return isNonZero(this.locationTracker.isInArea(this.config.bank().getArea()) ? 1 : 0) && isLessThan(this.config.bank().getLocation().distanceTo(Players.getLocal()), intConstants[2]) ? intConstants[0] != 0 : intConstants[1] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = "   ".length() - 2;
        intConstants[1] = (0x2A ^ 0x1F ^ (0x48 ^ 0x35)) & (0x4D ^ 0x7E ^ (0x60 ^ 0x1B) ^ -1);
        intConstants[2] = 0xAB ^ 0xA7;
    }
}
