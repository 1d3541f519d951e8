/*
 * Flicks the protecting prayer chosen by the shared context together with a magic prayer each time
 * the task is polled, and disables all prayers once the inherited run reports false. The highest
 * possible priority puts it ahead of other tasks when tasks are ordered by it.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Handling prayers",
        priority = Integer.MAX_VALUE
)
public class PrayerTask extends AbstractTask {

    static
    {
        initConstants();
    }

    @Override
    public boolean run() {
        // A false result from AbstractTask.run turns every prayer off, so none stay active after
        // the parent logic stops.
        boolean result = super.run();
        if (isZero(result ? 1 : 0))
        {
            Prayers.disableAll();
        }
        return result;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }
    private static boolean isPositive(int value)
    {
        return value > 0;
    }
    private static boolean isAtLeast(int left, int right)
    {
        return left >= right;
    }
    private static boolean isZero(int value
    )
    {
        return value == 0;
    }
    private static void initConstants() {
        // constants[1] is the varbit id read by selectPrayer; constants[2] works out to 77 (214 ^
        // 155), the lowest prayer level accepted for Augury.
        constants = new int[3];constants[0] = 1; constants[1] = -(~0x20c & 0x629e) & (~0x820 & 0x7dfd);
        constants[2] = 3 + 38 - 33 + 206 ^ 88 + 83 - 56 + 40;
    }
    private static int[] constants;
    @Override
    public boolean canRun() {
        List<Prayer> prayers = new ArrayList<>();
        prayers.add(context.getProtectingPrayer());
        prayers.add(selectPrayer());
        // Both prayers go in one list so a single flick call covers them; the short sleep happens
        // only when flick reports true.
        if (isNonZero(Prayers.flick(prayers) ? 1 : 0))
        {
            sleep(constants[0]);
        }
        // Always returns true, since constants[0] is 1, so the flick runs on every poll.
        return constants[0] != 0;
    }

    // Augury when it is unlocked and the prayer level allows it, otherwise Mystic Might
    private Prayer selectPrayer() {
        // The varbit must be above 0 and the level at least 77; at level 76 or with the varbit at
        // 0, Mystic Might is chosen.
        if (isPositive(Vars.getBit(constants[1])) && isAtLeast(Skills.getLevel(Skill.PRAYER), constants[2]))
        {
            return Prayer.AUGURY;
        }
        return Prayer.MYSTIC_MIGHT;
    }
}
