package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank")
public class WalkToBankTask extends BankTask {
    private static int[] intConstants2;
    static {
        initIntConstants2();
    }
    private static void initIntConstants2() {
        intConstants2 = new int[2];
        intConstants2[0] = (0xD9 ^ 0x9E) & ~(0x9E ^ 0xD9);
        intConstants2[1] = "   ".length() - 2;
    }

    @Override
    protected boolean doTask() {
        if (isNonZero6(isNearBank() ? 1 : 0)) return intConstants2[0] != 0;
        Movement.walkTo(this.config.bank().getLocation());
        return intConstants2[1] != 0;
    }

    private static boolean isNonZero6(int value) {
        return value != 0;
    }
}
