/*
 * Walks toward the configured bank location whenever the base class's toggle lets doTask() run,
 * and stops once the player counts as near the bank.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank")
public class WalkToBankTask extends BankTask {
    private static int[] intConstants;
    static {
        initIntConstants();
    }
    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = (0xD9 ^ 0x9E) & ~(0x9E ^ 0xD9);
        intConstants[1] = "   ".length() - 2;
    }

    @Override
    protected boolean doTask() {
        // intConstants[0] is 0x47 & ~0x47 = 0, so being near returns false; otherwise the task
        // walks and returns true (intConstants[1] is 1).
        if (isNonZero(isNearBank() ? 1 : 0)) return intConstants[0] != 0;
        Movement.walkTo(this.config.bank().getLocation());
        return intConstants[1] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
}
